package com.app.bestmart.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;

/**
 * The outlet's review rows. There is no reviews API and the screen hands over no reviews, so the
 * list has no rows; the screen's sto_review_empty_review_recy_txt_view stands in its place.
 */
public class StoReviewItemAdapt extends RecyclerView.Adapter<StoReviewItemAdapt.StoReviewItemViewHolder> {

    private Context context;

    public StoReviewItemAdapt(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public StoReviewItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoReviewItemViewHolder(LayoutInflater.from(context).inflate(R.layout.sto_review_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StoReviewItemViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class StoReviewItemViewHolder extends RecyclerView.ViewHolder {

        public StoReviewItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
