package unnamed;

/** A gesture zone of a screen: the gesture events it takes. */
public interface GestureZoneBinding {
    public abstract int getEventMask();
}
