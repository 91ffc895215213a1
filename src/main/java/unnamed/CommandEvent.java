/*
 * Holds a UI event payload, usually the Link of a pressed command, and also offers static helpers
 * that screens share. These helpers wire category bars, blend alpha channels, create directories,
 * load images over HTTP or from resources, wrap text by pixel width and re-decode text as UTF-8.
 * On the instance side, getCommand returns the payload only when it is a Link, and a disposed flag
 * can be set and read. basePath is static state that Downloader prepends to file names.
 */
package unnamed;

import com.nokia.mid.ui.CategoryBar;
import com.nokia.mid.ui.DirectUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Image;

public class CommandEvent {

    private Object payload;
    private boolean disposed;

    public static void setCategoryListener(CategoryBar categoryBar, CategoryListener categoryListener) {
        // A null listener clears the bar's element listener instead of wrapping null.
        categoryBar.setElementListener(categoryListener == null ? null : new CategoryBarListener(categoryListener));
    }

    /**
     * Keeps src's colour channels and takes the alpha byte of each pixel from mask at the same
     * index, so mask must hold at least as many pixels as src.
     */
    public static Image blendImages(Image src, Image mask) {
        int[] srcRgb = new int[src.getHeight() * src.getWidth()];
        int[] maskRgb = new int[mask.getHeight() * mask.getWidth()];

        src.getRGB(srcRgb, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight());
        mask.getRGB(maskRgb, 0, mask.getWidth(), 0, 0, mask.getWidth(), mask.getHeight());

        for (int i = 0; i < srcRgb.length; i++) {
            // For example, a mask pixel 0x80FFFFFF with a src pixel 0xFF123456 gives 0x80123456.
            srcRgb[i] = (maskRgb[i] & 0xFF000000) | (srcRgb[i] & 0x00FFFFFF);
        }
        Image result = DirectUtils.createImage(src.getWidth(), src.getHeight(), 0);

        // The final true makes drawRGB use the alpha channel, so the blended transparency is kept
        // in the result.
        result.getGraphics().drawRGB(srcRgb, 0, src.getWidth(), 0, 0, src.getWidth(), src.getHeight(), true);

        return result;
    }

    public CommandEvent(Object payload) {
        this.payload = payload;
    }

    public CommandEvent(Object payload, int itemPosition) {
        this.payload = payload;
    }

    public CommandEvent(Object payload, int itemPosition, int keyValue) {
        this.payload = payload;
    }

    public CommandEvent(Link link, Component component, int itemPosition, int keyValue) {
        this.payload = link;
    }

    public Object getPayload() {
        return payload;
    }

    public Link getCommand() {
        if (payload instanceof Link) {
            return (Link) payload;
        }
        return null;
    }

    public void markDisposed() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }

    /**
     * Creates the directory at the given file URL if it is absent. IOExceptions are swallowed, and
     * the connection is closed in every case.
     */
    public static void ensureDirectory(String dir) {
        FileConnection fc = null;
        try {
            fc = (FileConnection) Connector.open(dir);

            if (!fc.exists()) {
                fc.mkdir();
            }

        } catch (IOException ex) {
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (IOException ex) {
            }
        }
    }
    
    public static String basePath;
    public static String storageNote;

////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public static Image2 loadImage(String url_name) {
        Logger.log(1, "ImageLoader", "url : " + url_name);
        // A null or blank URL skips the network entirely, and the method returns null.
        boolean null_name = url_name == null || "".equals(url_name.trim());
        Image2 img = null;
        if (!null_name) {
            try {
                img = loadImageFromUrl(url_name); //load image from url if url not is null
            } catch (Exception ex) {
                // Errors from the fetch are logged and turned into a null result, so callers only
                // need to check for null.
                Logger.log(3, "ImageLoader", "cannot load " + url_name + ": " + ex);
            }
        }
        return img;
    }

    /**
     * Reads the whole HTTP body into memory in 1024-byte chunks and decodes it in one go. Any
     * exception, checked or not, is rethrown unchecked through sneakyThrow.
     */
    public static Image2 loadImageFromUrl(String url_name) {
        HttpConnection connection = null;
        DataInputStream dIoStream = null;
        Image2 i = null;

        try {
            try {
                connection = (HttpConnection) Connector.open(url_name);

                dIoStream = new DataInputStream(connection.openInputStream());

                ByteArrayOutputStream received = new ByteArrayOutputStream();
                byte[] chunk = new byte[1024];
                int count;
                while ((count = dIoStream.read(chunk)) != -1) {
                    received.write(chunk, 0, count);
                }
                byte[] rawBytes = received.toByteArray();

                i = Image2.createImage(rawBytes, 0, rawBytes.length);

            } finally {
                if (connection != null) {
                    connection.close();
                }

                if (dIoStream != null) {
                    dIoStream.close();
                }
            }
        } catch (Exception ex) {
            throw sneakyThrow(ex);
        }
        return i;
    }

    /**
     * A leading slash is added, so the name is resolved from the root of the resource path. A
     * missing resource yields null.
     */
    public static Image2 loadImageFromResource(String name) {
        Image2 img = null;
        try {
            img = Image2.createImage("/" + name);
        } catch (IOException ex) {
            // Ignore this Exception
        }
        return img;
    }

    public static Vector wrapText(String txt, Colors font, int maxWidth) {
        Vector ret = new Vector();
        return wrapTextInto(ret, txt, font, maxWidth);
    }

    /**
     * Each pass scans the remaining text, measuring prefix widths until one overflows or a newline
     * appears. It then cuts after the last space, or before the overflowing character if no space
     * was seen, and restarts on the rest. For example, with room for three characters, "ab cd"
     * overflows at 'c' and is cut after the space into "ab", then "cd" fits and is added last.
     * Empty text yields one empty line.
     */
    private static Vector wrapTextInto(Vector ret, String txt, Colors font, int maxWidth) {
        int width;
        int lastSpace;
        boolean forcedIncomplete;
        int maxAllowed = maxWidth;
        char cur;
        do {
            width = 0;
            lastSpace = 0;
            forcedIncomplete = false;

            int len = txt.length();
            for (int i = 0; i < len; i++) {
                cur = txt.charAt(i);
                if (cur == ' ') {
                    lastSpace = i;
                }

                if (cur == '\n') {
                    forcedIncomplete = true;
                    lastSpace = i;
                } else {
                    width = font.stringWidth(txt.substring(0, i + 1));
                }

                if (width > maxAllowed || forcedIncomplete) {
                    if (lastSpace == 0 && !forcedIncomplete) {
                        // A single character wider than the limit gives lastSpace 0, so one
                        // character is still taken and the loop keeps making progress.
                        lastSpace = Math.max(i - 1, 0);
                    }
                    ret.addElement(txt.substring(0, lastSpace + 1).trim());
                    txt = txt.substring(lastSpace + 1);
                    break;
                }
            }
        } while (width > maxAllowed || forcedIncomplete);

        ret.addElement(txt.trim());

        return ret;
    }

    /**
     * Treats each char as one ISO-8859-1 byte and decodes those bytes as UTF-8, trimming the
     * result. Any failure, including a null argument, gives an empty string.
     */
    public static String toUtf8(String raw) {
        String text = "";
        try {
            byte[] bytes = raw.getBytes("ISO-8859-1");
            text = new String(bytes, "UTF-8").trim();
        } catch (UnsupportedEncodingException ex) {
            text = "";
            ex.printStackTrace();
        } catch (Exception ex) {
            text = "";
        }

        return text;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
