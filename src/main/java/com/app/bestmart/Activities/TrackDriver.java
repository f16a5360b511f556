/*
 * Shows a map and asks the Google Directions service, through the GoogleDirection library, for a
 * route between two stored points, the user's and the outlet's. onCreate starts both the map load
 * and the route request, and their callbacks can arrive in either order. mMap, set in onMapReady,
 * is the state the two callbacks share. On an OK reply with the map ready, a red marker goes on
 * the user point and a green one on the outlet point, and the first leg of the first route is
 * drawn as a blue line.
 */
package com.app.bestmart.Activities;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.akexorcist.googledirection.DirectionCallback;
import com.akexorcist.googledirection.GoogleDirection;
import com.akexorcist.googledirection.model.Direction;
import com.akexorcist.googledirection.model.Leg;
import com.akexorcist.googledirection.model.Route;
import com.akexorcist.googledirection.util.DirectionConverter;
import com.app.bestmart.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;

public class TrackDriver extends FragmentActivity implements OnMapReadyCallback, DirectionCallback {
    // Google Direction API Key
    private String serverKey;
    private GoogleMap mMap;

    private LatLng user_latLng = null;
    private LatLng outlet_latLng = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same string resource serves as the key for the Directions request.
        serverKey = getString(R.string.google_maps_key);
        setContentView(R.layout.activity_track_driver);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        // The request uses the two point fields as they are at this moment. Alternative routes are
        // asked for, but only the first returned route is drawn.
        GoogleDirection
                .withServerKey(serverKey)
                .from(user_latLng)
                .to(outlet_latLng)
                .transitMode("bus")
                .alternativeRoute(true)
                .execute(this);

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Zoom level 13 centres the camera on the user's point, once there is one.
        if (user_latLng != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(user_latLng, 13f));
        }

    }

    @Override
    public void onDirectionSuccess(Direction direction, String rawBody) {
        // Statuses other than OK and NOT_FOUND fall through both branches, so the map stays
        // unchanged and no message is shown.
        String status = direction.getStatus();
        // The route is drawn only on a map that is ready.
        if (status.equals("OK") && mMap != null) {
            mMap.addMarker(new MarkerOptions().position(user_latLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)));
            mMap.addMarker(new MarkerOptions().position(outlet_latLng).icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)));
            Route route = direction.getRouteList().get(0);
            Leg leg = route.getLegList().get(0);
            ArrayList<LatLng> directionPositionList = leg.getDirectionPoint();
            PolylineOptions polylineOptions = DirectionConverter.createPolyline(this, directionPositionList, 3, Color.BLUE);
            mMap.addPolyline(polylineOptions);
        } else if (status.equals("NOT_FOUND")) {
            Toast.makeText(this, "No Direction found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDirectionFailure(Throwable t) {
        // Failures are only logged. The empty-string prefix turns a null message into the text
        // null rather than passing null to the log.
        Log.e("onDirectionFailure", "" + t.getMessage());
    }


}
