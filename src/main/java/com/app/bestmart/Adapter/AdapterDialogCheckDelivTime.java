/*
 * Shows delivery times as rows with radio buttons and keeps at most one selected. A click records
 * that row's position and Time, then calls notifyDataSetChanged. Every row then rebinds, checking
 * its radio button only when its position matches the stored one. Callers use timeIsNotSelected
 * and getSelectedTimeDetails to read the choice after the user has tapped.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.CheckDet.Time;

import java.util.List;

public class AdapterDialogCheckDelivTime extends RecyclerView.Adapter<AdapterDialogCheckDelivTime.AdaptDialCheckDelivTimeViewHolder> {

    private Context context;
    private List<Time> time;

    /**
     * Holds the chosen position as decimal text. The empty string means nothing has been chosen
     * yet.
     */
    private String selected_time_pos = "";
    /**
     * Stays null until the first click.
     */
    private Time selected_time;

    public AdapterDialogCheckDelivTime(Context context, List<Time> time) {
        this.context = context;
        this.time = time;
    }

    @Override
    public AdaptDialCheckDelivTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptDialCheckDelivTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_dial_check_deliv_time_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AdaptDialCheckDelivTimeViewHolder holder, final int position) {
        try {
            holder.dial_check_deliv_time_txt_view.setText("" + time.get(position).getWeekMobTime());
            // Unchecked first because recycled views may still carry the check from another
            // position.
            holder.dial_check_deliv_time_radio_btn.setChecked(false);

            if (!selected_time_pos.isEmpty()) {
                // For example, after a tap on the third row the stored text is "2", so only the
                // row bound at position 2 is checked.
                if (Integer.parseInt(selected_time_pos) == position) {
                    holder.dial_check_deliv_time_radio_btn.setChecked(true);
                }
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected_time_pos = "" + position;
                    selected_time = time.get(position);
                    // Rebinding every row is what clears the previously checked radio button,
                    // which keeps the selection to a single row.
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return time.size();
    }

    /**
     * True until any row has been clicked. Once a row is clicked, nothing in this adapter clears
     * the selection again.
     */
    public boolean timeIsNotSelected() {
        if (selected_time_pos.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns null while timeIsNotSelected is true.
     */
    public Time getSelectedTimeDetails() {
        return selected_time;
    }

    public class AdaptDialCheckDelivTimeViewHolder extends RecyclerView.ViewHolder {

        private TextView dial_check_deliv_time_txt_view;
        private RadioButton dial_check_deliv_time_radio_btn;

        public AdaptDialCheckDelivTimeViewHolder(View itemView) {
            super(itemView);
            dial_check_deliv_time_txt_view = itemView.findViewById(R.id.dial_check_deliv_time_txt_view);
            dial_check_deliv_time_radio_btn = itemView.findViewById(R.id.dial_check_deliv_time_radio_btn);
        }
    }

}
