/*
 * Checks three screens. Help must wrap every line within the screen width, and the lines must join
 * back to the full text. About must list name, vendor and version top to bottom and return to
 * whichever screen opened it. Exit must end the MIDlet. Methods run in name order, so
 * zExitDestroysTheMidlet runs last: once the MIDlet is gone, no other test could drive a screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** Help, about, exit: the commands of the main screens (exit last). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HelpAboutTest {
    /**
     * Compared after the wrapped lines are joined with single spaces.
     */
    static final String HELP = "The main view of the application shows a list of music from Youtube. You can search music from"
            + " from Youtube via this application.From the videos result list you can open the detail of video. By tap download"
            + " button from the details of the video, the youtube video is convert automatically to mp3.You can remove the"
            + " downloaded video from your download list. Mobile data connection is required. Turn it on by go to Settings"
            + " > Connectivity > Mobile data to turn it back on.";

    @BeforeClass
    public static void start() throws Exception {
        Phone.boot(true);
    }

    @Test
    public void helpWrapsTheWholeTextToTheScreen() throws Exception {
        Phone.choose("hot music");
        Phone.waitForScreen(HotMusicView.class);
        Phone.choose("help");
        Phone.waitForScreen(HelpView.class);
        Vector labels = Phone.find(Phone.current(), Label.class);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < labels.size(); i++) {
            Label line = (Label) labels.elementAt(i);
            // Each line's right edge, x plus preferred width, must lie within the screen; the
            // line's text is the failure message.
            assertTrue(line.text, line.x + line.preferredWidth() <= Phone.current().getWidth());
            // Blank lines add nothing, so they leave no double spaces; the leading space of the
            // first line goes with the trim below.
            text.append(line.text.length() > 0 ? " " + line.text : "");
        }
        assertEquals(HELP, text.toString().trim());
        Phone.choose("Back");
        Phone.waitForScreen(HotMusicView.class);
    }

    /** Shows a main screen by the category bar, opens about there and goes back. */
    static void aboutAndBack(String category, Class screen) throws Exception {
        Phone.choose(category);
        Phone.waitForScreen(screen);
        Phone.choose("about");
        Phone.waitForScreen(AboutView.class);
        Vector labels = Phone.find(Phone.current(), Label.class);
        // The same values Phone.boot writes into the jad as MIDlet-Name, MIDlet-Vendor and
        // MIDlet-Version.
        assertEquals("[MP3Tube, by Sample Studio, Version 1.0.0]", Phone.texts(Phone.current()).toString());
        // Starts at 1 so each label is compared with the one before; every label must lie strictly
        // lower.
        for (int i = 1; i < labels.size(); i++) {
            assertTrue(((Label) labels.elementAt(i)).y > ((Label) labels.elementAt(i - 1)).y);
        }
        Phone.choose("Back");
        Phone.waitForScreen(screen);
    }

    @Test
    public void aboutGoesBackToTheScreenItWasOpenedFrom() throws Exception {
        // Two different opening screens show that Back returns to the opener and not to a fixed
        // screen.
        aboutAndBack("search", SearchMenuView.class);
        aboutAndBack("download", DownloadView.class);
    }

    @Test
    public void zExitDestroysTheMidlet() throws Exception {
        Phone.choose("exit");
        // Waits until the emulator's current MIDlet is no longer this app's; the check below then
        // rules out any MP3Tube MIDlet.
        Phone.waitFor(new Phone.Check() {
            public boolean ok() {
                return org.microemu.MIDletBridge.getCurrentMIDlet() != Phone.midlet();
            }
        });
        assertFalse(org.microemu.MIDletBridge.getCurrentMIDlet() instanceof indexcorp.mp3tube.MP3TubeMidlet);
    }
}
