/*
 * Holds string constants naming three permissions, two under the app's own package prefix and one
 * platform permission.
 */
package com.app.bestmart;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE="com.app.bestmart.permission.C2D_MESSAGE";
        public static final java.lang.String FLASHLIGHT="android.permission.FLASHLIGHT";
        public static final java.lang.String MAPS_RECEIVE="com.app.bestmart.permission.MAPS_RECEIVE";
    }
}
