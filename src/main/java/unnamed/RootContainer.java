/*
 * Moves every lcdui input callback onto the app's event thread by posting a Runnable to
 * AppController. When the Runnable runs, it dispatches to AppController's current form, not
 * necessarily the form this canvas shows. show swaps the old form's native commands for the new
 * one's.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/** The one lcdui Canvas of the app: paints the current screen and hands taps, keys and commands to the event thread. */
public final class RootContainer extends Canvas implements javax.microedition.lcdui.CommandListener {
    /**
     * Event kinds for post; a KEY event carries its game action, or -8, in x.
     */
    private static final int PRESS = 0;
    private static final int DRAG = 1;
    private static final int RELEASE = 2;
    private static final int KEY = 3;
    private static final int COMMAND = 4;
    private BaseForm form;

    RootContainer() {
        setCommandListener(this);
    }

    /**
     * removeCommand only matches Command objects added earlier, so toCommand must yield the same
     * instance for each BaseCommand.
     */
    void show(BaseForm next) {
        for (int i = 0; form != null && i < form.commands.size(); i++) {
            removeCommand(((BaseCommand) form.commands.elementAt(i)).toCommand());
        }
        form = next;
        for (int i = 0; i < next.commands.size(); i++) {
            addCommand(((BaseCommand) next.commands.elementAt(i)).toCommand());
        }
    }

    protected void paint(javax.microedition.lcdui.Graphics g) {
        g.setColor(0x101010);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (form != null) {
            form.paint(new Graphics(g));
        }
    }

    protected void sizeChanged(int width, int height) {
        DeviceInfo.screenWidth = width;
        post(KEY, 0, 0, null); // no key: the screen is only laid out again
    }

    protected void pointerPressed(int x, int y) {
        post(PRESS, x, y, null);
    }

    protected void pointerDragged(int x, int y) {
        post(DRAG, x, y, null);
    }

    protected void pointerReleased(int x, int y) {
        post(RELEASE, x, y, null);
    }

    /** The clear key gives the screen's back command; the others move the focus or fire it. */
    protected void keyPressed(int keyCode) {
        // -8 is passed on unchanged so that the Runnable can map it to the back command; other
        // codes become game actions.
        post(KEY, keyCode == -8 ? -8 : getGameAction(keyCode), 0, null);
    }

    public void commandAction(Command command, Displayable displayable) {
        post(COMMAND, 0, 0, command);
    }

    /**
     * The target is read when the Runnable runs, so an event goes to whichever form is current
     * then, and it is dropped if there is none.
     */
    private void post(final int type, final int x, final int y, final Command command) {
        AppController.getInstance().post(new Runnable() {
            public void run() {
                BaseForm target = AppController.getInstance().current;
                if (target == null) {
                    return;
                }
                if (type == PRESS) {
                    target.pointerPressed(x, y);
                } else if (type == DRAG) {
                    target.pointerDragged(x, y);
                } else if (type == RELEASE) {
                    target.pointerReleased(x, y);
                } else if (type == COMMAND) {
                    target.fireCommand(command);
                } else if (x == -8 && target.backCommand != null) {
                    target.fireCommand(target.backCommand);
                } else {
                    target.keyPressed(x);
                }
            }
        });
    }
}
