/*
 * Runs once a download stops: after a two-second pause it relabels the view's cancel command as OK
 * and marks the view completed.
 */
package unnamed;

final class DownloadFinishTask
	implements Runnable
{
	private DownloadProgressTask task;

	DownloadFinishTask(DownloadProgressTask task)
	{
		this.task = task;
	}

	public void run()
	{
		try
		{
			Thread.sleep(2000L);
		}
		catch (InterruptedException e)
		{
			Logger.log(3, "[initDownload Exception II]");
		}

		DownloadView2.getCancelCommand(task.view).setText("OK");
		DownloadView2.setCompleted(task.view, true);
	}
}
