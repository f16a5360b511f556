// Stand-in for the google-direction library (com.akexorcist.googledirection), which no registry here
// serves: only the members TrackDriver uses. It asks no server; GoogleDirection computes the answer.
package com.akexorcist.googledirection.model;

import java.util.List;

public class Route {

    private final List<Leg> legList;

    public Route(List<Leg> legList) {
        this.legList = legList;
    }

    public List<Leg> getLegList() {
        return legList;
    }
}
