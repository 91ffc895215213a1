/*
 * Handles the cancel command by flagging and stopping the view's download.
 */
package unnamed;

final class CancelCommandListener implements CommandListener {
    private DownloadView2 view;
	CancelCommandListener(DownloadView2 downloadView) {
    	view = downloadView;
    }
    public void onCommand(CommandEvent cmd) {
    	// Static, so the flag is shared by every DownloadView2.
    	DownloadView2.cancelled = true;
    	view.cancelDownload();
	}
}
