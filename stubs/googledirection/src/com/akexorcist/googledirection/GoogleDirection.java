// Stand-in for the google-direction library (com.akexorcist.googledirection), which no registry here
// serves: only the members TrackDriver uses. It asks no server; GoogleDirection computes the answer.
package com.akexorcist.googledirection;

import android.os.Handler;
import android.os.Looper;

import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A directions request. With both points it answers "OK" with one route of one leg running
 * straight from the origin to the destination; with a point missing, "NOT_FOUND" with no routes.
 * The answer reaches the callback on the main thread; rawBody is null, as there is no HTTP body.
 */
public class GoogleDirection {

    private LatLng origin;
    private LatLng destination;

    public static GoogleDirection withServerKey(String serverKey) {
        return new GoogleDirection();
    }

    public GoogleDirection from(LatLng origin) {
        this.origin = origin;
        return this;
    }

    public GoogleDirection to(LatLng destination) {
        this.destination = destination;
        return this;
    }

    /** Accepted; the route is the same for every mode. */
    public GoogleDirection transitMode(String transitMode) {
        return this;
    }

    /** Accepted; there is only ever one route. */
    public GoogleDirection alternativeRoute(boolean alternativeRoute) {
        return this;
    }

    public void execute(final DirectionCallback callback) {
        final Direction direction;
        if (origin == null || destination == null) {
            direction = new Direction("NOT_FOUND", new ArrayList<Route>());
        } else {
            ArrayList<LatLng> points = new ArrayList<>();
            points.add(origin);
            points.add(destination);
            direction = new Direction("OK", Collections.singletonList(new Route(Collections.singletonList(new Leg(points)))));
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onDirectionSuccess(direction, null);
            }
        });
    }
}
