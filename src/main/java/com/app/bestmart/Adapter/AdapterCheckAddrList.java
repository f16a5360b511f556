/*
 * Lists delivery addresses as single-choice rows and remembers which one the user tapped. Each
 * bind joins the address's non-empty parts into one comma-separated line through a scratch list.
 * It then checks the radio button only on the row whose index equals the stored selection. A tap
 * stores that index and address and redraws every row, and the caller reads the result through
 * addrIsNotSelected and getSelectedAddrDetails.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.CheckDet.AddrList;

import java.util.ArrayList;
import java.util.List;

public class AdapterCheckAddrList extends RecyclerView.Adapter<AdapterCheckAddrList.AdapterCheckAddrViewholder> {
    private Context context;
    private List<AddrList> addressList;
    /**
     * Holds the index of the chosen row as decimal text; empty means nothing has been chosen yet.
     */
    private String select_addr_pos = "";
    private AddrList selected_addr;
    /**
     * Scratch list shared by every bind: it is filled with one row's parts, joined, then cleared
     * before the next row.
     */
    private ArrayList<String> address_list = new ArrayList<String>();

    public AdapterCheckAddrList(Context context, List<AddrList> addressList) {
        this.context = context;
        this.addressList = addressList;
    }

    @Override
    public AdapterCheckAddrViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterCheckAddrViewholder(LayoutInflater.from(context).inflate(R.layout.adapter_check_addr_list_layout, parent, false));
    }


    @Override
    public void onBindViewHolder(AdapterCheckAddrViewholder addresInfoViewholder, final int position) {

        try {
            if (!TextUtils.isEmpty(addressList.get(position).getBlock())) {
                address_list.add(addressList.get(position).getBlock().toString());
            }
            if (!TextUtils.isEmpty(addressList.get(position).getUnit())) {
                address_list.add("#" + addressList.get(position).getUnit().toString());
            }
            if (!TextUtils.isEmpty(addressList.get(position).getStreetName())) {
                address_list.add(addressList.get(position).getStreetName().toString());
            }
            if (!TextUtils.isEmpty(addressList.get(position).getPostalCode())) {
                // The address field is added only when a postal code is present, written as the
                // address, a dash, then the code.
                address_list.add(addressList.get(position).getAddress() + " - " + addressList.get(position).getPostalCode().toString());
            }
            if (!TextUtils.isEmpty(addressList.get(position).getBuilding())) {
                address_list.add(addressList.get(position).getBuilding().toString());
            }
            // Parts keep the order block, unit, street, address with postal code, then building;
            // for example, block "B" and unit "U" alone give "B, #U".
            addresInfoViewholder.check_addr_list_item_addr_txt_view.setText(getAddresFields());
            address_list.clear();
            // Unchecked first, so a recycled holder does not keep the check of the row it showed
            // before.
            addresInfoViewholder.check_addr_list_item_sele_radio_btn.setChecked(false);
            if (!select_addr_pos.isEmpty() && (Integer.parseInt(select_addr_pos) == position)) {
                addresInfoViewholder.check_addr_list_item_sele_radio_btn.setChecked(true);
            }

            addresInfoViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select_addr_pos = position + "";
                    selected_addr = addressList.get(position);
                    // Redrawing every row moves the check mark, so the old row is unchecked and
                    // only the tapped one is checked.
                    notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            Log.e("Exception", "" + ex.getMessage());
        }
    }

    public String getAddresFields() {
        return TextUtils.join(", ", address_list);
    }

    @Override
    public int getItemCount() {
        return addressList.size();
    }

    /**
     * True until some row has been tapped; nothing in this adapter clears a selection once it is
     * made.
     */
    public boolean addrIsNotSelected() {
        if (select_addr_pos.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Null until a row is tapped, then the tapped address object from the list.
     */
    public AddrList getSelectedAddrDetails() {
        return selected_addr;
    }

    public class AdapterCheckAddrViewholder extends RecyclerView.ViewHolder {
        private TextView check_addr_list_item_addr_txt_view;
        private RadioButton check_addr_list_item_sele_radio_btn;

        public AdapterCheckAddrViewholder(View itemView) {
            super(itemView);
            check_addr_list_item_addr_txt_view = itemView.findViewById(R.id.check_addr_list_item_addr_txt_view);
            check_addr_list_item_sele_radio_btn = itemView.findViewById(R.id.check_addr_list_item_sele_radio_btn);
        }
    }
}
