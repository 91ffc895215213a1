package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Display;

/**
 * The display of the app: shows one screen at a time on the RootContainer, and runs the app's one event thread:
 * taps, keys and commands are handled there, in order, so a handler may wait on the network or on an alert.
 */
public final class AppController implements Runnable {
    private static AppController instance;
    private final BaseMidlet midlet;
    private final RootContainer root = new RootContainer();
    BaseForm current;
    private final Vector events = new Vector();
    private final Hashtable cache = new Hashtable();

    AppController(BaseMidlet midlet) {
        this.midlet = midlet;
        instance = this;
        DeviceInfo.screenWidth = root.getWidth();
        display().setCurrent(root);
        new Thread(this).start();
    }

    public static AppController getInstance() {
        return instance;
    }

    Display display() {
        return Display.getDisplay(midlet);
    }

    public void exit() {
        midlet.notifyDestroyed();
    }

    public RootContainer getRootContainer() {
        return root;
    }

    /** Lays the current screen out again and repaints it. */
    public void reset() {
        if (current != null) {
            current.revalidate();
        }
    }

    /** Keeps a value while something else holds it; returns its key. */
    public Object put(Object value) {
        Object key = new Object();
        cache.put(key, new WeakReference(value));
        return key;
    }

    public Object get(Object key) {
        WeakReference reference = (WeakReference) cache.get(key);
        return reference == null ? null : reference.get();
    }

    public void show(BaseForm form) {
        current = form;
        root.show(form);
        form.shown();
        form.revalidate();
    }

    public void post(Runnable event) {
        synchronized (events) {
            events.addElement(event);
            events.notify();
        }
    }

    public void run() {
        while (true) {
            Runnable event;
            synchronized (events) {
                while (events.isEmpty()) {
                    try {
                        events.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                event = (Runnable) events.elementAt(0);
                events.removeElementAt(0);
            }
            try {
                event.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}
