/* Stand-in for Nokia's com.nokia.mid.ui.gestures.GestureEvent (Nokia Asha device API). */
package com.nokia.mid.ui.gestures;

public interface GestureEvent {
    int getType();
}
