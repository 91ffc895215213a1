package unnamed;

/** Told when the phone's display orientation changes. */
public interface OrientationListener {
    public abstract void onOrientationChanged(int orientation);
}
