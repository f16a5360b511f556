/*
 * Lists the available delivery days, one row per entry showing its day and week date. Tapping a
 * row checks whether that day has any time entries. If it has some, the day is handed to a
 * registered AdaptCheckDelivSlotInterface. If it has none, a short toast is shown instead. The
 * callback is optional and is registered through callAdaptCheckDelivSlotInterface.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.CheckDet.AvaliSlotMob;

import java.util.List;

public class AdapterCheckDelivSlotList extends RecyclerView.Adapter<AdapterCheckDelivSlotList.AdaptCheckDelivSlotViewHolder> {

    private Context context;
    private List<AvaliSlotMob> avaliableSlotMob;

    public AdapterCheckDelivSlotList(Context context, List<AvaliSlotMob> avaliableSlotMob) {
        this.context = context;
        this.avaliableSlotMob = avaliableSlotMob;
    }

    @Override
    public AdaptCheckDelivSlotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdaptCheckDelivSlotViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_check_deliv_slot_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(AdaptCheckDelivSlotViewHolder holder, final int position) {
        try {

            // Day and week date are joined with a single space, so null values appear in the text
            // as "null".
            holder.check_deliv_slot_item_date_txt_view.setText(avaliableSlotMob.get(position).getDay() + " " + avaliableSlotMob.get(position).getWeekDate());

            // The click listener captures the position from this bind. It is replaced each time
            // the row is rebound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only a day whose time list is non-empty is passed on. An empty list always
                    // leads to the toast, whether or not a listener is set.
                    if (avaliableSlotMob.get(position).getTime().size() != 0) {
                        // With no listener registered, a tap on a day that has times does nothing.
                        if (adaptCheckDelivSlotInterface != null) {
                            adaptCheckDelivSlotInterface.AdaptCheckSelectedDelivSlot(avaliableSlotMob.get(position));
                        }
                    } else {
                        Toast.makeText(context, context.getString(R.string.check_no_deliv_times_avail_txt), Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } catch (Exception e) {
            // Covers only the binding itself. Code inside onClick runs later, outside this try.
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return avaliableSlotMob.size();
    }

    public class AdaptCheckDelivSlotViewHolder extends RecyclerView.ViewHolder {
        private TextView check_deliv_slot_item_date_txt_view;

        public AdaptCheckDelivSlotViewHolder(View itemView) {
            super(itemView);

            check_deliv_slot_item_date_txt_view = itemView.findViewById(R.id.check_deliv_slot_item_date_txt_view);

        }
    }

    /**
     * Public and left null until callAdaptCheckDelivSlotInterface assigns it, and it can also be
     * assigned directly.
     */
    public AdaptCheckDelivSlotInterface adaptCheckDelivSlotInterface;

    public interface AdaptCheckDelivSlotInterface {
        public void AdaptCheckSelectedDelivSlot(AvaliSlotMob avaliableSlotMob);
    }

    /**
     * Replaces any earlier listener. Passing null turns off the callback.
     */
    public void callAdaptCheckDelivSlotInterface(AdaptCheckDelivSlotInterface adaptCheckDelivSlotInterface) {
        this.adaptCheckDelivSlotInterface = adaptCheckDelivSlotInterface;
    }
}
