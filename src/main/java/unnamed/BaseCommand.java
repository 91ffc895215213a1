/*
 * Wraps a Link and turns it into an lcdui Command only when first asked, using the link's label
 * with the stored priority and type. create returns an icon-capable subclass when the link has an
 * icon and the subclass can be loaded. Equality depends only on the identity of the link.
 */
package unnamed;

import javax.microedition.lcdui.Command;

public class BaseCommand {

    Link link = null;
    private Command command = null;
    int type = 0;
    int priority = 1;

    public static BaseCommand create(Link link) {
        BaseCommand command = new BaseCommand();

        // Reflection keeps the icon variant optional: if either class is missing or cannot be
        // built, the exception is swallowed and the plain instance created above is kept.
        if (link.getIcon() != null) {
            try {
                Class.forName("com.nokia.mid.ui.IconCommand");
                Class cla = Class.forName("unnamed.IconCommandItem");
                command = (BaseCommand) cla.newInstance();
            } catch (Exception ex) {
                System.out.println("IconCommand not supported.");
            }
        }

        // The link is assigned after the choice, so both the plain and the icon variant get it.
        command.link = link;
        return command;
    }

    public Command toCommand() {
        // The Command is built once and cached, so setType, setPriority or label changes made
        // afterwards do not reach it.
        if (command == null) {
            command = new Command(link.getLabel(), this.priority, this.type);
        }
        return command;
    }

    public final Link getLink() {
        return link;
    }

    public BaseCommand() {
        type = 0;
        priority = 1;
    }

    public final void setLink(Link link) {
        this.link = link;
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
        // The hash comes from the link's own hashCode, and equal instances share the same link, so
        // their hashes always match.
        hash = 53 * hash + (this.link != null ? this.link.hashCode() : 0);
        return hash;
    }

    public boolean equals(Object obj) {
        boolean result = false;
        if (obj == this) {
            result = true;
        } else if (obj instanceof BaseCommand) {
            BaseCommand other = (BaseCommand) obj;
            result = other.link == this.link;
        }
        return result;
    }
}
