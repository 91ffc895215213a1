package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import indexcorp.mp3tube.MP3TubeMidlet;

/**
 * Boots MP3Tube in MicroEmulator's Headless host on the Asha screen of stubs/, in this JVM (one boot a test class: surefire forks a JVM per
 * class), against the stand-in server of stubs/, and works it as a user does: taps, menu commands, alerts, text boxes.
 */
class Phone {
    static HttpServer server;
    static String base;

    /** Boots the MIDlet with its settings pointing at a stand-in server, or at a port where nothing answers. */
    static void boot(boolean withServer) throws Exception {
        // A new home for each boot, so files and records of an earlier class never carry over; c
        // and e become file-system roots.
        File home = new File("target/test-home/" + System.nanoTime()).getAbsoluteFile();
        new File(home, ".microemulator/filesystem/c").mkdirs();
        new File(home, ".microemulator/filesystem/e").mkdirs();
        // Set before the emulator starts, since its file system lives under user.home, which the
        // tests also read.
        System.setProperty("user.home", home.getPath());
        // Port 1 is used when there is no server, so every request fails to connect.
        int port = 1;
        if (withServer) {
            // Port 0 lets the system pick a free port.
            server = standin.StandInServer.start(0, "stubs/catalogue.tsv");
            port = server.getAddress().getPort();
        }
        base = "http://127.0.0.1:" + port;
        File jad = new File(home, "mp3tube.jad");
        FileWriter out = new FileWriter(jad);
        out.write("MIDlet-1: MP3Tube, , indexcorp.mp3tube.MP3TubeMidlet\nMIDlet-Name: MP3Tube\nMIDlet-Vendor: Sample Studio\n"
                + "MIDlet-Version: 1.0.0\nMP3Tube-Api-Url: " + base + "\nMP3Tube-Api-Key: test-key\n"
                + "MP3Tube-Download-Url: " + base + "/convert/\n");
        out.close();
        // The system class loader lets the test read the MIDlet's own static AppController.
        org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--impl", "org.microemu.cldc.file.FileSystem",
                "-d", "asha/device.xml", "--propertiesjad", jad.getPath(), "indexcorp.mp3tube.MP3TubeMidlet"});
        waitFor(new Check() {
            public boolean ok() {
                return AppController.getInstance() != null && current() instanceof HotMusicView;
            }
        });
        settle();
    }

    interface Check {
        boolean ok();
    }

    static void waitFor(Check check) throws InterruptedException {
        // Polls every 50 ms and fails with "timed out" after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (!check.ok()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }

    /** Waits until the event thread has handled everything posted before. */
    static void settle() throws InterruptedException {
        // An array, so the anonymous Runnable can set it.
        final boolean[] done = {false};
        AppController.getInstance().post(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        waitFor(new Check() {
            public boolean ok() {
                return done[0];
            }
        });
    }

    static BaseForm current() {
        return AppController.getInstance().current;
    }

    static void waitForScreen(final Class screen) throws InterruptedException {
        waitFor(new Check() {
            public boolean ok() {
                return screen.isInstance(current());
            }
        });
        // Settling after the screen appears lets the work it posted on showing finish first.
        settle();
    }

    static MP3TubeMidlet midlet() {
        return BaseScreen.midlet;
    }

    static Display display() {
        return Display.getDisplay(midlet());
    }

    /** A tap; the event thread handles it (and may wait on an alert): follow with settle() or a wait. */
    static void tap(int x, int y) throws InterruptedException {
        RootContainer root = AppController.getInstance().getRootContainer();
        // Press and release at one point never pass the 6 px drag threshold, so this counts as a
        // tap.
        root.pointerPressed(x, y);
        root.pointerReleased(x, y);
    }

    static void tap(Component c) throws InterruptedException {
        tap(c.x + c.width / 2, c.y + c.height / 2);
    }

    /** Taps row i of a list. */
    static void tapRow(ScrollList list, int i) throws InterruptedException {
        // Rows are assumed equally tall. For example, 400 px over 5 items gives 80, so row 1 is
        // tapped at y+120; x+10 stays inside the left edge.
        int rowHeight = list.getHeight() / list.model.items.size();
        tap(list.x + 10, list.y + rowHeight * i + rowHeight / 2);
    }

    /** The native commands on the screen now (menu, soft keys and the category bar's, its choice marked "> "). */
    static Vector commands() throws Exception {
        // getCommands is not public, so it is reached by reflection.
        Method commands = Displayable.class.getDeclaredMethod("getCommands");
        commands.setAccessible(true);
        return (Vector) commands.invoke(AppController.getInstance().getRootContainer());
    }

    static Vector labels() throws Exception {
        Vector labels = new Vector();
        for (int i = 0; i < commands().size(); i++) {
            labels.addElement(((Command) commands().elementAt(i)).getLabel());
        }
        return labels;
    }

    /** Chooses a native command of the screen by its label, as the phone does. */
    static void choose(String label) throws Exception {
        RootContainer root = AppController.getInstance().getRootContainer();
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        // The plain label is tried first, then the category bar's "> " form for the current
        // choice.
        int i = labels().indexOf(label) >= 0 ? labels().indexOf(label) : labels().indexOf("> " + label);
        assertTrue("no command " + label + " on " + current(), i >= 0);
        ((javax.microedition.lcdui.CommandListener) listener.invoke(root)).commandAction((Command) commands().elementAt(i), root);
    }

    /** Waits for an alert, answers it (OK or the other choice) and returns its text. */
    static String answer(boolean ok) throws InterruptedException {
        waitFor(new Check() {
            public boolean ok() {
                return display().getCurrent() instanceof AlertDialog;
            }
        });
        AlertDialog alert = (AlertDialog) display().getCurrent();
        // The alert's own ok or cancel command is given to it directly.
        alert.commandAction(ok ? alert.ok : alert.cancel, alert);
        waitFor(new Check() {
            public boolean ok() {
                // Returns only after the alert has gone, so the next step sees the screen beneath.
                return !(display().getCurrent() instanceof AlertDialog);
            }
        });
        return alert.getString();
    }

    /** Taps a text field and types into the phone's text box. */
    static void type(InfoItem field, String text) throws InterruptedException {
        tap(field);
        waitFor(new Check() {
            public boolean ok() {
                return display().getCurrent() instanceof TextBox;
            }
        });
        TextBox box = (TextBox) display().getCurrent();
        box.setString(text);
        // The done command hands the box's text back, as the phone's OK would.
        field.commandAction(field.done, box);
    }

    /** The server answers the paths under prefix with the status and body (chunked, with no length) instead. */
    static void serve(String prefix, final int status, final byte[] body) {
        server.createContext(prefix, (HttpHandler) ex -> {
            // A length of 0 makes the server send the body chunked, even when it is empty.
            ex.sendResponseHeaders(status, 0);
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        });
    }

    static byte[] fetch(String path) throws IOException {
        InputStream in = new URL(base + path).openStream();
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) != -1;) {
            bytes.write(chunk, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    /** The components of a screen of a type, in tree order. */
    static Vector find(Form form, Class type) {
        Vector found = new Vector();
        for (int i = 0; i < form.components.size(); i++) {
            Object c = form.components.elementAt(i);
            if (type.isInstance(c)) {
                found.addElement(c);
            }
            // Descends into nested forms, so the order is depth-first with each form before its
            // content.
            if (c instanceof Form) {
                Vector inner = find((Form) c, type);
                for (int j = 0; j < inner.size(); j++) {
                    found.addElement(inner.elementAt(j));
                }
            }
        }
        return found;
    }

    /** The texts of a screen's labels, in tree order. */
    static Vector texts(Form form) {
        Vector labels = find(form, Label.class);
        Vector texts = new Vector();
        for (int i = 0; i < labels.size(); i++) {
            texts.addElement(((Label) labels.elementAt(i)).text);
        }
        return texts;
    }
}
