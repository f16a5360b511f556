/*
 * Builds a two-row about screen: it reads the app label and version name from the package manager,
 * wraps each as a label/value Myaccount row, and hands the list to AboutAdapter in a vertical
 * RecyclerView; the toolbar's back arrow acts as the system back button.
 */
package com.app.bestmart.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.bestmart.Adapter.AboutAdapter;
import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.ModelClass.Myaccount;
import com.app.bestmart.R;

import java.util.ArrayList;

/**
 * Lists the app's name and version, as the package manager reports them.
 */
public class AboutActivity extends BaseActionBarActivity {

    private Toolbar about_toolbar;
    private RecyclerView about_recycler_view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        about_toolbar = findViewById(R.id.about_toolbar);
        about_toolbar.setTitle(getString(R.string.acc_about_txt));
        about_toolbar.setNavigationIcon(R.drawable.tool_bar_back_arrow_white_24dp);
        setSupportActionBar(about_toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        about_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Starts empty so that the version row still appears, with a blank value, if the lookup
        // throws; flag 0 asks for no extra package details.
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed.
        }
        ArrayList<Myaccount> rows = new ArrayList<>();
        // loadLabel returns a CharSequence, and prefixing an empty string turns it into the String
        // that the row setter takes.
        rows.add(aboutRow(getString(R.string.about_app_name_txt), "" + getApplicationInfo().loadLabel(getPackageManager())));
        rows.add(aboutRow(getString(R.string.about_version_txt), version));

        about_recycler_view = findViewById(R.id.about_recycler_view);
        // Rows are stacked top to bottom in list order, so the name sits above the version.
        about_recycler_view.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        about_recycler_view.setAdapter(new AboutAdapter(this, rows));
    }

    // AboutAdapter shows getItemName as the label and getMyaccountname as the value.
    private Myaccount aboutRow(String label, String value) {
        Myaccount row = new Myaccount();
        row.setItemName(label);
        row.setMyaccountname(value);
        return row;
    }
}
