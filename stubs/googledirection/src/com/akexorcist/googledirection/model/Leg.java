// Stand-in for the google-direction library (com.akexorcist.googledirection), which no registry here
// serves: only the members TrackDriver uses. It asks no server; GoogleDirection computes the answer.
package com.akexorcist.googledirection.model;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class Leg {

    private final ArrayList<LatLng> directionPoint;

    public Leg(ArrayList<LatLng> directionPoint) {
        this.directionPoint = directionPoint;
    }

    /** The leg's points, in order from its start to its end. */
    public ArrayList<LatLng> getDirectionPoint() {
        return directionPoint;
    }
}
