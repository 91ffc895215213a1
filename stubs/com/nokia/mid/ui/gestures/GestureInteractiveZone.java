/* Stand-in for Nokia's com.nokia.mid.ui.gestures.GestureInteractiveZone (Nokia Asha device API): only its type is used. */
package com.nokia.mid.ui.gestures;

public class GestureInteractiveZone {
}
