/*
 * A full-screen component that places a title label at the top, a softkey label at the bottom
 * while it has text, and lays out and scrolls its content in the band between them. The pointer
 * methods tell a tap from a drag. The key methods move focus through the focusable components and
 * scroll so the focused one stays in view. Each change ends in revalidate, which lays the screen
 * out again and repaints it. Commands are kept as BaseCommand wrappers, and a native Command is
 * matched back to its Link before the listeners hear it. AppController's instance must exist
 * before construction, because the constructor reads the root container's size.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

/**
 * A whole screen: a title area on top, the content (laid out by its layout, scrolled by dragging or by keys) and a
 * soft-key area at the bottom. Its Links become the phone's native commands while it is shown.
 */
public class BaseForm extends Form {
    private final Label titleArea = new Label();
    private final Label softkeyArea = new Label();
    final Vector commands = new Vector();
    Link backCommand;
    private CommandListener commandListener;
    private final Vector commandListeners = new Vector();
    /**
     * Pixels the content is moved up; layout clamps it to 0 through content height minus view
     * height.
     */
    private int scroll;
    /**
     * The press point and the scroll at press time let a drag scroll relative to where it began.
     */
    private int pressY;
    private int pressScroll;
    private Component pressedOn;
    private Component focus;

    public BaseForm() {
        setUIID("Form");
        getStyle().setPadding(0, 0, 0, 0);
        titleArea.setUIID("Title");
        softkeyArea.setUIID("Title");
        RootContainer root = AppController.getInstance().getRootContainer();
        width = root.getWidth();
        height = root.getHeight();
    }

    public void setTitle(String title) {
        titleArea.setText(title);
    }

    public Label getTitleArea() {
        return titleArea;
    }

    public Label getSoftkeyArea() {
        return softkeyArea;
    }

    /** Lays the screen out again and repaints it. */
    public void revalidate() {
        layout();
        repaint();
    }

    public void addCommand(Link command) {
        // Stored wrapped by BaseCommand, not as the Link; fireCommand(Command) unwraps it again.
        commands.addElement(BaseCommand.create(command));
    }

    /** The command the phone's back (clear) key gives. */
    public void setBackCommand(Link command) {
        backCommand = command;
    }

    public void setCommandListener(CommandListener listener) {
        commandListener = listener;
    }

    public void addCommandListener(CommandListener listener) {
        commandListeners.addElement(listener);
    }

    void fireCommand(Command nativeCommand) {
        for (int i = 0; i < commands.size(); i++) {
            BaseCommand command = (BaseCommand) commands.elementAt(i);
            // Matched by identity with the object toCommand returns, and every matching entry
            // fires, so a Link added twice fires twice.
            if (command.toCommand() == nativeCommand) {
                fireCommand(command.getLink());
            }
        }
    }

    void fireCommand(Link command) {
        CommandEvent event = new CommandEvent(command);
        // The listener set by setCommandListener hears the event before the added ones; all of
        // them share one CommandEvent.
        if (commandListener != null) {
            commandListener.onCommand(event);
        }
        for (int i = 0; i < commandListeners.size(); i++) {
            ((CommandListener) commandListeners.elementAt(i)).onCommand(event);
        }
    }

    /** Called as the screen is shown. */
    void shown() {
    }

    void layout() {
        RootContainer root = AppController.getInstance().getRootContainer();
        // The size is read again on each layout, so a new root size is picked up here.
        width = root.getWidth();
        height = root.getHeight();
        int top = titleArea.isVisible() ? titleArea.preferredHeight(width) : 0;
        // An empty softkey area takes no room, and the view then reaches the bottom of the screen.
        int bottom = softkeyArea.isVisible() && softkeyArea.text.length() > 0 ? softkeyArea.preferredHeight(width) : 0;
        titleArea.setBounds(0, 0, width, top);
        softkeyArea.setBounds(0, height - bottom, width, bottom);
        int view = height - top - bottom;
        // Content is at least as tall as the view, so the clamp's upper bound is never negative.
        // Example: height 320, title 30 and no softkeys give a view of 290; content 500 allows
        // scroll 0 to 210, so a scroll of 300 becomes 210.
        int content = Math.max(view, contentHeight(width));
        scroll = Math.max(0, Math.min(scroll, content - view));
        layoutIn(0, top - scroll, width, content);
    }

