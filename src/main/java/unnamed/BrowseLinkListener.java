/*
 * Builds the mobile YouTube watch URL from the video id that VideoDetailView reports statically,
 * logs it, and hands it to the platform when the command fires.
 */
package unnamed;

final class BrowseLinkListener
implements CommandListener {
    private VideoDetailView view;

    BrowseLinkListener(VideoDetailView detailView) {
        this.view = detailView;
    }

    public final void onCommand(CommandEvent event) {
        Logger.log(2, new StringBuffer("launch browser url: http://m.youtube.com/watch?v=").append(VideoDetailView.getVideoId()).toString());
        String str = new StringBuffer("http://m.youtube.com/watch?v=").append(VideoDetailView.getVideoId()).toString();
        VideoDetailView.openPlatformUrl(str);
    }
}
