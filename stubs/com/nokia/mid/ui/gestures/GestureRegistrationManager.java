/* Stand-in for Nokia's com.nokia.mid.ui.gestures.GestureRegistrationManager (Nokia Asha device API): it keeps each container's
   listener and zones; MicroEmulator recognises no gestures, so none is delivered. */
package com.nokia.mid.ui.gestures;

import java.util.Hashtable;
import java.util.Vector;

public class GestureRegistrationManager {
    static final Hashtable listeners = new Hashtable();
    static final Hashtable zones = new Hashtable();

    public static void setListener(Object container, GestureListener listener) {
        listeners.put(container, listener);
    }

    public static boolean register(Object container, GestureInteractiveZone zone) {
        if (!zones.containsKey(container)) {
            zones.put(container, new Vector());
        }
        ((Vector) zones.get(container)).addElement(zone);
        return true;
    }
}
