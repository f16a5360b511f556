/*
 * Runs a contact screen that shows the store's contact details and lets the user send an enquiry
 * form. onCreate sets up the toolbar, then the init method binds the views and the click-wiring
 * method attaches every handler and starts the request for the form data. A successful reply fills
 * the city and enquiry-type spinners, stores the reply in contFormResp and copies its email and
 * phone into the preferences and the two buttons. Send runs five validators in a fixed order and
 * posts only if all pass. Calling goes through a CALL_PHONE permission check whose success
 * callback places the call.
 */
package com.app.bestmart.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.bestmart.BaseActivity.BaseNoActionBarActivity;
import com.app.bestmart.R;
import com.app.bestmart.RequestModels.ContForm.CityList;
import com.app.bestmart.RequestModels.ContForm.ContFormReq;
import com.app.bestmart.RequestModels.ContForm.ContFormResp;
import com.app.bestmart.RequestModels.ContForm.EnquiryType;
import com.app.bestmart.RequestModels.PostContForm.PostContFormReq;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * apiService, progressDialog, loginPrefManager, permissionHelper, showShortToastMessage and
 * getBoldFontTupeface are not declared here, so they come from the superclass chain.
 */
public class ContactUsActivity extends BaseNoActionBarActivity {

    private Toolbar contact_us_toolbar;

    private TextView contact_us_time_content_txt_view;

    /**
     * Used only as the log tag in onDenied.
     */
    private String TAG = "Permisson helper";
    private LinearLayout permission_layout;
    private Button contact_us_call_btn,contact_us_email_btn;

    private TextView
            cont_us_cont_info_header_txt_view,cont_us_site_name_txt_view,cont_us_addrs_txt_view,
            cont_us_email_txt_view,cont_us_phone_txt_view,cont_us_social_header_txt_view;

    /**
     * Null until the form-data request answers with code 200. The email-row, phone-row and
     * social-icon handlers check it for null before reading it.
     */
    private ContFormResp contFormResp;

    private EditText cont_us_name_edt_txt_view,cont_us_phone_edt_txt_view,
            cont_us_email_edt_txt_view,cont_us_notes_edt_txt_view;

