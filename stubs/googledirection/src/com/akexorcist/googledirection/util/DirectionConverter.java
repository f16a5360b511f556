// Stand-in for the google-direction library (com.akexorcist.googledirection), which no registry here
// serves: only the members TrackDriver uses. It asks no server; GoogleDirection computes the answer.
package com.akexorcist.googledirection.util;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class DirectionConverter {

    /** A line through the points, width in dp, in the given ARGB colour. */
    public static PolylineOptions createPolyline(Context context, ArrayList<LatLng> locationList, int width, int color) {
        return new PolylineOptions()
                .addAll(locationList)
                .width(width * context.getResources().getDisplayMetrics().density)
                .color(color);
    }
}
