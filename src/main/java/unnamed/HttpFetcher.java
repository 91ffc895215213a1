/*
 * Downloads a URL's whole response body into a byte array, and also runs a background worker that
 * drains a shared static queue of ResponseHandler items. The worker treats each item's body string
 * as a URL, fetches it and discards the bytes. When the queue is empty the worker waits on the
 * queue's monitor, so whatever adds items must notify that same monitor to wake it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class HttpFetcher implements Runnable {
    /**
     * Shared by all instances and guarded by its own monitor, which also serves as the wait/notify
     * object.
     */
    private static final Vector queue = new Vector();

    public static byte[] fetch(String url) throws NetworkException {
        HttpConnection conn = null;
        DataInputStream dis = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            conn = (HttpConnection) Connector.open(url);
            if (conn == null) {
                throw new NetworkException("No network access");
            }
            dis = new DataInputStream(conn.openInputStream());
            int data;
            while ((data = dis.read()) != -1) {
                baos.write((byte) data);
            }
        } catch (Exception ex) {
            // Any failure, including the NetworkException thrown above, is rewrapped here, so only
            // its message is kept.
            throw new NetworkException(ex.getMessage());
        } finally {
            try {
                if (conn != null) {
                    conn.close();
                }
                if (dis != null) {
                    dis.close();
                }
            } catch (IOException ioex) {
            }
        }
        return baos.toByteArray();
    }

    public final void run() {
        try {
            ResponseHandler rec = null;
            while (true) {
                synchronized (queue) {
                    if (queue.size() > 0) {
                        rec = (ResponseHandler) queue.elementAt(0);
                        queue.removeElementAt(0);
                    } else {
                        queue.wait();
                    }
                }
                if (rec != null) {
                    try {
                        fetch(rec.getBody());
                        // Success and failure end the same way: a notice that the response was
                        // ignored.
                        ResponseHandler.logIgnored();
                    } catch (NetworkException ne) {
                        ResponseHandler.logIgnored();
                    }
                }
                rec = null;
            }
        } catch (Throwable ex) {
        }
    }
}
