/*
 * Opens hot music rows into video detail and checks the detail against the server's own JSON for
 * that row. The views line and the single button are checked, and back returns to hot music with
 * "top" on the view stack. Other tests check that a failed load shows no earlier video's title and
 * clears the loading flag. A missing thumbnail must keep the title and button, and an unknown
 * video id must end the loading state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

import indexcorp.mp3tube.MP3TubeMidlet;

/** From hot music to a video's details, and back. */
public class VideoDetailTest {
    @BeforeClass
    public static void start() throws Exception {
        Phone.boot(true);
    }

    /**
     * Fetches the same list hot music shows, so a row number picks the same video on both sides.
     */
    static JSONObject video(int row) throws Exception {
        return new JSONObject(new String(Phone.fetch("/youtube/v3/videos?chart=mostPopular&maxResults=10"), "UTF-8"))
                .getJSONArray("items").getJSONObject(row);
    }

    static void open(int row) throws Exception {
        Phone.tapRow(HotMusicView.getTopList((HotMusicView) Phone.current()), row);
        Phone.waitForScreen(VideoDetailView.class);
        // A second settle drains the detail load the screen posted, so its texts are in place.
        Phone.settle();
    }

    @Test
    public void aTappedRowShowsThatVideosDetailsAndBackReturnsToHotMusic() throws Exception {
        open(1);
        JSONObject second = video(1);
        assertTrue(Phone.texts(Phone.current()).contains(second.getJSONObject("snippet").getString("title")));
        // The view count is shown as the server's viewCount followed by " views".
        assertTrue(Phone.texts(Phone.current()).contains(second.getJSONObject("statistics").getString("viewCount") + " views"));
        assertEquals(1, Phone.find(Phone.current(), Command2.class).size());
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
        // Back must pop the detail so the view stack's top is "top" again.
        assertEquals("top", MP3TubeMidlet.viewStack.peek());
        open(2);
        assertTrue(Phone.texts(Phone.current()).contains(video(2).getJSONObject("snippet").getString("title")));
        // Opening a second row must replace the earlier video's title, not keep it.
        assertFalse(Phone.texts(Phone.current()).contains(second.getJSONObject("snippet").getString("title")));
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
    }

    @Test
    public void aFailedLoadShowsNoEarlierVideoAndAMissingThumbnailKeepsPlay() throws Exception {
        String first = video(0).getJSONObject("snippet").getString("title");
        String second = video(1).getJSONObject("snippet").getString("title");
        open(0);
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
        // Every /youtube/ path answers 503 while row 1 opens, so its detail load fails.
        Phone.serve("/youtube/", 503, new byte[0]);
        open(1);
        Phone.server.removeContext("/youtube/");
        assertFalse(Phone.texts(Phone.current()).contains(first));
        // Even after a failed load, the loading flag must be cleared.
        assertFalse(BaseScreen.loading);
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
        // Only thumbnails fail here; the title and the single button must still appear.
        Phone.serve("/thumb/", 404, new byte[0]);
        open(1);
        Phone.server.removeContext("/thumb/");
        assertTrue(Phone.texts(Phone.current()).contains(second));
        assertEquals(1, Phone.find(Phone.current(), Command2.class).size());
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
    }

    @Test
    public void anUnknownVideoEndsTheLoadingState() throws Exception {
        // Called directly with an id the server does not know; the detail screen still shows and
        // loading must end.
        MP3TubeMidlet.openVideo("nosuchvideo");
        Phone.settle();
        assertTrue(Phone.current() instanceof VideoDetailView);
        assertFalse(BaseScreen.loading);
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
    }
}
