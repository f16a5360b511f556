/*
 * Shows FAQ titles taken from the faq_name_array string-array resource, one cell per entry. The
 * constructor turns the array into string resource ids, and each bind looks up the text for its
 * position. A tap reports only the position index to the listener set through
 * FAQAdaptInterfaceCallMethod, so the listener must map that index to an answer itself.
 */
package com.app.bestmart.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;

public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQsAdapterViewHolder> {

   public Context context;
   /**
    * One string resource id per FAQ entry, in resource order; its length is the item count.
    */
   private int[] faq_name_array;
   /**
    * Null until FAQAdaptInterfaceCallMethod is called; taps are ignored until then.
    */
   public FAQAdaptInterface faqAdaptInterface;

    public FAQAdapter(Context context){
        this.context = context;
        // The string ids are read once and kept for the adapter's lifetime, and the TypedArray is
        // recycled. getItemCount depends on them.
        TypedArray names = context.getResources().obtainTypedArray(R.array.faq_name_array);
        faq_name_array = new int[names.length()];
        for (int i = 0; i < faq_name_array.length; i++) {
            // An entry that is not a resource reference is stored as 0, and getString then throws
            // Resources.NotFoundException when that cell is bound.
            faq_name_array[i] = names.getResourceId(i, 0);
        }
        names.recycle();
    }

    @NonNull
    @Override
    public FAQAdapter.FAQsAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FAQsAdapterViewHolder(LayoutInflater.from(context).inflate(R.layout.faqs_list_row_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FAQAdapter.FAQsAdapterViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The text is looked up again on each bind, so it follows the current locale's resources.
        holder.faqs_item_name_txt_view.setText(context.getString(faq_name_array[position]));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (faqAdaptInterface != null) {
                    // The index, not the title text, is passed on, so it matches the entry's place
                    // in faq_name_array.
                    faqAdaptInterface.FAQAdaptItemClickEvent(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return faq_name_array.length;
    }

    public class FAQsAdapterViewHolder extends RecyclerView.ViewHolder {

       private TextView faqs_item_name_txt_view;
        public FAQsAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            faqs_item_name_txt_view = itemView.findViewById(R.id.faqs_item_name_txt_view);
        }
    }

    public interface FAQAdaptInterface {
      /**
       * Receives the tapped cell's index into faq_name_array, starting at 0.
       */
      void FAQAdaptItemClickEvent(int position);
    }

    /**
     * Replaces any earlier listener; null turns off tap handling.
     */
    public void FAQAdaptInterfaceCallMethod(FAQAdaptInterface faqAdaptInterface) {
        this.faqAdaptInterface = faqAdaptInterface;
    }
}
