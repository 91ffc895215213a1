/*
 * Label with the Button look. A tap or the fire key calls each listener, in the order added, with
 * a new CommandEvent naming this button.
 */
package unnamed;

import java.util.Vector;

/** A button: tapped or fired, it tells its action listeners. */
public class Command2 extends Label {
    private final Vector listeners = new Vector();

    public Command2(String text) {
        super(text);
        setUIID("Button");
    }

    public void addActionListener(CommandListener listener) {
        listeners.addElement(listener);
    }

    boolean isFocusable() {
        return true;
    }

    /**
     * The tap position is ignored.
     */
    void fire(int px, int py) {
        for (int i = 0; i < listeners.size(); i++) {
            ((CommandListener) listeners.elementAt(i)).onCommand(new CommandEvent(this));
        }
    }
}
