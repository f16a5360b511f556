/*
 * Holds six independent String values: an item name, original and discount amounts, a weight
 * label, order-history text and an account name. Every field stays null until its setter runs, and
 * each setter stores the value unchanged.
 */
package com.app.bestmart.ModelClass;

public class Myaccount {
    private String ItemName;
    private String OriginalAmt;

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getOriginalAmt() {
        return OriginalAmt;
    }

    /**
     * Amounts are kept as strings, so callers must parse them before doing any arithmetic.
     */
    public void setOriginalAmt(String originalAmt) {
        OriginalAmt = originalAmt;
    }

    public String getKiloGramTv() {
        return KiloGramTv;
    }

    public void setKiloGramTv(String kiloGramTv) {
        KiloGramTv = kiloGramTv;
    }

    public String getDiscountAmt() {
        return DiscountAmt;
    }

    public void setDiscountAmt(String discountAmt) {
        DiscountAmt = discountAmt;
    }

    /**
     * These fields are declared after the accessors that use them; Java field order does not
     * change behavior.
     */
    private  String KiloGramTv;
    private  String DiscountAmt;
    private String orderhistorytext;
    private String myaccountname;
    public String getOrderhistorytext() {
        return orderhistorytext;
    }

    public void setOrderhistorytext(String orderhistorytext) {
        this.orderhistorytext = orderhistorytext;
    }
    public String getMyaccountname() {
        return myaccountname;
    }

    public void setMyaccountname(String myaccountname) {
        this.myaccountname= myaccountname;
    }
}