    void paint(Graphics g) {
        // The content is clipped to the band, and the two areas are painted afterwards so they
        // cover it.
        int[] clip = g.clip(0, titleArea.height, width, height - titleArea.height - softkeyArea.height);
        super.paint(g);
        g.restoreClip(clip);
        titleArea.paint(g);
        softkeyArea.paint(g);
    }

    private boolean inView(int py) {
        return py >= titleArea.height && py < height - softkeyArea.height;
    }

    void pointerPressed(int px, int py) {
        pressY = py;
        pressScroll = scroll;
        // A press on the title or softkey area selects nothing, and only a focusable target is
        // marked pressed.
        Component target = inView(py) ? componentAt(px, py) : null;
        pressedOn = target != null && target.isFocusable() ? target : null;
        if (pressedOn != null) {
            pressedOn.pressed = true;
            repaint();
        }
    }

    void pointerDragged(int px, int py) {
        // A move of more than 6 pixels is a drag: it cancels the press, so the release fires
        // nothing, and the scroll follows the finger. Example: a press at y 200 with scroll 40,
        // dragged to 150, gives scroll 90.
        if (Math.abs(py - pressY) > 6) {
            if (pressedOn != null) {
                pressedOn.pressed = false;
                pressedOn = null;
            }
            scroll = pressScroll + pressY - py;
            revalidate();
        }
    }

    void pointerReleased(int px, int py) {
        // Only a press that did not become a drag fires; the target takes the focus first, then
        // gets the release point.
        Component target = pressedOn;
        pressedOn = null;
        if (target != null) {
            target.pressed = false;
            setFocus(target);
            repaint();
            target.fire(px, py);
        }
    }

    void keyPressed(int gameAction) {
        // Focusable components are collected again on every key, and the focus moves in the order
        // collectFocusable gives.
        Vector focusable = new Vector();
        collectFocusable(focusable);
        // A focus that is unset or gone is put on the first focusable, and that key does nothing
        // more; with nothing focusable the key goes on with a null focus.
        if (!focusable.contains(focus)) {
            setFocus(focusable.isEmpty() ? null : (Component) focusable.firstElement());
            if (focus != null) {
                revalidate(); // the first key only shows where the focus is
                return;
            }
        }
        if (gameAction == Canvas.FIRE) {
            if (focus != null) {
                focus.fire(-1, -1);
            }
            return;
        }
        // The focused component may take up and down itself; otherwise the screen steps to the
        // neighbour, or scrolls a quarter of the height past either end or with no focus. Any
        // other action gives step 0 and moves nothing.
        if (focus == null || !focus.moveFocus(gameAction)) {
            int step = gameAction == Canvas.DOWN ? 1 : gameAction == Canvas.UP ? -1 : 0;
            int next = focusable.indexOf(focus) + step;
            if (focus != null && next >= 0 && next < focusable.size()) {
                setFocus((Component) focusable.elementAt(next));
            } else {
                scroll += step * height / 4;
            }
        }
        // Brings the focused area into view; a tall area is scrolled only until its top reaches
        // the view's top. Example: a band of 30 to 290 and an area at 270, 40 high, ending at 310,
        // give min(240, 20) = 20 more scroll.
        if (focus != null) {
            int[] area = focus.focusArea();
            int top = titleArea.height;
            int bottom = height - softkeyArea.height;
            scroll += area[0] < top ? area[0] - top : area[0] + area[1] > bottom ? Math.min(area[0] - top, area[0] + area[1] - bottom) : 0;
        }
        revalidate();
    }

    private void setFocus(Component component) {
        // At most one component is marked focused; the old mark is cleared first.
        if (focus != null) {
            focus.focused = false;
        }
        focus = component;
        if (focus != null) {
            focus.focused = true;
        }
    }
}
