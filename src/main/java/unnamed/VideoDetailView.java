/*
 * Shows one video's details fetched from the YouTube Data API and starts its audio download.
 * loadVideo builds the request from apiUrl, the key and the id, and parseVideoData copies the
 * first item's title, description, thumbnail URLs, duration and view count into static fields.
 * refreshView then rebuilds contentForm from those fields. Because that state is static it is
 * shared by all instances and reflects only the most recently loaded video, and downloadVideo and
 * getVideoId read it later, so loadVideo has to run before a download makes sense. onCommand
 * routes back navigation by the top of the midlet's view stack and starts downloads only when
 * storage is permitted.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;

public final class VideoDetailView
extends BaseScreen
implements CommandListener, CategoryListener {
    private Link backCommand;
    private Link downloadCommand;
    /**
     * Requests several parts of the video resource with the comma list URL-encoded as %2C;
     * loadVideo appends the key and id on each request, and only the first returned item is read
     * even though up to 20 are allowed.
     */
    private String apiUrl = MP3TubeMidlet.apiUrl + "/youtube/v3/videos?part=id%2Csnippet%2CcontentDetails%2Cplayer%2Cstatistics%2Cstatus%2CtopicDetails&maxResults=20";
    /**
     * These static fields are written by loadVideo and parseVideoData and read by refreshView,
     * downloadVideo and getVideoId.
     */
    private static byte[] responseData;
    private Vector videoData;
    private static String videoTitle;
    private static String videoDescription;
    private static String defaultThumbUrl;
    private static String mediumThumbUrl;
    private static String videoDuration;
    private static String viewCount;
    private static String videoId;
    private Form contentForm;
    private Vector downloadedFiles;

    /**
     * Fills contentForm with a default thumbnail and empty title, views and description items, so
     * the screen has its final shape before any data arrives.
     */
    public VideoDetailView(MP3TubeMidlet appMidlet, boolean flag) {
        super(appMidlet, false);
        this.setTitle("video detail");
        Layout border = new Layout();
        border.setMode(2);
        this.setLayout(border);
        this.contentForm = new Form(new FormLayout(2));
        this.placeComponent("Center", this.contentForm);
        try {
            Label defaultThumb = new Label(Image2.createImage("/preview_default.png"));
            this.contentForm.addComponent(defaultThumb);
        }
        catch (IOException e) {
            Logger.log(3, "DetailView", new StringBuffer("IOException: ").append((Object)e).toString());
        }
        this.contentForm.addComponent(VideoDetailView.createTitleItem(""));
        this.contentForm.addComponent(VideoDetailView.createViewsItem(""));
        this.contentForm.addComponent(VideoDetailView.createDescriptionItem(""));
        this.setCommandListener(this);
        this.backCommand = new Link("back");
        Image2 downloadIcon = CommandEvent.loadImageFromResource("icons/icon_download.png");
        this.downloadCommand = new Link("download", downloadIcon);
        this.addToolbarCommand(this.downloadCommand);
        this.addCommand(this.backCommand);
        this.setBackCommand(this.backCommand);
    }

    /**
     * Stores the id statically first so parseVideoData can put it into the bundle, and clears
     * responseData so a failed fetch cannot leave an earlier response to be parsed.
     */
    public final void loadVideo(String id) {
        videoId = id;
        String url = new StringBuffer(String.valueOf(this.apiUrl)).append("&key=").append(MP3TubeMidlet.apiKey).append("&id=").append(id).toString();
        BaseScreen.setLoading(true);
        responseData = null;
        try {
            // the API key is left out of the log
            Logger.log(1, "DetailView", new StringBuffer("initVideoData URL: ").append(this.apiUrl).append("&id=").append(id).toString());
            responseData = HttpFetcher.fetch(url);
        }
        catch (NetworkException e) {
            Logger.log(3, "DetailView", new StringBuffer("initVideoData NetworkException: ").append((Object)e).toString());
            this.contentForm.removeAll();
            BaseScreen.setLoading(false);
        }
        if (responseData != null) {
            try {
                this.videoData = VideoDetailView.parseVideoData(responseData);
                Logger.log(1, "vVideoData", new StringBuffer(" size: ").append(this.videoData.size()).append(" vVideoData").append((Object)this.videoData).toString());
            }
            catch (Exception e) {
                Logger.log(3, "DetailView", new StringBuffer(" vVideoData Exception: ").append((Object)e).toString());
            }
            // refreshView runs even when parsing threw, and then shows whatever the static fields
            // last held; it is also where the loading indicator is cleared on success.
            this.refreshView();
        }
        Logger.log(2, "DetailView", new StringBuffer("views:").append(MP3TubeMidlet.viewStack).toString());
    }

    /**
     * Returns null when the text is not a JSON object, an empty vector when an expected field is
     * missing, and otherwise one Bundle. On a missing field, the static fields assigned before it
     * keep their new values and the later ones keep values from an earlier video.
     */
    private static Vector parseVideoData(byte[] data) {
        Vector videos = new Vector();
        JsonObject root = null;
        try {
            root = new JsonObject(new String(data));
        }
        catch (JsonException e) {
            Logger.log(3, "DetailView", new StringBuffer("parseVideoData - Not a JSON object. Error:").append((Object)e).toString());
            return null;
        }
        try {
            JsonArray items = root.getArray("items");
            JsonObject item = items.getObject(0);
            videoTitle = item.getObject("snippet").getString("title");
            videoDescription = item.getObject("snippet").getString("description");
            defaultThumbUrl = item.getObject("snippet").getObject("thumbnails").getObject("default").getString("url");
            mediumThumbUrl = item.getObject("snippet").getObject("thumbnails").getObject("medium").getString("url");
            videoDuration = item.getObject("contentDetails").getString("duration");
            viewCount = item.getObject("statistics").getString("viewCount");
            Logger.log(2, "parsePlaylistData", new StringBuffer("JSON parsed title: ").append(videoTitle).toString());
            Logger.log(2, "parsePlaylistData", new StringBuffer("JSON parsed description: ").append(videoDescription).toString());
            Logger.log(2, "parsePlaylistData", new StringBuffer("JSON parsed default thumbnail: ").append(defaultThumbUrl).toString());
            Logger.log(2, "parsePlaylistData", new StringBuffer("JSON parsed medium thumbnail: ").append(mediumThumbUrl).toString());
            Logger.log(2, "parsePlaylistData", new StringBuffer("JSON parsed duration: ").append(videoDuration).toString());
            Logger.log(2, "parsePlaylistData", new StringBuffer("JSON parsed viewCount: ").append(viewCount).toString());
            Logger.log(2, "parsePlaylistData", "---------------------------");
            Bundle video = new Bundle();
            video.put("title", videoTitle);
            video.put("description", videoDescription);
            video.put("default", defaultThumbUrl);
            video.put("medium", mediumThumbUrl);
            video.put("duration", videoDuration);
            video.put("viewCount", viewCount);
            // The id comes from the static set by loadVideo, not from the JSON.
            video.put("videoId", videoId);
            videos.addElement(video);
        }
        catch (JsonException e) {
            Logger.log(3, "parseVideoData", new StringBuffer("JSON no result. Error:").append((Object)e).toString());
        }
        Logger.log(1, "parsePlaylistData", "---------------------------\n\n");
        return videos;
    }

    /**
     * Adds, in order, the medium thumbnail, a Play button whose listener receives this view, the
     * title, the view count and the description. Margins are zeroed in the normal, selected and
     * pressed styles so the button keeps the same size in every state.
     */
    private void refreshView() {
        this.contentForm.removeAll();
        Label thumb = null;
        Command2 viewOnYoutube = null;
        try {
            Image2 thumbImage = CommandEvent.loadImage(mediumThumbUrl);
            thumb = new Label(thumbImage);
            viewOnYoutube = new Command2("Play");
            viewOnYoutube.addActionListener(new BrowseLinkListener(this));
            Logger.log(2, new StringBuffer("[BUTTON] width:").append(viewOnYoutube.getWidth()).append(" height:").append(viewOnYoutube.getHeight()).toString());
            viewOnYoutube.getStyle().setPadding(0, 0, 0, 0);
            viewOnYoutube.getStyle().setMargin(0, 0, 0, 0);
            viewOnYoutube.getSelectedStyle().setMargin(0, 0, 0, 0);
            viewOnYoutube.getPressedStyle().setMargin(0, 0, 0, 0);
        }
        catch (Exception e) {
            Logger.log(3, "DetailView", new StringBuffer("refreshView: ").append((Object)e).toString());
        }
        this.contentForm.addComponent(thumb);
        this.contentForm.addComponent(viewOnYoutube);
        this.contentForm.addComponent(VideoDetailView.createTitleItem(CommandEvent.toUtf8(videoTitle)));
        // String.valueOf turns a null view count into the text "null views" rather than throwing.
        this.contentForm.addComponent(VideoDetailView.createViewsItem(new StringBuffer(String.valueOf(viewCount)).append(" views").toString()));
        this.contentForm.addComponent(VideoDetailView.createDescriptionItem(CommandEvent.toUtf8(videoDescription)));
        BaseScreen.setLoading(false);
    }

    private static Label createTitleItem(String content) {
        Label contentLabel = new Label(content);
        contentLabel.getStyle().setFgColor(16777215);
        contentLabel.getStyle().setAlignment(1);
        contentLabel.getStyle().setPadding(5, 5, 5, 5);
        return contentLabel;
    }

    private static Label createViewsItem(String tags) {
        Label viewsLabel = new Label(tags);
        viewsLabel.getStyle().setFgColor(13421772);
        viewsLabel.getStyle().setFont(Colors.createFont(0, 0, 8));
        viewsLabel.getStyle().setAlignment(1);
        viewsLabel.getStyle().setPadding(5, 5, 5, 5);
        return viewsLabel;
    }

    /**
     * Builds a read-only text area that grows with its content and takes the "Label" UIID, so it
     * is styled like the labels above it.
     */
    private static InfoItem createDescriptionItem(String content) {
        InfoItem textView = new InfoItem(content, 2, 10);
        textView.setEditable(false);
        textView.setGrowByContent(true);
        textView.setUIID("Label");
        textView.getStyle().setFgColor(16777215);
        textView.getStyle().setBgColor(1052688);
        textView.getStyle().setAlignment(1);
        textView.getStyle().setPadding(5, 5, 5, 5);
        textView.getStyle().setFont(Colors.createFont(0, 0, 8));
        return textView;
    }

    /**
     * Hands the URL to MIDlet.platformRequest; any exception is swallowed, so callers get no sign
     * of failure.
     */
    public static void openPlatformUrl(String url) {
        try {
            BaseScreen.midlet.platformRequest(url);
        }
        catch (IllegalArgumentException e) {
            return;
        }
        catch (Exception e) {
            return;
        }
    }

    public final void onCategorySelected(int index) {
    }

    /**
     * The remote URL is downloadBaseUrl plus the video id, and the local path is basePath plus the
     * sanitized title with ".mp3". Existing records are scanned for that file name; a match shows
     * an alert and stops, and otherwise the midlet's startDownload takes over. The finally block
     * closes the store on every path, including the early returns.
     */
    private void downloadVideo() {
        String videoUrl = new StringBuffer(String.valueOf(MP3TubeMidlet.downloadBaseUrl)).append(videoId).toString();
        // String.valueOf turns a null title into "null" before sanitizing, so a missing title
        // still yields a file name.
        String downloadTitle = new StringBuffer(VideoDetailView.toFileName(String.valueOf(videoTitle))).append(".mp3").toString();
        String downloadPath = new StringBuffer(String.valueOf(CommandEvent.basePath)).append(downloadTitle).toString();
        DownloadStore mp3Tubeds = null;
        try {
            boolean alreadyDownloaded = false;
            mp3Tubeds = new DownloadStore("mp3tube");
            this.downloadedFiles = mp3Tubeds.getRecords();
            Logger.log(2, new StringBuffer("download MP3 - vData size: ").append(this.downloadedFiles.size()).append(" | downloadTitle: ").append(downloadTitle).toString());
            if (this.downloadedFiles != null && this.downloadedFiles.size() > 0) {
                int i = 0;
                while (i < this.downloadedFiles.size()) {
                    if (this.downloadedFiles.elementAt(i) != null) {
                        String mp3 = (String)this.downloadedFiles.elementAt(i);
                        String title = DownloadStore.parseTitle(mp3);
                        Logger.log(2, new StringBuffer("DetailView - downloaded MP3: title ").append(title).toString());
                        // The comparison ignores case, so "Song.mp3" counts as already downloaded
                        // when the history holds "song.MP3".
                        if (downloadTitle.equalsIgnoreCase(title)) {
                            alreadyDownloaded = true;
                        }
                    }
                    ++i;
                }
            }
            if (alreadyDownloaded) {
                Logger.log(1, new StringBuffer("DetailView - This video is already downloaded. Title: ").append(downloadTitle).toString());
                AlertDialog.show("video detail", "This video is already downloaded.", "OK", null);
                return;
            }
            BaseScreen.midlet.startDownload(videoTitle, videoUrl, downloadTitle);
            Logger.log(1, "DetailView - download complete");
            return;
        }
        catch (RecordStoreFullException e) {
            Logger.log(3, new StringBuffer("DetailView - addToFavorite() RecordStoreFullException: ").append((Object)e).toString());
            return;
        }
        catch (RecordStoreNotFoundException e) {
            Logger.log(3, new StringBuffer("DetailView - addToFavorite() RecordStoreNotFoundException: ").append((Object)e).toString());
            return;
        }
        catch (RecordStoreException e) {
            Logger.log(3, new StringBuffer("DetailView - addToFavorite() RecordStoreException: ").append((Object)e).toString());
            return;
        }
        finally {
            if (mp3Tubeds != null) {
                mp3Tubeds.close();
                mp3Tubeds = null;
            }
        }
    }

    /**
     * Replaces '/', '\\' and '%' with '_', so "AC/DC 50%" becomes "AC_DC 50_".
     */
    private static String toFileName(String title) {
        return title.replace('/', '_').replace('\\', '_').replace('%', '_');
    }

    /**
     * Back peeks at the midlet's view stack: "top" returns to the top view and "search" returns to
     * the search results. Any other value leaves this screen showing, because the download check
     * below does not match the back command.
     */
    public final void onCommand(CommandEvent event) {
        String vTopPeek;
        Link cmd = event.getCommand();
        Logger.log(2, "DetailView", new StringBuffer("cmd:").append(cmd).toString());
        if (cmd == this.backCommand) {
            Logger.log(2, "DetailView", new StringBuffer("views:").append(MP3TubeMidlet.viewStack.peek()).toString());
            vTopPeek = MP3TubeMidlet.viewStack.peek().toString();
            if (vTopPeek == "top") {
                BaseScreen.midlet.showTopView();
                return;
            }
            if (vTopPeek == "search") {
                BaseScreen.midlet.showSearchResults();
                return;
            }
        }
        if (cmd == this.downloadCommand) {
            Logger.log(2, "start to download");
            if (BaseScreen.midlet.storagePermitted) {
                this.downloadVideo();
                return;
            }
            AlertDialog.show("video detail", "Please allow permission for application to read/write data first.", "OK", null);
            return;
        }
    }

    /**
     * Package-level access to the id of the video most recently passed to loadVideo.
     */
    static String getVideoId() {
        return videoId;
    }
}
