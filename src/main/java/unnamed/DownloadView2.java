/*
 * Screen that downloads one track. startDownload fetches a bootstrap JSON document on the calling
 * thread, takes the audio url from it, and starts a Downloader that saves under the given file
 * name. A DownloadProgressTask thread then shows progress, reading this view's downloader, gauge
 * and cancel command through the static accessors. The static cancelled and showResult flags are
 * shared with that thread.
 */
package unnamed;

import indexcorp.mp3tube.MP3TubeMidlet;

import java.util.Vector;

public final class DownloadView2 extends BaseScreen implements CommandListener
{
    private String title = null;

    private String bootstrapUrl = null;

    private String fileName = null;

    private Form form = null;

    private Downloader downloader = null;

    private Gauge gauge = null;

    private Command2 cancelCommand = null;

    public static boolean cancelled = false;

    public static boolean showResult = true;

    private static byte[] downloadBytes = null;

    private static Vector downloadData = null;

    private static String mp3Source = null;

    private static String reqStatus = null;

    public DownloadView2(MP3TubeMidlet midlet, boolean flag)
    {
        super(midlet, false);
        
        setTitle("download");
        Layout layout = new Layout();
        layout.setMode(2);
        setLayout(layout);
        
        form = new Form(new FormLayout(2));
        placeComponent("North", form);

        form.addComponent(createLabel(""));
    }

    /**
     * The arguments are stored first because initDownloadView reads bootstrapUrl and fileName from
     * these fields. The form is cleared so it shows only this download's title, gauge and cancel
     * button.
     */
    public void startDownload(String title, String bootstrapUrl, String fileName)
    {
        this.title = title;
    	this.bootstrapUrl = bootstrapUrl;
    	this.fileName = fileName;

    	setLoading(true);
        form.removeAll();

        form.addComponent(createLabel(CommandEvent.toUtf8(this.title)));
        initDownloadView();
    }

    private void initDownloadView()
    {
    	gauge = new Gauge();
        gauge.setEditable(false);
        gauge.setShowPercentage(true);
        gauge.getStyle().setFgColor(0xffffff);
        gauge.setProgress(0);
  
        form.addComponent(gauge);
    	
    	// cancelled is reset for each download so that a progress thread started below is not
    	// stopped by an earlier cancellation. Clearing showResult makes that thread show an info
    	// alert rather than the completion dialog.
    	cancelled = false;
    	showResult = false;
        cancelCommand = new Command2("CANCEL");
        cancelCommand.addActionListener(new CancelCommandListener(this));
        
        form.addComponent(cancelCommand);

        downloadBytes = null;
        try {
    		downloadBytes = HttpFetcher.fetch(bootstrapUrl);
        	Logger.log(2, "bootstrapUrl:" + bootstrapUrl);
    	} catch (NetworkException e) {
    		Logger.log(3, "NetworkException: " + e);
    	}
        // downloadBytes is null here when the fetch threw NetworkException; that case shows the
        // no-network dialog and returns to the main screen.
        if (downloadBytes != null) {
            try {
            	downloadData = parseDownloadData(downloadBytes);
            	Logger.log(2, "vDownloadData:" + downloadData + " size: " + downloadData.size());
            } catch (Exception e) {
        		Logger.log(3, "Exception: " + e);
            }
    		setLoading(false);
            // downloadData is null after a JsonException in parseDownloadData, which has already
            // shown its own dialog, so nothing more is done.
            if (downloadData == null) {
                return;
            }

            downloader = new Downloader(mp3Source, fileName, "music");
            try {
            	downloader.start();

              // Launch download progress status task
              Thread t = new Thread(new DownloadProgressTask(this));
              t.start();
              
            } catch (Exception e) {
            	e.printStackTrace();
            }
        } else {
            setLoading(false);
            AlertDialog.show("download", "Needs network connection in order to download content.", "OK", null);
            MP3TubeMidlet.returnToMain();
        }
    }
    
    /**
     * Parses the bootstrap bytes as JSON and stores its "url" and "status" strings in the static
     * mp3Source and reqStatus. On success it returns an empty Vector, which the caller tests only
     * for null. On JsonException it shows an error dialog, returns to the main screen and returns
     * null.
     */
    private static Vector parseDownloadData(byte[] b)
	{
		Vector v = new Vector();
		JsonObject object;

		try {
			object = new JsonObject(new String(b));
			mp3Source = object.getString("url");
			reqStatus = object.getString("status");
			Logger.log(2, "mp3Source:" + mp3Source + "\n reqStatus:" + reqStatus);
		} catch (JsonException e) {
			AlertDialog.show("download", "Sorry, cannot download this video. Please try to download next time.", "OK", null);
			MP3TubeMidlet.returnToMain();
			return null;
		}
		
		return v;
	}
    
    private static Label createLabel(String text)
    {
        Label label = new Label(text);
        label.getStyle().setFgColor(0xffffff);
        label.getStyle().setAlignment(1);
        label.getStyle().setPadding(5, 5, 5, 5);

        return label;
    }
    public void onCommand(CommandEvent cmd) {
	}

	/**
	 * downloader is assigned only by initDownloadView after the bootstrap data parses, so this
	 * method expects a download to have been started.
	 */
	public void cancelDownload() {
    	downloader.cancel();
    	midlet.showDownloadView();
    	selectCategory(2);
	}

	static Downloader getDownloader(DownloadView2 view) {
		return view.downloader;
	}

	static Gauge getGauge(DownloadView2 view) {
		return view.gauge;
	}

	static Command2 getCancelCommand(DownloadView2 view) {
		return view.cancelCommand;
	}

	static void setCompleted(DownloadView2 view, boolean completed) {
	}
}
