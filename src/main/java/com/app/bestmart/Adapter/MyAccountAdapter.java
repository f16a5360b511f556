/*
 * Builds the account menu from a resource array of string ids, one row per entry, and reports row
 * taps by position. The row count is the array's length. Every row but the last gets a forward
 * arrow and the last row gets the logout icon. Taps go to the listener set through
 * MyAccoutItemClickListenerCall, which has to map the position back to a menu entry.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;

public class MyAccountAdapter extends RecyclerView.Adapter<MyAccountAdapter.MyAccountAdapterViewHolder> {

    private Context context;
    /**
     * Read once in the constructor; each entry must be a string resource id, since binding reads
     * it with getResourceId.
     */
    private TypedArray my_account_name_array;

    public MyAccountAdapter(Context context) {
        this.context = context;
        my_account_name_array = context.getResources().obtainTypedArray(R.array.my_account_name_array);
    }

    @NonNull
    @Override
    public MyAccountAdapter.MyAccountAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyAccountAdapter.MyAccountAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.my_account_row_item_txt,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyAccountAdapter.MyAccountAdapterViewHolder holder, final int position) {

        // getResourceId returns the default 0 for an entry that is not a resource, and
        // getString(0) then throws Resources.NotFoundException.
        holder.my_acc_item_name_txt_view.setText(""+context.getString(my_account_name_array.getResourceId(position,0)));

        Log.e("position---------------",""+position);
        Log.e("position---------------",""+(getItemCount()-1));

        // The last entry is the logout item
        if (position < getItemCount()-1){
            // With five entries getItemCount()-1 is 4, so positions 0 to 3 get the arrow and
            // position 4 gets the logout icon.
            holder.my_acc_item_img_view.setImageResource(R.drawable.ic_navigate_next_black_24dp);
        }else {
            holder.my_acc_item_img_view.setImageResource(R.drawable.logout);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (myAccoutItemClickListener != null){
                    // Only the position is sent, so the listener's mapping must follow the order
                    // of the array.
                    myAccoutItemClickListener.MyAccoutItemClickEvent(position);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        // This count stays fixed for the adapter's life, because the array is read only once.
        return my_account_name_array.length();
    }

    public class MyAccountAdapterViewHolder extends RecyclerView.ViewHolder {

        public TextView my_acc_item_name_txt_view;
        public ImageView my_acc_item_img_view;

        public MyAccountAdapterViewHolder(View itemView) {
            super(itemView);
            my_acc_item_name_txt_view = itemView.findViewById(R.id.my_acc_item_name_txt_view);
            my_acc_item_img_view = itemView.findViewById(R.id.my_acc_item_img_view);
        }
    }

    public interface MyAccoutItemClickListener{
        void MyAccoutItemClickEvent(int pos);
    }

    /**
     * Null until MyAccoutItemClickListenerCall is called; while it is null, row taps do nothing.
     */
    public MyAccountAdapter.MyAccoutItemClickListener myAccoutItemClickListener;

    public void MyAccoutItemClickListenerCall(MyAccountAdapter.MyAccoutItemClickListener myAccoutItemListenerCall){
        this.myAccoutItemClickListener = myAccoutItemListenerCall;
    }
}
