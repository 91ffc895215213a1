/*
 * Applies each reported orientation to the app only while the owner's manifest attribute reads
 * "manual", re-reading that attribute on every change.
 */
package unnamed;

import com.nokia.mid.ui.orientation.Orientation;

class ManualOrientationListener implements OrientationListener {
  private final KeyboardAwareMidlet owner;

  ManualOrientationListener(KeyboardAwareMidlet owner) {
    this.owner = owner;
  }

  @Override
  public final void onOrientationChanged(int orientation) {
    String orientationMode = owner.getAttribute("Nokia-MIDlet-App-Orientation", "");
    if (orientationMode.equals("manual")) {
      Orientation.setAppOrientation(orientation);
    }
  }
}
