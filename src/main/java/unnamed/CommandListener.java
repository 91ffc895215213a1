package unnamed;

/** Told of a command, a button or a list row being chosen. */
public interface CommandListener {
    public abstract void onCommand(CommandEvent event);
}
