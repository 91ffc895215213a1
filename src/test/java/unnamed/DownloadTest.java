/*
 * Drives downloads from hot music through video detail against the local test server. It checks
 * four things: the saved bytes equal the server's, a second download of the same video is refused,
 * a body sent chunked with no length is saved whole, and converter failures show an alert and
 * start no new Downloader. It also checks that cancel mid-download leaves no file and no record.
 * Record counts come from reopening DownloadStore each time.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

/** Downloading a video's mp3 from video detail, with progress, the already-downloaded refusal and cancel. */
public class DownloadTest {
    @BeforeClass
    public static void start() throws Exception {
        // Set before boot starts the server, to slow the chunks it sends, so
        // cancelLeavesNoFileAndNoEntry can tap cancel while a download is still running.
        System.setProperty("standin.chunkDelayMs", "60");
        Phone.boot(true);
    }

    /**
     * Resolved against user.home, so it points into the home that boot created only when called
     * after boot.
     */
    static File mp3(String title) {
        return new File(System.getProperty("user.home"), ".microemulator/filesystem/e/mp3tube/" + title + ".mp3");
    }

    static int entries() throws Exception {
        DownloadStore store = new DownloadStore("mp3tube");
        int size = store.getRecords().size();
        store.close();
        return size;
    }

    /** Opens row i of hot music and chooses download there. */
    static void download(int row) throws Exception {
        // Skips the category bar when hot music is already showing, as it is after a refused or
        // failed download.
        if (!(Phone.current() instanceof HotMusicView)) {
            Phone.choose("hot music");
            Phone.waitForScreen(HotMusicView.class);
        }
        Phone.tapRow(HotMusicView.getTopList((HotMusicView) Phone.current()), row);
        Phone.waitForScreen(VideoDetailView.class);
        // The second settle drains work the detail screen posted while loading, so its download
        // command is in place before it is chosen.
        Phone.settle();
        Phone.choose("download");
    }

    @Test
    public void downloadSavesTheServersBytesOnceAndRefusesTheSameVideoAgain() throws Exception {
        download(0);
        Phone.waitForScreen(DownloadView2.class);
        // Only the start is compared, since the directory text follows it.
        assertTrue(Phone.answer(true).startsWith("Download completed.\n\nFile is saved in directory mp3tube/"));
        // The expected bytes come straight from the server, so the file for row 0, Neon Lights,
        // must match them exactly.
        assertArrayEquals(Phone.fetch("/mp3/aB3dE5fG7hJ.mp3"), java.nio.file.Files.readAllBytes(mp3("Neon Lights").toPath()));
        assertEquals(1, entries());
        Phone.tap(DownloadView2.getCancelCommand((DownloadView2) Phone.current()));
        Phone.waitForScreen(DownloadView.class);
        download(0);
        assertEquals("This video is already downloaded.", Phone.answer(true));
        assertEquals(1, entries());
        Phone.choose("back");
        Phone.waitForScreen(HotMusicView.class);
    }

    @Test
    public void aChunkedMp3IsSavedAndAFailedConverterStartsNoDownload() throws Exception {
        // Served chunked with no length, so the app must read to end of stream; the file for row 2
        // must equal all 5000 bytes.
        byte[] mp3 = new byte[5000];
        mp3[0] = 'I';
        Phone.serve("/mp3/", 200, mp3);
        download(2);
        Phone.waitForScreen(DownloadView2.class);
        DownloadView2 view = (DownloadView2) Phone.current();
        assertTrue(Phone.answer(true).startsWith("Download completed."));
        Phone.server.removeContext("/mp3/");
        assertArrayEquals(mp3, java.nio.file.Files.readAllBytes(mp3("Moonlit Lullaby").toPath()));
        Phone.tap(DownloadView2.getCancelCommand(view));
        Phone.waitForScreen(DownloadView.class);
        // The record count and the finished Downloader are kept, so the end of the test can show
        // that neither failure added a record or replaced the Downloader.
        int before = entries();
        Downloader done = DownloadView2.getDownloader(view);
        // A 404 from the converter yields the network alert, not the sorry alert.
        Phone.serve("/convert/", 404, new byte[0]);
        download(3);
        assertEquals("Needs network connection in order to download content.", Phone.answer(true));
        Phone.server.removeContext("/convert/");
        Phone.waitForScreen(HotMusicView.class);
        // A 200 reply whose status is busy yields the sorry alert instead.
        Phone.serve("/convert/", 200, "{\"status\":\"busy\"}".getBytes());
        download(3);
        assertEquals("Sorry, cannot download this video. Please try to download next time.", Phone.answer(true));
        Phone.server.removeContext("/convert/");
        Phone.waitForScreen(HotMusicView.class);
        assertEquals(done, DownloadView2.getDownloader(view));
        assertEquals(before, entries());
    }

    @Test
    public void cancelLeavesNoFileAndNoEntry() throws Exception {
        int before = entries();
        download(1);
        Phone.waitForScreen(DownloadView2.class);
        final DownloadView2 view = (DownloadView2) Phone.current();
        // Waits until the Downloader exists and has made progress, so the cancel below hits a
        // download that is running.
        Phone.waitFor(new Phone.Check() {
            public boolean ok() {
                return DownloadView2.getDownloader(view) != null && DownloadView2.getDownloader(view).getProgress() > 0;
            }
        });
        Phone.tap(DownloadView2.getCancelCommand(view));
        Phone.waitForScreen(DownloadView.class);
        // Waits for the Downloader to stop before the file and record checks, so they don't race
        // its last writes.
        Phone.waitFor(new Phone.Check() {
            public boolean ok() {
                return !DownloadView2.getDownloader(view).isRunning();
            }
        });
        assertFalse(mp3("Summer Rain").exists());
        assertEquals(before, entries());
        assertTrue(Phone.labels().contains("> download"));
    }
}
