/*
 * When an entry in the download history list is chosen, takes the stored record at the list's
 * selected index, extracts its file name through DownloadStore, and tells the user in an alert to
 * open that file from the file application.
 */
package unnamed;

final class DownloadItemListener
implements CommandListener {
    private DownloadView view;

    DownloadItemListener(DownloadView view) {
        this.view = view;
    }

    public final void onCommand(CommandEvent event) {
        Logger.log(2, new StringBuffer("DownloadView item index:").append(DownloadView.getDownloadList(this.view).getSelectedIndex()).toString());
        String entry = (String)DownloadView.getDownloadNames(this.view).elementAt(DownloadView.getDownloadList(this.view).getSelectedIndex());
        String title = DownloadStore.parseFileName(entry);
        AlertDialog.show("download history", new StringBuffer("Please go to file application and open ").append(title).toString(), "OK", null);
    }
}
