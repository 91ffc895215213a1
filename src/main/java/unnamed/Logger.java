/*
 * Logging calls that produce no output; the tagged form only joins the tag and message with "->".
 */
package unnamed;

public final class Logger
{
    public static boolean debugEnabled = false;

    public static void log(int type, String message)
    {
    }

    public static void log(int type, String tag, String message)
    {
        String entry = tag + "->" + message;
    }
}
