package unnamed;

/** A gesture zone of a screen: the gesture events it takes, and the container it belongs to. */
public interface GestureZoneBinding {
    /**
     * The gesture events this zone takes, as a bit mask.
     */
    public abstract int getEventMask();

    public abstract RootContainer getContainer();
}
