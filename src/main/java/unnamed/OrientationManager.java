/*
 * Creates one shared manager lazily and registers it with Nokia's Orientation on the first
 * getInstance call. From then on it passes each display orientation change to the app's listeners,
 * in the order they registered.
 */
package unnamed;

import java.util.Vector;

import com.nokia.mid.ui.orientation.Orientation;

/** Passes the phone's orientation events on to the registered listeners. */
public final class OrientationManager implements com.nokia.mid.ui.orientation.OrientationListener {
    private static OrientationManager instance;
    private final Vector listeners = new Vector();

    public static OrientationManager getInstance() {
        if (instance == null) {
            instance = new OrientationManager();
            Orientation.addOrientationListener(instance);
        }
        return instance;
    }

    /**
     * Duplicates are not filtered, so a listener added twice is called twice.
     */
    public void register(OrientationListener listener) {
        listeners.addElement(listener);
    }

    public void displayOrientationChanged(int orientation) {
        for (int i = 0; i < listeners.size(); i++) {
            ((OrientationListener) listeners.elementAt(i)).onOrientationChanged(orientation);
        }
    }
}
