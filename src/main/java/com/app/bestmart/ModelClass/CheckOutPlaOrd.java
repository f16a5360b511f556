/*
 * Holds checkout state as one Serializable object: a selected address, a slot and time, free-text
 * notes, a promo flag with its coupon, and a checkout details response. Each field is read and
 * written through a plain getter and setter with no validation, so callers must keep related
 * values consistent.
 */
package com.app.bestmart.ModelClass;

import com.app.bestmart.RequestModels.CheckDet.AddrList;
import com.app.bestmart.RequestModels.CheckDet.AvaliSlotMob;
import com.app.bestmart.RequestModels.CheckDet.CheckDetResp;
import com.app.bestmart.RequestModels.CheckDet.Time;
import com.app.bestmart.RequestModels.UpdPromo.CoupDet;

import java.io.Serializable;

/**
 * Serializing an instance succeeds only if every non-null object it references is itself
 * Serializable.
 */
public class CheckOutPlaOrd implements Serializable {
    /**
     * Reference fields start as null, so readers must handle an unset selection before using it.
     */
    private AddrList selected_addr=null;
    private AvaliSlotMob avaliSlotMob=null;
    private Time time=null;
    /**
     * Notes start as an empty string rather than null.
     */
    private String check_addi_nots="";
    /**
     * Nothing ties this flag to applied_coupDet, and each setter changes only its own field, so
     * one can be set without the other.
     */
    private  boolean promo_code_apply=false;
    private CoupDet applied_coupDet=null;
    private CheckDetResp checkDetResp=null;

    public AddrList getSelected_addr() {
        return selected_addr;
    }

    public void setSelected_addr(AddrList selected_addr) {
        this.selected_addr = selected_addr;
    }

    public AvaliSlotMob getAvaliSlotMob() {
        return avaliSlotMob;
    }

    public void setAvaliSlotMob(AvaliSlotMob avaliSlotMob) {
        this.avaliSlotMob = avaliSlotMob;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    public String getCheck_addi_nots() {
        return check_addi_nots;
    }

    public void setCheck_addi_nots(String check_addi_nots) {
        this.check_addi_nots = check_addi_nots;
    }

    public boolean isPromo_code_apply() {
        return promo_code_apply;
    }

    public void setPromo_code_apply(boolean promo_code_apply) {
        this.promo_code_apply = promo_code_apply;
    }

    public CoupDet getApplied_coupDet() {
        return applied_coupDet;
    }

    public void setApplied_coupDet(CoupDet applied_coupDet) {
        this.applied_coupDet = applied_coupDet;
    }

    public CheckDetResp getCheckDetResp() {
        return checkDetResp;
    }

    public void setCheckDetResp(CheckDetResp checkDetResp) {
        this.checkDetResp = checkDetResp;
    }
}
