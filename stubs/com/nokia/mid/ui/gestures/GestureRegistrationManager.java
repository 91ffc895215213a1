/* Stand-in for Nokia's com.nokia.mid.ui.gestures.GestureRegistrationManager (Nokia Asha device API): MicroEmulator
   recognises no gestures, so a listener and its zones are accepted and nothing is ever delivered. */
package com.nokia.mid.ui.gestures;

public class GestureRegistrationManager {
    public static void setListener(Object container, GestureListener listener) {
    }

    public static boolean register(Object container, GestureInteractiveZone zone) {
        return true;
    }
}
