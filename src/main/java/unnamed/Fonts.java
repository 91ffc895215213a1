package unnamed;

public final class Fonts {

    public static final Colors fontSmall = Colors.a(0, 0, 8);
    public static final Colors fontSmallBold = Colors.a(0, 1, 8);
    public static final Colors fontMedium;
    public static final Colors fontLarge;

    static {
        Colors.a(0, 0, 0);
        fontMedium = Colors.a(0, 1, 0);
        Colors.a(0, 0, 16);
        fontLarge = Colors.a(0, 1, 16);
    }
}
