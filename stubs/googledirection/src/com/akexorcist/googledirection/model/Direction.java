// Stand-in for the google-direction library (com.akexorcist.googledirection), which no registry here
// serves: only the members TrackDriver uses. It asks no server; GoogleDirection computes the answer.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Direction {

    private final String status;
    private final List<Route> routeList;

    public Direction(String status, List<Route> routeList) {
        this.status = status;
        this.routeList = routeList;
    }

    public String getStatus() {
        return status;
    }

    public List<Route> getRouteList() {
        return routeList;
    }
}
