/*
 * Keeps one shared list of names. activityStart adds a name, activityStop removes one, and
 * activityCount is the list size.
 */
package com.app.bestmart.AppControler;

import java.util.ArrayList;
import java.util.List;

/**
 * Counts the screens that have started and not yet stopped.
 */
public class ActivityTracker {

    private static final ActivityTracker instance = new ActivityTracker();
    /**
     * A name started twice counts twice. List.remove drops only the first match, and stopping an
     * unknown name changes nothing.
     */
    private final List<String> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return instance;
    }

    public void activityStart(String name) {
        activities.add(name);
    }

    public void activityStop(String name) {
        activities.remove(name);
    }

    public int activityCount() {
        return activities.size();
    }
}
