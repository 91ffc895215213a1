/* Stand-in for Nokia's com.nokia.mid.ui.KeyboardVisibilityListener (Nokia Asha device API). */
package com.nokia.mid.ui;

public interface KeyboardVisibilityListener {
    void showNotify(int keyboardCategory);

    void hideNotify(int keyboardCategory);
}
