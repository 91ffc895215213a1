/* Stand-in for Nokia's com.nokia.mid.ui.gestures.GestureInteractiveZone (Nokia Asha device API): the gestures a zone takes. */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
    public static final int GESTURE_ALL = 0xFFFF;
    final int gestures;

    public GestureInteractiveZone(int gestures) {
        this.gestures = gestures;
    }
}
