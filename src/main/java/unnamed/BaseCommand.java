package unnamed;

import javax.microedition.lcdui.Command;

public class BaseCommand {

    Link screen = null;
    private Command command = null;
    int type = 0;
    int priority = 1;

    public static BaseCommand create(Link screen) {
        BaseCommand command = new BaseCommand();

        if (screen.getIcon() != null) {
            try {
                Class.forName("com.nokia.mid.ui.IconCommand");
                Class cla = Class.forName("unnamed.IconCommandItem");
                command = (BaseCommand) cla.newInstance();
            } catch (Exception ex) {
                System.out.println("IconCommand not supported.");
            }
        }

        command.screen = screen;
        return command;
    }

    public Command toCommand() {
        if (command == null) {
            command = new Command(screen.getLabel(), this.priority, this.type);
        }
        return command;
    }

    public final Link getScreen() {
        return screen;
    }

    public BaseCommand() {
        type = 0;
        priority = 1;
    }

    public final void setScreen(Link screen) {
        this.screen = screen;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final int getPriority() {
        return priority;
    }

    public int hashCode() {
        int hash = 7;
        hash = 53 * hash + (this.screen != null ? this.screen.hashCode() : 0);
        return hash;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof BaseCommand) {
            BaseCommand other = (BaseCommand) obj;
            result = other.screen == this.screen;
        }
        return result;
    }
}
