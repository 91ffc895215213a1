/*
 * Receives gesture events for a ZoneMidlet and tests each event's type against the event masks of
 * the midlet's active zone and secondary zone. It reads both zones through static accessors on the
 * midlet.
 */
package unnamed;

import com.nokia.mid.ui.gestures.GestureEvent;
import com.nokia.mid.ui.gestures.GestureInteractiveZone;
import com.nokia.mid.ui.gestures.GestureListener;

final class ZoneGestureListener implements GestureListener {
  private final ZoneMidlet owner;

  private ZoneGestureListener(ZoneMidlet owner) {
    this.owner = owner;
  }

  @Override
  public final void gestureAction(Object container, GestureInteractiveZone gestureInteractiveZone, GestureEvent gestureEvent) {
    // A zone matches only when it is set and its mask shares at least one bit with the event type;
    // for example, mask 0b0110 and type 0b0010 give 0b0010, which is nonzero.
    if (ZoneMidlet.getActiveZone(owner) != null && (ZoneMidlet.getActiveZone(owner).getEventMask() & gestureEvent.getType()) != 0) {
      RootContainer rootContainer = AppController.getInstance().getRootContainer();
      ZoneMidlet.getActiveZone(owner);
      // This comparison is by reference: the zone's container must be the same root container
      // object that the app controller holds.
      if (rootContainer == ZoneMidlet.getActiveZone(owner).getContainer()) {
        ZoneMidlet.getActiveZone(owner);
      }
    }

    if (ZoneMidlet.getSecondaryZone(owner) != null
      && (ZoneMidlet.getSecondaryZone(owner).getEventMask() & gestureEvent.getType()) != 0) {

      ZoneMidlet.getSecondaryZone(owner);
    }
  }

  // Used by ZoneMidlet to reach the private constructor.
  ZoneGestureListener(ZoneMidlet midlet, byte marker) {
    this(midlet);
  }
}
