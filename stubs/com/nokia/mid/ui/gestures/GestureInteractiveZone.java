/* Stand-in for Nokia's com.nokia.mid.ui.gestures.GestureInteractiveZone (Nokia Asha device API): a zone of the gestures it takes. */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
    public static final int GESTURE_ALL = 0xFFFF;

    public GestureInteractiveZone(int gestures) {
    }
}
