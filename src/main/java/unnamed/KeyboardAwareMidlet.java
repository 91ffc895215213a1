/*
 * Sets up a MIDlet that, on creation, re-applies the current app orientation if the manifest
 * attribute is "manual", registers a listener for later orientation changes, and hooks virtual
 * keyboard visibility.
 */
package unnamed;

import com.nokia.mid.ui.KeyboardVisibilityListener;
import com.nokia.mid.ui.VirtualKeyboard;
import com.nokia.mid.ui.orientation.Orientation;

public class KeyboardAwareMidlet extends ZoneMidlet implements KeyboardVisibilityListener {
  @Override
  public final void onCreate(Object args) {
    super.onCreate(args);
    String orientationMode = getAttribute("Nokia-MIDlet-App-Orientation", "");
    if (orientationMode.equals("manual")) {
      Orientation.setAppOrientation(Orientation.getAppOrientation());
    }

    OrientationListener orientationListener = new ManualOrientationListener(this);
    OrientationManager orientationManager = OrientationManager.getInstance();
    // Without a manager instance, no listener is registered and later orientation changes are not
    // followed.
    if (orientationManager != null) {
      orientationManager.register(orientationListener);
    }

    VirtualKeyboard.hideOpenKeypadCommand(true);
    VirtualKeyboard.setVisibilityListener(this);
  }

  @Override
  public void showNotify(int eventSource) {
  }

  @Override
  public void hideNotify(int eventSource) {
    // Hiding the virtual keyboard resets the controller's state; showing it does nothing.
    getController().reset();
  }
}
