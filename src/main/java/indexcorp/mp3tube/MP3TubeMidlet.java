/*
 * Starts the app once, reads the API settings from the descriptor and picks a storage root, then
 * shows a splash while the event thread loads the hot music list. run fetches up to ten of the
 * most popular videos in category 10 as JSON. It fills the static top vectors, builds every screen
 * and shows the top one. The show methods switch screens through the controller. Only the top,
 * search and download screens push a name on viewStack. openVideo and returnToMain are static and
 * reach the midlet through BaseScreen.midlet instead of this.
 */
package indexcorp.mp3tube;

import java.util.Enumeration;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.file.FileSystemRegistry;

import unnamed.AboutView;
import unnamed.Bundle;
import unnamed.CommandEvent;
import unnamed.DownloadEditView;
import unnamed.DownloadView;
import unnamed.DownloadView2;
import unnamed.HelpView;
import unnamed.HotMusicView;
import unnamed.HttpFetcher;
import unnamed.JsonArray;
import unnamed.JsonException;
import unnamed.JsonObject;
import unnamed.KeyboardAwareMidlet;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.SearchMenuView;
import unnamed.SearchResultView;
import unnamed.SplashView;
import unnamed.VideoDetailView;

/** MP3Tube: hot music and search from YouTube, a video's details, its sound as an mp3, and the download history. */
public class MP3TubeMidlet extends KeyboardAwareMidlet implements Runnable {
    public static Stack viewStack = new Stack();
    public static String apiUrl;
    public static String apiKey;
    public static String downloadBaseUrl;
    public static Vector topVideoData;
    public static Vector topTitles = new Vector();
    public static Vector topCategories = new Vector();
    public static Vector topThumbs = new Vector();
    public static Vector topVideoIds = new Vector();
    public boolean isNetworkConnected;
    public boolean storagePermitted = true;
    private SplashView splash;
    private HotMusicView topView;
    private SearchMenuView searchView;
    private SearchResultView resultView;
    private VideoDetailView detailView;
    private DownloadView2 downloadProgressView;
    private DownloadView downloadView;
    private DownloadEditView editView;
    private AboutView aboutView;
    private HelpView helpView;

    protected void startApp() {
        // A controller already exists when startApp runs again, for example after a pause, so
        // returning here keeps one controller and one set of screens.
        if (getController() != null) {
            return;
        }
        // onCreate builds the AppController, which takes the display and starts the event thread,
        // so it must come before the show and post calls below.
        onCreate(null);
        apiUrl = getAttribute("MP3Tube-Api-Url", "https://www.googleapis.com");
        apiKey = getAttribute("MP3Tube-Api-Key", "");
        downloadBaseUrl = getAttribute("MP3Tube-Download-Url", "");
        // Phone memory is the default root; the loop switches to the memory card only if listRoots
        // reports a root named "e/".
        String root = "file:///c/";
        try {
            for (Enumeration roots = FileSystemRegistry.listRoots(); roots.hasMoreElements();) {
                if ("e/".equals(roots.nextElement())) {
                    root = "file:///e/";
                }
            }
            CommandEvent.basePath = root + "mp3tube/";
            CommandEvent.storageNote = root.equals("file:///e/") ? "The files are on the memory card."
                    : "The files are in the phone memory.";
            CommandEvent.ensureDirectory(CommandEvent.basePath);
        } catch (SecurityException e) {
            storagePermitted = false;
        }
        splash = new SplashView();
        getController().show(splash);
        // The fetch and screen building run later on the controller's event thread, so startApp
        // returns at once.
        getController().post(this);
    }

    /** On the event thread, behind the splash: loads the hot music list, then shows it. */
    public void run() {
        try {
            byte[] data = HttpFetcher.fetch(apiUrl + "/youtube/v3/videos?part=snippet&chart=mostPopular&videoCategoryId=10"
                    + "&maxResults=10&key=" + apiKey);
            JsonArray items = new JsonObject(new String(data)).getArray("items");
            Vector videos = new Vector();
            // For each item, the four values also go into the four static vectors, so index i in
            // each names the same video.
            for (int i = 0; i < items.length(); i++) {
                JsonObject snippet = items.getObject(i).getObject("snippet");
                Bundle video = new Bundle();
                video.put("title", snippet.getString("title"));
                video.put("category", snippet.getString("channelTitle"));
                video.put("default", snippet.getObject("thumbnails").getObject("default").getString("url"));
                video.put("videoId", items.getObject(i).getString("id"));
                videos.addElement(video);
                topTitles.addElement(video.get("title"));
                topCategories.addElement(video.get("category"));
                topThumbs.addElement(video.get("default"));
                topVideoIds.addElement(video.get("videoId"));
            }
            // topVideoData is set only after the whole list has parsed, while the four vectors
            // grow item by item.
            topVideoData = videos;
            isNetworkConnected = true;
        } catch (NetworkException e) {
            Logger.log(3, "MP3TubeMidlet", "hot music: " + e);
        } catch (JsonException e) {
            Logger.log(3, "MP3TubeMidlet", "hot music: " + e);
        }
        splash.stop();
        // The second argument is true only for the top, search and download screens.
        topView = new HotMusicView(this, true);
        searchView = new SearchMenuView(this, true);
        resultView = new SearchResultView(this, false);
        detailView = new VideoDetailView(this, false);
        downloadProgressView = new DownloadView2(this, false);
        downloadView = new DownloadView(this, true);
        editView = new DownloadEditView(this, false);
        aboutView = new AboutView(this, false);
        helpView = new HelpView(this, false);
        showTopView();
    }

    public void showTopView() {
        // This pushes "top" on every call, including each call from returnToMain.
        viewStack.push("top");
        topView.selectCategory(0);
        topView.renderUI();
        getController().show(topView);
    }

    public void showSearchView() {
        viewStack.push("search");
        // initUi runs only while searchField is still null.
        if (searchView.searchField == null) {
            searchView.initUi();
        }
        searchView.selectCategory(1);
        getController().show(searchView);
    }

    public void showDownloadView() {
        viewStack.push("download");
        downloadView.selectCategory(2);
        downloadView.renderUI();
        getController().show(downloadView);
    }

    /**
     * The edit, results, about and help screens are shown without pushing onto viewStack.
     */
    public void showDownloadEditView() {
        editView.renderUI();
        getController().show(editView);
    }

    public void showSearchResults() {
        getController().show(resultView);
    }

    public void showAbout() {
        getController().show(aboutView);
    }

    public void showHelp() {
        getController().show(helpView);
    }

    public void search(String query) {
        // The results screen is made current before the search starts.
        getController().show(resultView);
        resultView.search(query);
    }

    public static void openVideo(String id) {
        MP3TubeMidlet midlet = unnamed.BaseScreen.midlet;
        midlet.getController().show(midlet.detailView);
        midlet.detailView.loadVideo(id);
    }

    public void startDownload(String title, String url, String fileName) {
        getController().show(downloadProgressView);
        downloadProgressView.startDownload(title, url, fileName);
    }

    public static void returnToMain() {
        unnamed.BaseScreen.midlet.showTopView();
    }

    /**
     * platformRequest hands the URL to the phone; if it cannot be opened, the error is only
     * logged.
     */
    public void openUrl(String url) {
        try {
            platformRequest(url);
        } catch (ConnectionNotFoundException e) {
            Logger.log(3, "MP3TubeMidlet", "openUrl: " + e);
        }
    }
}
