/*
 * Runs a four-page swipeable intro, then opens NavigationMenuActivity. The pager's adapter builds
 * one WelcomeTourFragment per page, each told its index, and a dots indicator follows the pager. A
 * scroll-state listener swaps the Next label for Done and hides Skip on the last page, index 3.
 * Next advances one page or, on that last page, finishes the tour, and Skip finishes at once. The
 * welcome_tour preference is written as soon as the screen opens.
 */
package com.app.bestmart.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.bestmart.BaseActivity.BaseActionBarActivity;
import com.app.bestmart.DotsIndicator.DotsIndicator;
import com.app.bestmart.Fragments.WelcomeTourFragment;
import com.app.bestmart.NavigationMenuActivity.NavigationMenuActivity;
import com.app.bestmart.R;

public class WelcomeTourActivity extends BaseActionBarActivity {
    private ViewPager welcome_tour_view_pager;
    private TextView welcome_tour_skip_txt_view;
    private TextView welcome_tour_next_txt_view;
    private DotsIndicator welcome_tour_dots_indicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome_tour);
        // The tour is marked at creation, not on finish, so leaving it early also counts it as
        // seen; loginPrefManager comes from BaseActionBarActivity.
        loginPrefManager.setStringValue("welcome_tour", "1");

        welcome_tour_view_pager = findViewById(R.id.welcome_tour_view_pager);
        welcome_tour_view_pager.setAdapter(new WelcomeViewPager(getSupportFragmentManager()));

        welcome_tour_dots_indicator = findViewById(R.id.welcome_tour_dots_indicator);
        welcome_tour_dots_indicator.setViewPager(welcome_tour_view_pager);

        welcome_tour_skip_txt_view = findViewById(R.id.welcome_tour_skip_txt_view);
        welcome_tour_next_txt_view = findViewById(R.id.welcome_tour_next_txt_view);


        welcome_tour_view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The label is refreshed on every scroll-state change and reads the page the pager
                // now holds; index 3 is the last of the getCount pages.
                if (welcome_tour_view_pager.getCurrentItem() != 3) {
                    welcome_tour_next_txt_view.setText(getString(R.string.wel_tour_next_btn_txt));
                    welcome_tour_skip_txt_view.setVisibility(View.VISIBLE);
                } else {
                    welcome_tour_next_txt_view.setText(getString(R.string.wel_tour_done_btn_txt));
                    welcome_tour_skip_txt_view.setVisibility(View.GONE);
                }
            }
        });


        welcome_tour_skip_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WelcomeTourFinishMethod();
            }
        });

        welcome_tour_next_txt_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (welcome_tour_view_pager.getCurrentItem() != 3) {
                    // Moves one page on with a smooth scroll, for example from index 1 to 2. The
                    // label then updates through the scroll-state listener.
                    welcome_tour_view_pager.setCurrentItem((welcome_tour_view_pager.getCurrentItem() + 1), true);
                } else {
                    WelcomeTourFinishMethod();
                }
            }
        });

    }

    /**
     * Opens the main navigation screen and finishes this one, so pressing back from there does not
     * return to the tour.
     */
    private void WelcomeTourFinishMethod() {
        Intent homeIntent = new Intent(WelcomeTourActivity.this, NavigationMenuActivity.class);
        startActivity(homeIntent);
        finish();
    }


    /**
     * Supplies a fresh WelcomeTourFragment for each page index, with the index as a string
     * argument under the key position; for example, position 2 gives "2".
     */
    public class WelcomeViewPager extends FragmentPagerAdapter {
        public WelcomeViewPager(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The cases differ only in their local names. Each builds a new fragment with its own
            // argument bundle, and an index beyond the cases returns null.
            switch (position) {
                case 0:
                    Bundle bundle_1 = new Bundle();
                    bundle_1.putString("position", position + "");
                    WelcomeTourFragment welcome_tour_fragment_1 = new WelcomeTourFragment();
                    welcome_tour_fragment_1.setArguments(bundle_1);
                    return welcome_tour_fragment_1;
                case 1:
                    Bundle bundle_2 = new Bundle();
                    bundle_2.putString("position", position + "");
                    WelcomeTourFragment welcome_tour_fragment_2 = new WelcomeTourFragment();
                    welcome_tour_fragment_2.setArguments(bundle_2);
                    return welcome_tour_fragment_2;
                case 2:
                    Bundle bundle_3 = new Bundle();
                    bundle_3.putString("position", position + "");
                    WelcomeTourFragment welcome_tour_fragment_3 = new WelcomeTourFragment();
                    welcome_tour_fragment_3.setArguments(bundle_3);
                    return welcome_tour_fragment_3;
                case 3:
                    Bundle bundle_4 = new Bundle();
                    bundle_4.putString("position", position + "");
                    WelcomeTourFragment welcome_tour_fragment_4 = new WelcomeTourFragment();
                    welcome_tour_fragment_4.setArguments(bundle_4);
                    return welcome_tour_fragment_4;
                case 4:
                    Bundle bundle_5 = new Bundle();
                    bundle_5.putString("position", position + "");
                    WelcomeTourFragment welcome_tour_fragment_5 = new WelcomeTourFragment();
                    welcome_tour_fragment_5.setArguments(bundle_5);
                    return welcome_tour_fragment_5;

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // There are four pages, indices 0 to 3, which is why the last-page checks in the
            // activity compare against 3.
            return 4;
        }
    }
}
