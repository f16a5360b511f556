/*
 * Inflates the checkout layout and looks up its payment tab strip and pager, but attaches no
 * adapter, so no pages are shown.
 */
package com.app.bestmart.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.R;
import com.google.android.material.tabs.TabLayout;

public class ProceedToCheckout extends AppCompatActivity {

    private TabLayout tabs_payment;
    private ViewPager viewpager_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed_to_checkout);

        // Both views are only stored in fields; nothing here links the tabs to the pager.
        tabs_payment = findViewById(R.id.tabs_payment);
        viewpager_payment = findViewById(R.id.viewpager_payment);


    }

}
