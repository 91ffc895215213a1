/*
 * Font objects built once at class load from Colors.createFont and shared by screens such as the
 * about view instead of being recreated.
 */
package unnamed;

public final class Fonts {

    public static final Colors fontSmall = Colors.createFont(0, 0, 8);
    public static final Colors fontSmallBold = Colors.createFont(0, 1, 8);
    public static final Colors fontMedium;
    public static final Colors fontLarge;
    public static final Colors fontDefault;

    static {
        fontDefault = Colors.createFont(0, 0, 0);
        fontMedium = Colors.createFont(0, 1, 0);
        fontLarge = Colors.createFont(0, 1, 16);
    }
}
