/*
 * Shows a native Alert with an OK command and an optional cancel command, and blocks the caller
 * until one is chosen. show makes the alert current and waits on the dialog's monitor.
 * commandAction stores the answer and wakes it, and then the RootContainer is put back on the
 * display.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

/** A modal native Alert: show() waits for the user's answer. Call it from any thread but lcdui's own. */
public final class AlertDialog extends Alert implements javax.microedition.lcdui.CommandListener {
    final Command ok;
    final Command cancel;
    private Boolean answer;

    private AlertDialog(String title, String text, String okLabel, String cancelLabel) {
        super(title, text, null, AlertType.INFO);
        // With FOREVER, the alert stays up until a command is chosen.
        setTimeout(FOREVER);
        ok = new Command(okLabel, Command.OK, 1);
        addCommand(ok);
        // A null cancel label leaves OK as the only choice.
        cancel = cancelLabel == null ? null : new Command(cancelLabel, Command.CANCEL, 2);
        if (cancel != null) {
            addCommand(cancel);
        }
        setCommandListener(this);
    }

    /** Returns true for OK, false for the cancel label. */
    public static boolean show(String title, String text, String okLabel, String cancelLabel) {
        AlertDialog dialog = new AlertDialog(title, text, okLabel, cancelLabel);
        AppController controller = AppController.getInstance();
        controller.display().setCurrent(dialog);
        synchronized (dialog) {
            // The loop waits until an answer is set; an interrupt counts as cancel.
            while (dialog.answer == null) {
                try {
                    dialog.wait();
                } catch (InterruptedException e) {
                    dialog.answer = Boolean.FALSE;
                }
            }
        }
        // The app's root container comes back whichever command was chosen.
        controller.display().setCurrent(controller.getRootContainer());
        return dialog.answer.booleanValue();
    }

    public synchronized void commandAction(Command command, Displayable displayable) {
        answer = command == ok ? Boolean.TRUE : Boolean.FALSE;
        notifyAll();
    }
}
