/* Stand-in for Nokia's com.nokia.mid.ui.IconCommand (Nokia Asha device API): a Command with icons; MicroEmulator shows its label. */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Image;

public class IconCommand extends Command {
    public IconCommand(String label, Image unselectedIcon, Image selectedIcon, int commandType, int priority) {
        super(label, commandType, priority);
    }
}
