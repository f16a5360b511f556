/*
 * Lists favourite stores in a RecyclerView. Each row shows the store image, outlet name and
 * category ids, and has a heart whose tap passes the store and its position to a registered
 * callback. The callback is set through callFavourtesStoreInterface. RemoveFavStoreMethod takes an
 * item out of the caller's list and rebinds every row, so each heart listener gets its new
 * position. Binding has no try, so an exception there passes up to RecyclerView.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.FavStores.Datum;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class FavouriteStoreAdapter extends RecyclerView.Adapter<FavouriteStoreAdapter.FavouriteStoreAdapterViewHolder> {

    public Context context;

    /**
     * This is the caller's own list object, so removals here change it for the caller too.
     */
    private List<Datum> datumList;

    public FavouriteStoreAdapter(Context context,List<Datum> datumList){
        this.context = context;
        this.datumList = datumList;
    }

    @NonNull
    @Override
    public FavouriteStoreAdapter.FavouriteStoreAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FavouriteStoreAdapter.FavouriteStoreAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.fav_store_list_view_row_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final FavouriteStoreAdapter.FavouriteStoreAdapterViewHolder holder, final int position) {

        // The "" + prefix turns a null image into the string "null" before Glide sees it.
        // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so an image is
        // fetched again whenever it is not in memory.
        Glide.with(context).load(""+datumList.get(position).getFeaturedImage()).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.my_fav_store_image);

        holder.my_fav_store_name.setText(""+datumList.get(position).getOutletName());

        // Shows the model's value as a string, exactly as it comes; no category names are looked
        // up here.
        holder.my_fav_catego_name.setText(""+datumList.get(position).getCategoryIds());

        holder.fav_heart_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time; while it is null, taps are ignored.
                if (favourtesStoreInterface != null){
                    favourtesStoreInterface.callFavourtesStoreInterfaceMethod(datumList.get(position),position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    /**
     * pos must lie in 0 to size-1. A List that does not support removal throws
     * UnsupportedOperationException.
     */
    public void RemoveFavStoreMethod(int pos){
        datumList.remove(pos);
        notifyDataSetChanged();
    }

    public class FavouriteStoreAdapterViewHolder extends RecyclerView.ViewHolder {

        private TextView my_fav_store_name,my_fav_catego_name;
        private ImageView my_fav_store_image,fav_heart_image;

        public FavouriteStoreAdapterViewHolder(View itemView) {
            super(itemView);
            my_fav_store_name = itemView.findViewById(R.id.my_fav_store_name);
            my_fav_catego_name = itemView.findViewById(R.id.my_fav_catego_name);
            my_fav_store_image = itemView.findViewById(R.id.my_fav_store_image);
            fav_heart_image = itemView.findViewById(R.id.fav_heart_image);
        }

    }

    public interface FavourtesStoreInterface{
        void callFavourtesStoreInterfaceMethod(Datum datum, int pos);
    }

    /**
     * Null until callFavourtesStoreInterface is called.
     */
    public FavouriteStoreAdapter.FavourtesStoreInterface favourtesStoreInterface;

    public void callFavourtesStoreInterface(FavouriteStoreAdapter.FavourtesStoreInterface favoStoreInterface){
        this.favourtesStoreInterface = favoStoreInterface;
    }

}
