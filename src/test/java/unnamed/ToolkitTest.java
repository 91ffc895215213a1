/*
 * Works the toolkit below the screens by direct key and pointer events on the root container. DOWN
 * keys must move the list's focus row by row and FIRE must open the focused video. A press, drag
 * and release must scroll the list by the drag distance and open nothing.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

/** The toolkit's rules under the screens: keys move and fire the focus, a drag scrolls instead of tapping. */
public class ToolkitTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.boot(true);
    }

    /**
     * Maps a game action to the device's key code and sends only the press, with no release.
     */
    static void key(int gameAction) throws Exception {
        RootContainer root = AppController.getInstance().getRootContainer();
        root.keyPressed(root.getKeyCode(gameAction));
    }

    @Test
    public void downMovesRowByRowAndFireOpensTheRowInFocus() throws Exception {
        ScrollList list = HotMusicView.getTopList((HotMusicView) Phone.current());
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        key(Canvas.DOWN);
        Phone.settle();
        // The test expects the first DOWN to land on row 0 and each later one to move a row, so
        // three presses leave index 2.
        assertEquals(2, list.getSelectedIndex());
        key(Canvas.FIRE);
        Phone.waitForScreen(VideoDetailView.class);
        // FIRE opens the video whose id is third in topVideoIds, the focused row.
        assertEquals(indexcorp.mp3tube.MP3TubeMidlet.topVideoIds.elementAt(2), VideoDetailView.getVideoId());
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
    }

    @Test
    public void aDragScrollsTheListAndOpensNothing() throws Exception {
        ScrollList list = HotMusicView.getTopList((HotMusicView) Phone.current());
        int top = list.y;
        RootContainer root = AppController.getInstance().getRootContainer();
        // Press at y 250 and drag through 200 to 150: 100 pixels upward in two moves, released
        // where the drag ended.
        root.pointerPressed(100, 250);
        root.pointerDragged(100, 200);
        root.pointerDragged(100, 150);
        root.pointerReleased(100, 150);
        Phone.settle();
        assertTrue(Phone.current() instanceof HotMusicView);
        // The list must move up by exactly the drag distance, and the release after a drag must
        // not count as a tap.
        assertEquals(top - 100, list.y);
    }
}
