/*
 * Lists promo offers in a RecyclerView, with each row showing the coupon title, code, end date and
 * image. Binding runs inside a try, so a failure is logged under TAG and the rest of that row
 * keeps the content it had before. The list is the one the caller passed in, read by position on
 * each bind.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.offer.OfferDatum;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyOfferAdapter extends RecyclerView.Adapter<MyOfferAdapter.MyOfferAdapterViewHolder> {

    /**
     * The log tag used for bind failures and for item counts.
     */
    private static final String TAG = "MyOfferAdapter";
    private Context context;
    List<OfferDatum> offerList;
    public MyOfferAdapter(Context context, List<OfferDatum> offerList) {
        this.context = context;
        this.offerList = offerList;
    }

    @NonNull
    @Override
    public MyOfferAdapter.MyOfferAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyOfferAdapter.MyOfferAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.my_offer_row_item_txt,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyOfferAdapter.MyOfferAdapterViewHolder holder, final int position) {

        try {
            OfferDatum item = offerList.get(position);
            // The "" + prefix shows a null title as the text "null".
            holder.name_txt_view.setText(""+item.getCouponTitle());
            holder.code_txt_view.setText("Promo Code: "+item.getCouponCode());
            // The end date is shown just as the model gives it, with no parsing or formatting.
            holder.exp_txt_view.setText("Promo expires on "+item.getEndDate());
            // When the load fails, Glide shows the app background color in place of the image.
            Glide.with(context).load(offerList.get(position).getCouponImage()).centerCrop().error(R.color.app_background_color).
                    into(holder.offer_img_view);
        } catch (Exception e) {
            Log.e(TAG, "onBindViewHolder: "+e.getMessage() );
        }


    }

    @Override
    public int getItemCount() {
        // This logs at error level on every call, and RecyclerView calls getItemCount often.
        Log.e(TAG, "getItemCount: " + offerList.size() );
        return offerList.size();
    }

    public class MyOfferAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView name_txt_view;
        public TextView code_txt_view;
        public TextView exp_txt_view;
        public ImageView offer_img_view;

        public MyOfferAdapterViewHolder(View itemView) {
            super(itemView);
            name_txt_view = itemView.findViewById(R.id.name_txt_view);
            code_txt_view = itemView.findViewById(R.id.code_txt_view);
            exp_txt_view = itemView.findViewById(R.id.exp_txt_view);
            offer_img_view = itemView.findViewById(R.id.offer_img_view);
        }
    }

    public interface MyOfferItemClickListener{
        void MyOfferItemClickEvent(int pos);
    }

    public MyOfferAdapter.MyOfferItemClickListener myOfferItemClickListener;

    public void MyOfferItemClickListenerCall(MyOfferAdapter.MyOfferItemClickListener myOfferItemListenerCall){
        this.myOfferItemClickListener = myOfferItemListenerCall;
    }
}