    /**
     * Built in loadCityListSpinner. The city validator and the post step both read the selected
     * item's id through it, and the validator lets a null adapter pass.
     */
    private ArrayAdapter<CityList> cityArrayAdapter;
    /**
     * Built in loadEnquiryTypeSpinner and read the same way as the city adapter, using the enquiry
     * type code instead of an id.
     */
    private ArrayAdapter<EnquiryType> enquiryTypeArrayAdapter;
    private Button cont_us_cancel_btn,cont_us_send_btn;
    private ImageView cont_us_facebook_img_view,cont_us_instagram_img_view,
            cont_us_twitter_img_view,cont_us_linkedin_img_view;
    private Spinner cont_us_select_city_spinner,cont_us_enquiry_type_spinner;
    private LinearLayout cont_us_addrs_layout,cont_us_email_layout,
            cont_us_phone_layout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us_layout);

        contact_us_toolbar = findViewById(R.id.contact_us_toolbar);
        // Title comes from a string resource. The empty-string prefix turns it into a String for
        // setTitle.
        contact_us_toolbar.setTitle(""+getString(R.string.contact_us_activity_toolbar_title));
        contact_us_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(contact_us_toolbar);
        // Valid only because setSupportActionBar ran on the line before. Without it the support
        // action bar would be null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayUseLogoEnabled(true);
        // Back arrow behaves like the system back key, the same as the cancel button.
        contact_us_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Must run after setContentView, because every findViewById in it looks up views in that
        // layout.
        InitializeContactUslayout();
    }

    /**
     * Binds views and styles the headers and buttons. It ends by calling the click-wiring method,
     * so views are always bound before any listener uses them.
     */
    private void InitializeContactUslayout(){

        contact_us_time_content_txt_view= findViewById(R.id.contact_us_time_content_txt_view);

        permission_layout=findViewById(R.id.permission_layout);

        contact_us_call_btn=findViewById(R.id.contact_us_call_btn);
        contact_us_email_btn=findViewById(R.id.contact_us_email_btn);
        // Shows the email and phone saved on an earlier successful load. These preference values
        // stay in place until the new fetch overwrites them in applyContacUsDetails.
        contact_us_email_btn.setText(loginPrefManager.getStringValue("customer_mail"));
        contact_us_call_btn.setText(loginPrefManager.getStringValue("customer_telephone"));

        cont_us_cont_info_header_txt_view=findViewById(R.id.cont_us_cont_info_header_txt_view);
        cont_us_cont_info_header_txt_view.setTypeface(getBoldFontTupeface(this));

        cont_us_addrs_layout=findViewById(R.id.cont_us_addrs_layout);
        cont_us_site_name_txt_view=findViewById(R.id.cont_us_site_name_txt_view);
        cont_us_addrs_txt_view=findViewById(R.id.cont_us_addrs_txt_view);
        cont_us_email_layout=findViewById(R.id.cont_us_email_layout);
        cont_us_email_txt_view=findViewById(R.id.cont_us_email_txt_view);
        cont_us_phone_layout=findViewById(R.id.cont_us_phone_layout);
        cont_us_phone_txt_view=findViewById(R.id.cont_us_phone_txt_view);

        cont_us_social_header_txt_view=findViewById(R.id.cont_us_social_header_txt_view);
        cont_us_social_header_txt_view.setTypeface(getBoldFontTupeface(this));

        cont_us_facebook_img_view=findViewById(R.id.cont_us_facebook_img_view);
        cont_us_instagram_img_view=findViewById(R.id.cont_us_instagram_img_view);
        cont_us_twitter_img_view=findViewById(R.id.cont_us_twitter_img_view);
        cont_us_linkedin_img_view=findViewById(R.id.cont_us_linkedin_img_view);

        cont_us_name_edt_txt_view=findViewById(R.id.cont_us_name_edt_txt_view);
        cont_us_phone_edt_txt_view=findViewById(R.id.cont_us_phone_edt_txt_view);
        // Keep the +254 country code prefix in the phone field
        cont_us_phone_edt_txt_view.setText("+254");
        // Moves the cursor past the prefix so typing continues after "+254" and not in front of
        // it.
        Selection.setSelection(cont_us_phone_edt_txt_view.getText(), cont_us_phone_edt_txt_view.getText().length());
        // Only afterTextChanged does work; the other two callbacks are empty because the interface
        // requires them.
        cont_us_phone_edt_txt_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit that leaves the text without the prefix, such as deleting the "4" from
                // "+254712", resets the whole field to "+254". The digits typed after it are lost,
                // and the cursor goes back to the end. Calling setText here fires this watcher
                // again, but the new text starts with the prefix, so that second pass does
                // nothing.
                if (!s.toString().startsWith("+254"))
                {
                    cont_us_phone_edt_txt_view.setText("+254");
                    Selection.setSelection(cont_us_phone_edt_txt_view.getText(), cont_us_phone_edt_txt_view.getText().length());
                }
            }
        });

        cont_us_email_edt_txt_view=findViewById(R.id.cont_us_email_edt_txt_view);
        cont_us_notes_edt_txt_view=findViewById(R.id.cont_us_notes_edt_txt_view);

        cont_us_select_city_spinner=findViewById(R.id.cont_us_select_city_spinner);
        cont_us_enquiry_type_spinner=findViewById(R.id.cont_us_enquiry_type_spinner);

        cont_us_cancel_btn=findViewById(R.id.cont_us_cancel_btn);
        cont_us_cancel_btn.setTypeface(getBoldFontTupeface(this));

        cont_us_send_btn=findViewById(R.id.cont_us_send_btn);
        cont_us_send_btn.setTypeface(getBoldFontTupeface(this));

        // Wiring handlers is done last, after every view field it touches has been assigned.
        ButtonClickAction();

    }

    /**
     * Attaches all click handlers, then starts the form-data request at its end. A reply therefore
     * always finds the handlers already attached.
     */
    private void ButtonClickAction()
    {

        // Starts the permission flow without checking contFormResp. If the data has not loaded,
        // the call step reads a null reply inside its try, so the error is logged and no call
        // starts.
        contact_us_call_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AskCallPermission();
            }
        });

        // Uses the email saved in preferences rather than contFormResp, so it works before the
        // fetch returns if an earlier visit saved one.
        contact_us_email_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SENDTO with a mailto: URI limits the chooser to email apps, which fill
                // the recipient from the URI.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + loginPrefManager.getStringValue("customer_mail")));
                startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
            }
        });


        // Cancel just leaves the screen. The form contents are not saved.
        cont_us_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Send does nothing on its own; the validator chain decides whether the post goes out.
        cont_us_send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ValidateContactUsFieldsMethod();
            }
        });

        // Tapping the email row opens mail only after the data has loaded and the email is not
        // empty; otherwise the tap is ignored.
        cont_us_email_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contFormResp!=null) {
                    if (!contFormResp.getEmail().equals("")) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + contFormResp.getEmail()));
                        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
                    }
                }

            }
        });

        // The phone row has the same guard as the email row and then shares the call button's
        // permission flow.
        cont_us_phone_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contFormResp!=null) {
                    if (!contFormResp.getTelephone().equals("")) {
                        AskCallPermission();
                    }
                }

            }
        });

        // Each social icon opens its link with ACTION_VIEW only when the data has loaded and that
        // link is not empty. A non-empty value that no installed app can open would make
        // startActivity throw, and nothing here catches it.
        cont_us_facebook_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contFormResp!=null) {
                    if (!contFormResp.getFacebookPage().equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(contFormResp.getFacebookPage()));
                        startActivity(i);
                    }
                }

            }
        });

        cont_us_instagram_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contFormResp!=null) {
                    if (!contFormResp.getInstagramPage().equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(contFormResp.getInstagramPage()));
                        startActivity(i);
                    }
                }


            }
        });

        cont_us_twitter_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (contFormResp!=null) {
                    if (!contFormResp.getTwitterPage().equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(contFormResp.getTwitterPage()));
                        startActivity(i);
                    }
                }

            }
        });

        cont_us_linkedin_img_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contFormResp!=null) {
                    if (!contFormResp.getLinkedinPage().equals("")) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(contFormResp.getLinkedinPage()));
                        startActivity(i);
                    }
                }
            }
        });

        // Runs once per onCreate, so the form data is fetched again each time the activity is
        // created.
        callContactFormApiReqMethod();

    }

    /**
     * Shows the progress dialog, then queues the request asynchronously with the user's language
     * code. Retrofit delivers the callback on the main thread on Android, so the callback can
     * update views directly.
     */
    private void callContactFormApiReqMethod()
    {
        try {
            // The isShowing guard keeps show from being called twice if a dialog is already up.
            if (progressDialog!=null&&!progressDialog.isShowing())
            {
                progressDialog.show();
            }

            // enqueue returns at once. Everything after the reply happens in the callback below,
            // so contFormResp is still null when this method returns.
            apiService.contUsFormApiReq(loginPrefManager.getLangCode())
                    .enqueue(new Callback<ContFormReq>() {
                        @Override
                        public void onResponse(Call<ContFormReq> call, Response<ContFormReq> response) {

                            try {
                                // Logs the raw response line, which holds the status and URL,
                                // before the body is read.
                                Log.e("onResponse",""+response.raw().toString());
                                if (progressDialog!=null&&progressDialog.isShowing())
                                {
                                    progressDialog.dismiss();
                                }

                                // A null body throws here; the catch below logs it. The success
                                // path needs code 200 inside the body, not just a successful HTTP
                                // status. Any other code leaves the spinners empty and
                                // contFormResp null.
                                if (response.body().getResponses().getHttpCode()==200)
                                {
                                    // Both spinner loaders append a hint item to the list they are
                                    // given before building their adapters.
                                    loadCityListSpinner(response.body().getResponses().getCityList());
                                    loadEnquiryTypeSpinner(response.body().getResponses().getEnquiryTypes());

                                    // Stored only after the spinners are built, and before
                                    // applyContacUsDetails, which reads this field.
                                    contFormResp=response.body().getResponses();

                                    applyContacUsDetails();
                                }

                            }catch (Exception ex)
                            {
                                Log.e("Exception",""+ex.getMessage());
                                if (progressDialog!=null&&progressDialog.isShowing())
                                {
                                    progressDialog.dismiss();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ContFormReq> call, Throwable t) {
                            Log.e("onFailure",""+t.getMessage());
                            if (progressDialog!=null&&progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                            }
                        }
                    });
        }catch (Exception ex)
        {
            // Catches errors thrown while building or queuing the call, so the dialog opened above
            // does not stay on screen.
            Log.e("Exception",""+ex.getMessage());
            if (progressDialog!=null&&progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Copies the loaded details into the text views, the preferences and the two action buttons.
     * It needs contFormResp to be set already; a null field there throws and is only logged.
     */
    private void applyContacUsDetails()
    {

        try {
            // The "" + prefix turns a null getter result into the text "null" instead of throwing.
            cont_us_site_name_txt_view.setText(""+contFormResp.getSiteName());
            cont_us_addrs_txt_view.setText(""+contFormResp.getContactAddress());
            cont_us_email_txt_view.setText(""+contFormResp.getEmail());
            cont_us_phone_txt_view.setText(""+contFormResp.getTelephone());
            // Nothing else stores the contact that the call and email buttons show and the email
            // button writes to.
            loginPrefManager.setStringValue("customer_mail", contFormResp.getEmail());
            loginPrefManager.setStringValue("customer_telephone", contFormResp.getTelephone());
            contact_us_email_btn.setText(contFormResp.getEmail());
            contact_us_call_btn.setText(contFormResp.getTelephone());
        }catch (Exception ex)
        {
            Log.e("Exception",""+ex.getMessage());
        }

    }

    /**
     * Appends a hint entry whose id is "" and builds an adapter that hides the last item, so the
     * hint shows in the closed spinner but not in the dropdown. For example, three cities plus the
     * hint make four items: getCount returns 3, the dropdown lists positions 0 to 2, and selecting
     * position 3 shows the hint text.
     */
    private void loadCityListSpinner(List<CityList> city_list)
    {

        // The empty id is the marker that validateCity checks for to tell that no city has been
        // picked.
        CityList lastListItem = new CityList();
        lastListItem.setCityName(""+getString(R.string.cont_us_select_city_txt));
        lastListItem.setId("");
        // Adds the hint to the caller's list, so the hint is appended wherever that list is used.
        city_list.add(lastListItem);

        // Both views use simple_spinner_dropdown_item, so android.R.id.text1 is the only text view
        // each override fills.
        cityArrayAdapter = new ArrayAdapter<CityList>(this,
                android.R.layout.simple_spinner_dropdown_item, city_list) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                // Builds the dropdown row through getView with the same layout, then restyles its
                // text.
                View v = super.getView(position, convertView, parent);

                CityList listItems = city_list.get(position);

                TextView textHeader = v.findViewById(android.R.id.text1);
                textHeader.setText(listItems.getCityName());
                textHeader.setTextSize(14);
                textHeader.setTextColor(getResources().getColor(R.color.colorDisableTextColor));

                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);

                CityList listItems = city_list.get(position);

                TextView textHeader = v.findViewById(android.R.id.text1);

                // getCount is one less than the list size, so position == getCount() is the hint's
                // index. Both branches set the same text, size and colour.
                if( position == getCount() )
                {
                    textHeader.setText(listItems.getCityName());
                    textHeader.setTextSize(14);
                    textHeader.setTextColor(getResources().getColor(R.color.colorDisableTextColor));

                }
                else
                {
                    // toString comes from CityList, which is not shown, so the hint text depends
                    // on that class.
                    textHeader.setHint(getItem(position).toString());
                    textHeader.setText(listItems.getCityName());
                    textHeader.setTextSize(14);
                    textHeader.setTextColor(getResources().getColor(R.color.colorDisableTextColor));

                }

                return v;
            }

            // Hiding the last item here limits both the dropdown rows and the positions a user can
            // tap.
            @Override
            public int getCount()
            {
                return super.getCount() - 1; // you dont display last item. It is used as hint.
            }
        };

        cont_us_select_city_spinner.setAdapter(cityArrayAdapter);
        // Selects index getCount(), which is the appended hint, so the spinner opens showing the
        // prompt text.
        cont_us_select_city_spinner.setSelection(cityArrayAdapter.getCount());

    }

    /**
     * Works like loadCityListSpinner: it appends a hint whose type code is "", hides it from the
     * dropdown with getCount, and selects it at first. validateEnquiryType later rejects that
     * empty code.
     */
    private void loadEnquiryTypeSpinner(List<EnquiryType> enquiryType)
    {

        EnquiryType lastListItem = new EnquiryType();
        lastListItem.setEnquiryName(""+getString(R.string.cont_us_enquiry_type_txt));
        lastListItem.setEnquiryType("");
        enquiryType.add(lastListItem);

        enquiryTypeArrayAdapter = new ArrayAdapter<EnquiryType>(this,
                android.R.layout.simple_spinner_dropdown_item, enquiryType) {
            @Override
            public View getDropDownView(int position, View convertView,
                                        ViewGroup parent) {

                View v = super.getView(position, convertView, parent);

                EnquiryType listItems = enquiryType.get(position);

                TextView textHeader = v.findViewById(android.R.id.text1);
                textHeader.setText(listItems.getEnquiryName());
                textHeader.setTextSize(14);
                textHeader.setTextColor(getResources().getColor(R.color.colorDisableTextColor));

                return v;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View v = super.getView(position, convertView, parent);

                EnquiryType listItems = enquiryType.get(position);

                TextView textHeader = v.findViewById(android.R.id.text1);

                if( position == getCount() )
                {
                    textHeader.setText(listItems.getEnquiryName());
                    textHeader.setTextSize(14);
                    textHeader.setTextColor(getResources().getColor(R.color.colorDisableTextColor));

                }
                else
                {
                    textHeader.setHint(getItem(position).toString());
                    textHeader.setText(listItems.getEnquiryName());
                    textHeader.setTextSize(14);
                    textHeader.setTextColor(getResources().getColor(R.color.colorDisableTextColor));

                }

                return v;
            }

            @Override
            public int getCount()
            {
                return super.getCount() - 1; // you dont display last item. It is used as hint.
            }
        };

        cont_us_enquiry_type_spinner.setAdapter(enquiryTypeArrayAdapter);
        cont_us_enquiry_type_spinner.setSelection(enquiryTypeArrayAdapter.getCount());

    }

    /**
     * Runs the checks in order (name, mobile, email, city, enquiry type) and stops at the first
     * failure, so at most one error is shown per tap. Only when all five pass is the form posted.
     */
    private void ValidateContactUsFieldsMethod()
    {

        if (!validateFirstName()) {
            return;
        }

        if (!validateMobile()) {
            return;
        }

        if (!validateEmail()) {
            return;
        }

        if (!validateCity()) {
            return;
        }

        if (!validateEnquiryType()) {
            return;
        }

        // Reached only when every check has passed, so the post step can assume that each spinner
        // holds a real item.
        callPostContactFormDateApiReqMethod();

    }

    /**
     * Reads all fields and both spinner selections at call time and posts them with the language
     * code. On code 200 it shows the server's message and clears the text fields. The spinners
     * keep their selection.
     */
    private void callPostContactFormDateApiReqMethod()
    {
        try {
            if (progressDialog!=null&&!progressDialog.isShowing())
            {
                progressDialog.show();
            }

            // The phone is sent with its "+254" prefix included. City and enquiry type are sent as
            // the id and type code of the selected items, not as their display names.
            apiService.postContUsApiReq(loginPrefManager.getLangCode(),cont_us_name_edt_txt_view.getText().toString(),
                    cont_us_phone_edt_txt_view.getText().toString(),cont_us_email_edt_txt_view.getText().toString(),
                    cont_us_notes_edt_txt_view.getText().toString(),cityArrayAdapter.getItem(cont_us_select_city_spinner.getSelectedItemPosition()).getId(),
                    enquiryTypeArrayAdapter.getItem(cont_us_enquiry_type_spinner.getSelectedItemPosition()).getEnquiryType())
                    .enqueue(new Callback<PostContFormReq>() {
                        @Override
                        public void onResponse(Call<PostContFormReq> call, Response<PostContFormReq> response) {

                            try {
                                Log.e("onResponse",""+response.raw().toString());
                                if (progressDialog!=null&&progressDialog.isShowing())
                                {
                                    progressDialog.dismiss();
                                }

                                // A null body throws and is caught below. Unlike the load request,
                                // this catch does not dismiss the dialog, but the dialog was
                                // already closed above the failing line.
                                if (response.body().getResponses().getHttpCode()==200)
                                {
                                    showShortToastMessage(response.body().getResponses().getMessage());

                                   // Clearing the phone fires the prefix watcher, so the field
                                   // shows "+254" again instead of staying empty.
                                   cont_us_phone_edt_txt_view.setText("");
                                   cont_us_phone_edt_txt_view.setError(null);

                                   cont_us_email_edt_txt_view.setText("");
                                   cont_us_email_edt_txt_view.setError(null);

                                   cont_us_notes_edt_txt_view.setText("");
                                   cont_us_notes_edt_txt_view.setError(null);

                                   cont_us_name_edt_txt_view.setText("");
                                   cont_us_name_edt_txt_view.setError(null);

                                }

                            }catch (Exception ex)
                            {
                                Log.e("Exception",""+ex.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<PostContFormReq> call, Throwable t) {
                            // Failure only logs and hides the dialog. The form keeps what the user
                            // typed, so the user can send it again.
                            Log.e("onFailure",""+t.getMessage());
                            if (progressDialog!=null&&progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                            }
                        }
                    });

        }catch (Exception ex)
        {
            Log.e("Exception",""+ex.getMessage());
            if (progressDialog!=null&&progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Rejects a name that is empty or only whitespace, and clears any earlier error when the name
     * is valid.
     */
    private boolean validateFirstName() {
        if (cont_us_name_edt_txt_view.getText().toString().trim().isEmpty()) {
            cont_us_name_edt_txt_view.setError("" + getString(R.string.err_msg_prof_fname));
            return false;
        } else {
            cont_us_name_edt_txt_view.setError(null);
        }

        return true;
    }

    /**
     * Checks only the digits after the prefix. Because the watcher keeps "+254" in place, an
     * untouched field becomes "" here and fails.
     */
    private boolean validateMobile() {

        // Removes every "+254" in the text, not just the leading one. For "+254712345678" the
        // check runs on "712345678".
        String mobileTxt=cont_us_phone_edt_txt_view.getText().toString().replace("+254","");

        // Patterns.PHONE is loose and accepts digits with spaces, dashes, dots or brackets, so
        // this is a format check and not a length check.
        if (mobileTxt.isEmpty()||(!isValidPhoneNumber(mobileTxt))) {
            cont_us_phone_edt_txt_view.setError("" + getString(R.string.err_msg_phn_no));
            return false;
        } else {
            cont_us_phone_edt_txt_view.setError(null);
        }

        return true;
    }

    /**
     * Trims spaces before checking but sends the untrimmed text, because the post step reads the
     * field again.
     */
    private boolean validateEmail() {
        String email = cont_us_email_edt_txt_view.getText().toString().trim();

        if (email.isEmpty() || !isValidEmail(email)) {
            cont_us_email_edt_txt_view.setError(getString(R.string.err_msg_prof_email));
            return false;
        } else {
            cont_us_email_edt_txt_view.setError(null);
        }

        return true;
    }

    /**
     * Rejects the hint item, which is the only entry with an empty id, and shows a toast instead
     * of a field error. A null adapter (form data not loaded) lets the check pass.
     */
    private boolean validateCity() {

        if (cityArrayAdapter!=null) {
            String cityId = cityArrayAdapter.getItem(cont_us_select_city_spinner.getSelectedItemPosition()).getId();
            // A null id on a server-supplied city would throw here; only the hint is known to have
            // "".
            if (cityId.isEmpty()) {
                showShortToastMessage("" + getString(R.string.cont_us_please_select_city_txt));
                return false;
            }
        }
        return true;
    }

    /**
     * Mirrors validateCity, using the empty enquiry type code of the hint item as the marker for
     * "nothing picked".
     */
    private boolean validateEnquiryType() {

        if (enquiryTypeArrayAdapter!=null) {
            String enquiryType = enquiryTypeArrayAdapter.getItem(cont_us_enquiry_type_spinner.getSelectedItemPosition()).getEnquiryType();
            if (enquiryType.isEmpty()) {
                showShortToastMessage("" + getString(R.string.cont_us_sele_enqui_type_txt));
                return false;
            }
        }
        return true;
    }

    /**
     * The isEmpty test runs first, so the pattern is never run on null or "".
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Same shape as the email check, using Android's built-in phone pattern.
     */
    private static boolean isValidPhoneNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && Patterns.PHONE.matcher(mobile).matches();
    }

    //For Callling ContactUs
    private void AskCallPermission() {
        // Asks for CALL_PHONE, showing an explanation dialog first. The helper then runs one of
        // the three method references below, depending on whether the user grants, denies, or has
        // chosen never to be asked again.
        permissionHelper.check(Manifest.permission.CALL_PHONE)
                .withDialogBeforeRun(R.string.dialog_before_run_title,
                        R.string.dialog_before_run_message,
                        R.string.dialog_positive_button)
                .setDialogPositiveButtonColor(R.color.colorPrimary)
                .onSuccess(this::onSuccess)
                .onDenied(this::onDenied)
                .onNeverAskAgain(this::onNeverAskAgain)
                .run();
    }

    /**
     * Public, unlike the other two callbacks, and it places the call straight away.
     */
    public void onSuccess() {
        CallCantactUsPhoneNo();
    }

    /**
     * Once the system will no longer show the request, the only route left is app settings. The
     * snackbar's Settings action opens them through the helper.
     */
    private void onNeverAskAgain() {
        // permission_layout is the snackbar's anchor view. The message and action label are fixed
        // strings, not resources.
        Snackbar snackbar = Snackbar.make(permission_layout, "Please enable permission",
                Snackbar.LENGTH_LONG).setAction("Settings", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionHelper.startApplicationSettingsActivity();
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        snackbar.show();
    }

    /**
     * Denial is only logged. The user sees nothing, and can tap again to be asked again.
     */
    private void onDenied() {
        Log.e(TAG, "onDenied: Permission denied");
    }

    /**
     * Passes the system's answer on to permissionHelper, which started the request. Without this,
     * none of the three callbacks above would run after the dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Starts ACTION_CALL, which dials at once with no dialer confirmation, using the phone from
     * contFormResp. It re-checks the permission just before startActivity, and if the permission
     * is missing it returns without calling.
     */
    private void CallCantactUsPhoneNo(){

        try {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + contFormResp.getTelephone()));

            // Calling startActivity with ACTION_CALL without this permission throws a
            // SecurityException, and this check avoids that.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            startActivity(callIntent);

        }catch (Exception ex)
        {
            Log.e("Exception",""+ex.getMessage());
        }


    }

}
