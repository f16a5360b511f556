/*
 * Shows saved addresses in a RecyclerView, one formatted line per address, with a delete icon
 * whose tap is passed to a registered callback. Each bind gathers the address's non-empty parts
 * into the shared address_list field, joins them with getAddresFields, then clears the list so the
 * next row starts empty. DeleteAddressMethod removes an entry from the caller's list and rebinds
 * all rows, which also refreshes the positions held by the delete listeners.
 */
package com.app.bestmart.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.R;
import com.app.bestmart.RequestModels.GetAddressList.AddressListing;

import java.util.ArrayList;

public class MyAddressListAdapter extends RecyclerView.Adapter<MyAddressListAdapter.MyaddressAdapterViewholder> {

    public Context context;
    public ArrayList<AddressListing> addressListings;
    /**
     * A scratch buffer shared by every bind. It holds data only between the adds in
     * onBindViewHolder and the clear that follows setText.
     */
    private ArrayList<String> address_list = new ArrayList<>();

    public MyAddressListAdapter(Context context,ArrayList<AddressListing> addressListings){
        this.context = context;
        this.addressListings = addressListings;
    }

    @NonNull
    @Override
    public MyAddressListAdapter.MyaddressAdapterViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyAddressListAdapter.MyaddressAdapterViewholder(LayoutInflater.from(context).inflate(R.layout.activity_my_address_row_item,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyAddressListAdapter.MyaddressAdapterViewholder holder, final int position) {

        // Parts are added in the order block, unit, street, address with postal code, building.
        // Block "12", unit "05-01", street "Main Rd", address "City" and postal "123456" give "12,
        // #05-01, Main Rd, City - 123456". A null part is left out like an empty one.
        try {

            // Collects the non-empty address parts into one comma separated line
            if(!TextUtils.isEmpty(addressListings.get(position).getBlock())) {
                address_list.add(addressListings .get(position).getBlock().toString());
            }

            if(!TextUtils.isEmpty(addressListings.get(position).getUnit())) {
                address_list.add("#"+addressListings .get(position).getUnit().toString());
            }

            if(!TextUtils.isEmpty(addressListings.get(position).getStreetName())) {
                address_list.add(addressListings.  get(position).getStreetName().toString());
            }

            // The address is added only together with a non-empty postal code. With no postal code
            // it is left out even if it is set.
            if(!TextUtils.isEmpty(addressListings.get(position).getPostalCode())) {
                address_list.add(addressListings .get(position).getAddress()+" - "+ addressListings .get(position).getPostalCode().toString());
            }

            if(!TextUtils.isEmpty(addressListings.get(position).getBuilding())) {
                address_list.add(addressListings .get(position).getBuilding().toString());
            }

            // This must run before the clear below, because it reads address_list.
            holder.my_addr_item_addr_txt_view.setText(getAddresFields());
            // Without the clear, the next row to be bound would start with this row's parts.
            address_list.clear();

            holder.my_addr_item_dele_addr_img_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myAddrListAdaptInterface != null){
                        // position is the index from this row's last bind. It stays in step
                        // because DeleteAddressMethod calls notifyDataSetChanged.
                        myAddrListAdaptInterface.callDeleteAddrApiReqInterfaceMethod(addressListings.get(position),position);
                    }
                }
            });

        }catch (Exception e){

        }
    }

    /**
     * Joins whatever address_list holds at the moment of the call. Outside a bind the list is
     * empty, which gives "".
     */
    public String getAddresFields() {
        return TextUtils.join(", ", address_list);
    }


    @Override
    public int getItemCount() {
        return addressListings.size();
    }

    /**
     * pos must lie in 0 to size-1, or ArrayList.remove throws IndexOutOfBoundsException.
     */
    public void DeleteAddressMethod(int pos){
        addressListings.remove(pos);
        notifyDataSetChanged();
    }

    public class MyaddressAdapterViewholder extends RecyclerView.ViewHolder {

        private ImageView my_addr_item_dele_addr_img_view;
        private TextView my_addr_item_addr_txt_view;

        public MyaddressAdapterViewholder(View itemView) {
            super(itemView);
            my_addr_item_dele_addr_img_view = itemView.findViewById(R.id.my_addr_item_dele_addr_img_view);
            my_addr_item_addr_txt_view = itemView.findViewById(R.id.my_addr_item_addr_txt_view);
        }
    }

    public interface MyAddrListAdaptInterface{
        void callDeleteAddrApiReqInterfaceMethod(AddressListing addressListing,int pos);
    }

    /**
     * Null until callMyAddrListAdapterInterface is called; while it is null, delete taps do
     * nothing.
     */
    public MyAddressListAdapter.MyAddrListAdaptInterface myAddrListAdaptInterface;

    public void callMyAddrListAdapterInterface(MyAddressListAdapter.MyAddrListAdaptInterface myAddrListAdaptInterface){
        this.myAddrListAdaptInterface = myAddrListAdaptInterface;
    }
}
