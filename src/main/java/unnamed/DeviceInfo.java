package unnamed;

/** The phone's screen, read when the toolkit starts. */
public final class DeviceInfo {
    public static int screenWidth;
}
