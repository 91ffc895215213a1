/* Stand-in for Nokia's com.nokia.mid.ui.orientation.Orientation (Nokia Asha device API): MicroEmulator's screen stays portrait. */
package com.nokia.mid.ui.orientation;

import java.util.Vector;

public class Orientation {
    public static final int ORIENTATION_PORTRAIT = 1;
    private static int appOrientation = ORIENTATION_PORTRAIT;
    static final Vector listeners = new Vector();

    public static void setAppOrientation(int orientation) {
        appOrientation = orientation;
    }

    public static int getAppOrientation() {
        return appOrientation;
    }

    /**
     * Listeners are only stored here and never called; Nokia's class notifies them when the
     * display orientation changes.
     */
    public static void addOrientationListener(OrientationListener listener) {
        listeners.addElement(listener);
    }
}
