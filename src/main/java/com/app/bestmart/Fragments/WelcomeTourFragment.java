package com.app.bestmart.Fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.app.bestmart.R;

/**
 * One page of the welcome tour; its index comes from the "position" argument, sent as a string.
 */
public class WelcomeTourFragment extends Fragment {
    private ImageView welcome_tour_fragment_image_view;
    private TextView welcome_tour_fragment_tit_txt_view, welcome_tour_fragment_tit_content_view;

    private TypedArray welocme_tour_title_array, welocme_tour_content_array, welcome_tour_images;
    private int position = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_welcome_tour_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // below line is to get the position of this tour page from the arguments.
        position = Integer.parseInt(getArguments().getString("position"));

        // below line is to get the welcome tour images array.
        welcome_tour_images = getResources().obtainTypedArray(R.array.welcome_tour_images_array);

        // below line is to get the welcome tour titles and contents arrays
        welocme_tour_title_array = getResources().obtainTypedArray(R.array.welocme_tour_title_array);
        welocme_tour_content_array = getResources().obtainTypedArray(R.array.welocme_tour_content_array);

        // below line is to initialize our views.
        welcome_tour_fragment_image_view = view.findViewById(R.id.welcome_tour_fragment_image_view);
        welcome_tour_fragment_tit_txt_view = view.findViewById(R.id.welcome_tour_fragment_tit_txt_view);
        welcome_tour_fragment_tit_content_view = view.findViewById(R.id.welcome_tour_fragment_tit_content_view);

        // All three arrays are read at the same index, so they must match in order and length. An
        // entry without a resource gives 0: setImageResource(0) shows no image, but getString(0)
        // throws.
        welcome_tour_fragment_image_view.setImageResource(welcome_tour_images.getResourceId(position, 0));
        welcome_tour_fragment_tit_txt_view.setText(getString(welocme_tour_title_array.getResourceId(position, 0)));
        welcome_tour_fragment_tit_content_view.setText(getString(welocme_tour_content_array.getResourceId(position, 0)));
        welcome_tour_images.recycle();
        welocme_tour_title_array.recycle();
        welocme_tour_content_array.recycle();
    }
}
