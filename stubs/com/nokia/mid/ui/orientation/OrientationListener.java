/* Stand-in for Nokia's com.nokia.mid.ui.orientation.OrientationListener (Nokia Asha device API). */
package com.nokia.mid.ui.orientation;

public interface OrientationListener {
    void displayOrientationChanged(int newDisplayOrientation);
}
