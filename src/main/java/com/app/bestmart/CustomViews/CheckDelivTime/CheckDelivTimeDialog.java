/*
 * Shows the time slots of one AvaliSlotMob in a vertical list and lets the user confirm one of
 * them. onCreate builds the list from avaliSlotMob.getTime() through AdapterDialogCheckDelivTime,
 * which holds the selection. Cancel only dismisses. OK asks the adapter whether a time is chosen;
 * if one is, the slot and the chosen Time go to the registered CheckDelivTimeDialogInterface and
 * the dialog closes. The listener is read at click time, so callCheckDelivTimeDialogInterface may
 * be called before or after show().
 */
package com.app.bestmart.CustomViews.CheckDelivTime;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AdapterDialogCheckDelivTime;
import com.app.bestmart.BaseActivity.BaseDialog;
import com.app.bestmart.R;
import com.app.bestmart.RecyclerDividerView.CheckAddrItemOffsetDeco;
import com.app.bestmart.RequestModels.CheckDet.AvaliSlotMob;
import com.app.bestmart.RequestModels.CheckDet.Time;

public class CheckDelivTimeDialog extends BaseDialog{

    private Context context;

    private AvaliSlotMob avaliSlotMob;

    private TextView check_deliv_time_dia_tit_txt_view;

    private RecyclerView check_deliv_time_dia_time_recy_view;
    private AdapterDialogCheckDelivTime adapterDialogCheckDelivTime;

    private Button check_deliv_time_dia_can_btn, check_deliv_time_dia_ok_btn;

    /**
     * onCreate reads both context and avaliSlotMob, and only this constructor sets them, so the
     * dialog must be built through it before it is shown.
     */
    public CheckDelivTimeDialog(@NonNull Context context, AvaliSlotMob avaliSlotMob) {
        super(context);
        this.context = context;
        this.avaliSlotMob = avaliSlotMob;
    }

    public CheckDelivTimeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    protected CheckDelivTimeDialog(@NonNull Context context, boolean cancelable,
                                   @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_check_deliv_time_layout);
        // Runs after setContentView so the window spans the full screen width while its height
        // follows the content.
        this.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        check_deliv_time_dia_tit_txt_view = findViewById(R.id.check_deliv_time_dia_tit_txt_view);
        check_deliv_time_dia_tit_txt_view.setTypeface(getBoldFontTupeface(context));

        // Delivery time slots
        check_deliv_time_dia_time_recy_view = findViewById(R.id.check_deliv_time_dia_time_recy_view);
        check_deliv_time_dia_time_recy_view.setHasFixedSize(true);
        check_deliv_time_dia_time_recy_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        check_deliv_time_dia_time_recy_view.addItemDecoration(new CheckAddrItemOffsetDeco(context, R.dimen.use_2dp));
        // The adapter owns the selection, so the OK handler below queries it instead of tracking
        // the choice here.
        adapterDialogCheckDelivTime = new AdapterDialogCheckDelivTime(context, avaliSlotMob.getTime());
        check_deliv_time_dia_time_recy_view.setAdapter(adapterDialogCheckDelivTime);

        check_deliv_time_dia_can_btn = findViewById(R.id.check_deliv_time_dia_can_btn);
        check_deliv_time_dia_can_btn.setTypeface(getBoldFontTupeface(context));
        check_deliv_time_dia_can_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        check_deliv_time_dia_ok_btn = findViewById(R.id.check_deliv_time_dia_ok_btn);
        check_deliv_time_dia_ok_btn.setTypeface(getBoldFontTupeface(context));
        check_deliv_time_dia_ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no time selected, the error toast is shown and the dialog stays open for
                // another pick.
                if(adapterDialogCheckDelivTime != null && adapterDialogCheckDelivTime.timeIsNotSelected()){
                    showShortToastMessage(context.getString(R.string.check_sele_deliv_time_err_msg_txt));
                }else{
                    // With no listener registered, the click neither reports nor dismisses, so the
                    // dialog stays open.
                    if(checkDelivTimeDialogInterface != null){
                        checkDelivTimeDialogInterface.UpdateDelivSlotTime(avaliSlotMob,adapterDialogCheckDelivTime.getSelectedTimeDetails());
                        dismiss();
                    }
                }
            }
        });
    }

    public CheckDelivTimeDialogInterface checkDelivTimeDialogInterface;
    public interface CheckDelivTimeDialogInterface{
        /**
         * Receives the same slot the dialog was built with, plus the Time the adapter reports as
         * chosen.
         */
        void UpdateDelivSlotTime(AvaliSlotMob avaliSlotMob, Time selectedtimes);
    }

    public void callCheckDelivTimeDialogInterface(CheckDelivTimeDialogInterface checkDelivTimeDialogInterface){
        this.checkDelivTimeDialogInterface = checkDelivTimeDialogInterface;
    }
}
