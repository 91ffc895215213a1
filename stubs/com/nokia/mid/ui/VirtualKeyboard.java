/* Stand-in for Nokia's com.nokia.mid.ui.VirtualKeyboard (Nokia Asha device API): MicroEmulator has no on-screen keypad. */
package com.nokia.mid.ui;

public class VirtualKeyboard {
    static boolean openKeypadCommandHidden;
    static KeyboardVisibilityListener listener;

    public static void hideOpenKeypadCommand(boolean hide) {
        openKeypadCommandHidden = hide;
    }

    public static void setVisibilityListener(KeyboardVisibilityListener visibilityListener) {
        listener = visibilityListener;
    }
}
