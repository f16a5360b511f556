/*
 * Shows notifications as read-only cells with three lines: a labelled order id, the message text
 * and the created date. There is no click handling; binding only sets text. Any exception during
 * binding is logged and leaves the cell partly filled.
 */
package com.app.bestmart.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.NotifList.NotifData;

import java.util.List;

public class AdapterNotifiList extends RecyclerView.Adapter<AdapterNotifiList.AdaptNotifiListViewHolder> {

    private Context context;
    /**
     * Held by reference; its size is the item count.
     */
    private List<NotifData>notifDataList;

    public AdapterNotifiList(Context context,List<NotifData>notifDataList){
        this.context = context;
        this.notifDataList = notifDataList;
    }

    @NonNull
    @Override
    public AdaptNotifiListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AdaptNotifiListViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_notifi_list_item_layout,parent,false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdaptNotifiListViewHolder holder, int position) {
        try {
            // The label comes from the notifi_list_ord_id_txt string, followed by ": " and the id,
            // so order 42 shows as that label then ": 42".
            holder.notifi_list_adapt_ord_id_txt_view.setText(context.getString(R.string.notifi_list_ord_id_txt) + ": " + notifDataList.get(position).getOrderId());
            holder.notifi_list_adapt_msg_txt_view.setText(notifDataList.get(position).getMessage());
            // The created date is shown exactly as stored, with no parsing or formatting here.
            holder.notifi_list_adapt_creat_time_txt_view.setText(notifDataList.get(position).getCreatedDate());
        } catch (Exception e) {
            // Only the exception message is logged; a null message is written as "null".
            Log.e("Exception", "" + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return notifDataList.size();
    }

    public class AdaptNotifiListViewHolder extends RecyclerView.ViewHolder {
        private TextView notifi_list_adapt_ord_id_txt_view,notifi_list_adapt_msg_txt_view,
                notifi_list_adapt_creat_time_txt_view;

        public AdaptNotifiListViewHolder(@NonNull View itemView) {
            super(itemView);

            notifi_list_adapt_ord_id_txt_view = itemView.findViewById(R.id.notifi_list_adapt_ord_id_txt_view);
            notifi_list_adapt_msg_txt_view = itemView.findViewById(R.id.notifi_list_adapt_msg_txt_view);
            notifi_list_adapt_creat_time_txt_view = itemView.findViewById(R.id.notifi_list_adapt_creat_time_txt_view);

        }
    }
}
