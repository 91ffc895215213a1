package unnamed;

import java.lang.ref.Reference;
import java.util.Vector;

public class ZoneMidlet extends BaseMidlet {
  private GestureZoneBinding activeZone;
  private Vector zones = new Vector();

  public void onCreate(Object args) {
    super.onCreate(args);
    new ZoneGestureListener(this, (byte) 0);
  }

  public final synchronized void selectZone(RootContainer root) {
    int count = this.zones.size();
    GestureZoneBinding binding = null;

    for(int i = 0; i < count; ++i) {
      binding = (GestureZoneBinding) this.zones.elementAt(i);
      if ((RootContainer) ((Reference) null).get() == root) {
        break;
      }

      binding = null;
    }

    this.activeZone = binding;
  }

  static GestureZoneBinding getActiveZone(ZoneMidlet midlet) {
    return midlet.activeZone;
  }

  static GestureZoneBinding getSecondaryZone(ZoneMidlet midlet) {
    return null;
  }
}
