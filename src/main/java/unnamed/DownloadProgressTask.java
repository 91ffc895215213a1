/*
 * Watches a DownloadView2's downloader on its own thread and copies its progress into the gauge
 * every half second. It stops when the shared cancelled flag is set or the downloader stops
 * running. When the downloader stops, the task reports the result, closes the downloader's streams
 * and starts a DownloadFinishTask, which reads this task's view field.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

final class DownloadProgressTask implements Runnable
	{
		final DownloadView2 view;

		DownloadProgressTask(DownloadView2 view)
		{
			this.view = view;
		}

		public void run()
		{
			while (true)
			{
				// A set cancelled flag ends the loop with no message and no gauge update.
				if (DownloadView2.cancelled)
					break;
				if (DownloadView2.getDownloader(view).isRunning())
				{
					DownloadView2.getGauge(view).setProgress(DownloadView2.getDownloader(view).getProgress());
					try
					{
						Thread.sleep(500L);
					}
					catch (InterruptedException e)
					{
						Logger.log(3, "[initDownload Exception I]");
					}
				}
				else
				{
					Alert alert = new Alert("Message");
					// This branch runs whenever isRunning is false, so the gauge shows 100 however
					// the download ended.
					DownloadView2.getGauge(view).setProgress(100);
					alert.setType(AlertType.INFO);
					alert.setString(DownloadView2.getDownloader(view).getMessage());
					alert.setTimeout(3000);
					DownloadView2.getDownloader(view).closeStreams();

					if (DownloadView2.showResult)
					{
						AlertDialog.show("download", "Download completed.\n\nFile is saved in directory mp3tube/ on memory card or phone memory.\n" + CommandEvent.storageNote, "OK", null);

						DownloadView2.getCancelCommand(view).setText("OK");
						DownloadView2.setCompleted(view, true);
					}
					else
					{
						AppController.getInstance().display().setCurrent(alert, AppController.getInstance().getRootContainer());
					}

					new Thread(new DownloadFinishTask(this)).start();
					break;
				}
			}
		}
	}
