/*
 * Stand-in for Nokia's com.nokia.mid.ui.CategoryBar (Nokia Asha device API, not served by any registry), so that
 * MP3Tube runs on MicroEmulator: it shows its elements as commands of the current screen, the selected one marked
 * with "> ", and reports a choice to its ElementListener. Commands that are not its own go on to the screen's listener.
 * It stays on the app's canvas while MicroEmulator's own menu or an alert is in front.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;


public class CategoryBar implements CommandListener {
    private final IconCommand[] elements;
    private Command[] shown = new Command[0];
    private ElementListener listener;
    private CommandListener screenListener;
    private Displayable screen;
    private Displayable canvas;
    private int selected;

    public CategoryBar(IconCommand[] elements, boolean useLongLabel) {
        this.elements = elements;
    }

    public void setElementListener(ElementListener listener) {
        this.listener = listener;
    }

    public void setSelectedIndex(int index) {
        selected = index;
        if (screen != null) {
            setVisible(true);
        }
    }

    public void setVisible(boolean visible) {
        for (int i = 0; i < shown.length; i++) {
            screen.removeCommand(shown[i]);
        }
        shown = new Command[0];
        screen = null;
        if (!visible) {
            return;
        }
        try {
            // MicroEmulator's own MIDletBridge (the system class loader's, not a copy in the MIDlet's loader)
            Class bridge = Class.forName("org.microemu.MIDletBridge", true, ClassLoader.getSystemClassLoader());
            Displayable current = Display.getDisplay((MIDlet) bridge.getMethod("getCurrentMIDlet").invoke(null)).getCurrent();
            if (current instanceof Canvas || canvas == null) {
                canvas = current; // MicroEmulator's command menu and alerts are not the app's screens
            }
            screen = canvas;
            java.lang.reflect.Method get = Displayable.class.getDeclaredMethod("getCommandListener");
            get.setAccessible(true);
            CommandListener listening = (CommandListener) get.invoke(screen);
            if (listening != this) {
                screenListener = listening;
                screen.setCommandListener(this);
            }
        } catch (Exception e) {
            throw new RuntimeException(e.toString());
        }
        shown = new Command[elements.length];
        for (int i = 0; i < elements.length; i++) {
            String label = (i == selected ? "> " : "") + elements[i].getLabel();
            shown[i] = new Command(label, Command.SCREEN, elements[i].getPriority());
            screen.addCommand(shown[i]);
        }
    }

    public void commandAction(Command c, Displayable d) {
        for (int i = 0; i < shown.length; i++) {
            if (c == shown[i]) {
                setSelectedIndex(i);
                if (listener != null) {
                    listener.notifyElementSelected(this, i);
                }
                return;
            }
        }
        if (screenListener != null) {
            screenListener.commandAction(c, d);
        }
    }
}
