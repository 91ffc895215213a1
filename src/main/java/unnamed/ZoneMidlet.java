/*
 * Registers a catch-all gesture zone and listener on the controller's root container at creation.
 * It keeps a list of zone bindings, from which selectZone picks the active zone that the listener
 * reads.
 */
package unnamed;

import java.util.Vector;

import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureRegistrationManager;

public class ZoneMidlet extends BaseMidlet {
  private GestureZoneBinding activeZone;
  private Vector zones = new Vector();

  public void onCreate(Object args) {
    super.onCreate(args);
    RootContainer root = getController().getRootContainer();
    // The listener is set on the root container before the GESTURE_ALL zone is registered on it.
    GestureRegistrationManager.setListener(root, new ZoneGestureListener(this, (byte) 0));
    GestureRegistrationManager.register(root, new GestureInteractiveZone(GestureInteractiveZone.GESTURE_ALL));
  }

  /**
   * The first binding whose container is root by reference wins.
   */
  public final synchronized void selectZone(RootContainer root) {
    int count = this.zones.size();
    GestureZoneBinding binding = null;

    for(int i = 0; i < count; ++i) {
      binding = (GestureZoneBinding) this.zones.elementAt(i);
      if (binding.getContainer() == root) {
        break;
      }

      // Clearing the binding on each miss makes an empty list or a scan with no match leave the
      // active zone null.
      binding = null;
    }

    this.activeZone = binding;
  }

  static GestureZoneBinding getActiveZone(ZoneMidlet midlet) {
    return midlet.activeZone;
  }

  /**
   * This always returns null, so the listener's secondary-zone branch never runs.
   */
  static GestureZoneBinding getSecondaryZone(ZoneMidlet midlet) {
    return null;
  }
}
