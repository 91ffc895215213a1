/* Stand-in for Nokia's com.nokia.mid.ui.ElementListener (Nokia Asha device API): told of a CategoryBar choice. */
package com.nokia.mid.ui;

public interface ElementListener {
    void notifyElementSelected(CategoryBar categoryBar, int selectedIndex);
}
