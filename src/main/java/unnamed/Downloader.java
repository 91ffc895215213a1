/*
 * Downloads one URL into a file under CommandEvent.basePath on a background thread and records the
 * finished file in a DownloadStore. start launches run on a new thread, while other threads poll
 * getProgress, isRunning and getMessage and may call cancel through plain fields. run issues an
 * HTTP GET, creates the file and copies the body in chunks. It then either deletes the file on
 * cancel or saves a record. Every exit passes through a finally block that closes the store and
 * streams and clears active and running.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.file.FileConnection;

public final class Downloader implements Runnable
{
    //--------------------------
    //    CLASS VARIABLES
    //--------------------------
    private String url;
    /**
     * Guards start against a second launch. It is cleared in run's finally, so a finished instance
     * can be started again.
     */
    private boolean active;
    /**
     * Starts true in the constructor, so isRunning reports true even before start. It becomes
     * false only when run ends.
     */
    private boolean running;
    /**
     * Checked before opening the file, right after opening it and after each chunk read. Every
     * catch branch also sets it.
     */
    private boolean cancelled;

    private FileConnection file;
    private HttpConnection connection;
    private OutputStream output;
    private InputStream input;

    //-----------------------------------
    //     attribute for download
    //-----------------------------------    
    private long totalBytes = 0;
    private int downloadedBytes = 0;
    private String result;
    private String filePath;
    private String fileName;
    //-----------------------------------

    //---------------------------
    //    Initialization
    //---------------------------
    public Downloader( String pUrl, String fName,String subject )
    {
        url = pUrl;
        // basePath is read once here, so changing it later does not move this download.
        filePath = CommandEvent.basePath + fName;      
        fileName = fName;
        active = false;
        running = true;
    }

    public final int getProgress()
    {
        if ( downloadedBytes > 0 && totalBytes > 0 )
        {
            // The 100L promotes the product to long before dividing: 512000 of 1024000 bytes gives
            // 50.
            return ( int ) ( downloadedBytes * 100L/totalBytes );
        }

        return 0;
    }

    public final boolean isRunning()
    {
        return running;
    }

    public final String getMessage()
    {
        return result;
    }

    public final void cancel()
    {
        cancelled = true;
    }

    public final void start()
    {
        if ( !active )
        {
            active = true;

            // These streams are closed on the calling thread before the worker starts, so nothing
            // from an earlier run is reused.
            closeStreams();

            Thread t = new Thread( this );
            t.start();
        }
        else
        {
            // The checked Exception reaches the caller unchecked, through sneakyThrow.
            throw sneakyThrow( new Exception( "One instance for Download" ) );
        }
    }

    /**
     * Closes input, connection, output (flushing it first) and then the file. Each failure is
     * logged and the field is nulled anyway, so calling this again is harmless.
     */
    public final void closeStreams()
    {
        if ( input != null )
        {
            try { input.close(); }
            catch ( IOException ex ) { Logger.log( 2, "[DownloadManager] Exception I - ins.close()" ); }
            input = null;
        }

        if ( connection != null )
        {
            try { connection.close(); }
            catch ( IOException ex ) { Logger.log( 2, "[DownloadManager] Exception I - httpConnection.close()" ); }

            connection = null;
        }

        if ( output != null )
        {
            try { output.flush(); }
            catch ( IOException ex ) { Logger.log( 2, "[DownloadManager] Exception I - ops.flush()" ); }

            try { output.close(); }
            catch ( IOException ex ) { Logger.log( 2, "[DownloadManager] Exception I - ops.close()" ); }

            output = null;
        }

        if ( file != null )
        {
            try { file.close(); }
            catch ( IOException ex ) { Logger.log( 2, "[DownloadManager] Exception I - fileConnection.close()" ); }

            file = null;
        }

        System.gc();
    }

    public final void run()
    {
        DownloadStore store = null;
        try
        {
            running = true;   // when start download
            closeStreams();

            connection = ( HttpConnection ) Connector.open( url );
            connection.setRequestMethod( HttpConnection.GET );

            // Any other status goes to the generic catch, with result such as "HTTP Connection is
            // 404".
            if ( connection.getResponseCode() == HttpConnection.HTTP_OK )
            {
                if ( cancelled )
                {
                    // This exception is not an IOException, so the generic catch handles it and
                    // result becomes "Download cancel".
                    throw new Exception( "Download cancel" );
                }

                file = ( FileConnection ) Connector.open( filePath, Connector.READ_WRITE );

                if ( cancelled )
                {
                    file.delete();
                    throw new Exception( "Download cancel" );
                }

                if ( !file.exists() )
                {
                    file.create();
                }

                //--------------------
                //     open stream
                //--------------------                
                totalBytes = connection.getLength();

                // fall back to the header when the length is unknown
                if ( totalBytes <= 0 && connection.getHeaderField( "Content-Length" ) != null )
                {
                    // A header that is not a number throws here, and the generic catch handles it.
                    totalBytes = Long.parseLong( connection.getHeaderField( "Content-Length" ) );
                }

                input = connection.openInputStream();
                output = file.openOutputStream();

                //--------------------
                //      download
                //--------------------
                int bytesRead = 0;
                byte[] buffer = new byte[ 1024 ];

                // The read runs before the cancel check, so a cancel is noticed only after the
                // current chunk has been read and then dropped.
                while ( ( bytesRead = input.read( buffer ) ) != -1 && !cancelled )
                {
                    downloadedBytes += bytesRead;
                    output.write( buffer, 0, bytesRead );
                }

                //--------------------
                //    download end
                //--------------------
                output.flush();
                output.close();

                // Nulling the field stops closeStreams from flushing and closing it a second time.
                output = null;

                // Download Cancel
                if ( cancelled )
                {
                    file.delete();
                    throw new Exception( "Download cancel" );
                }
                else
                {
                    // Matching the totals makes getProgress report exactly 100 once the download
                    // succeeds.
                    totalBytes  =  downloadedBytes;
                    
                    //------------------
                    // Save downloads
                    //------------------
                    store = new DownloadStore( "mp3tube" );
                    store.addRecord( DownloadStore.toEntry(filePath,fileName) );
               
                    // DownloadView2 is told that a finished result is ready.
                    DownloadView2.showResult = true;
                    // download success
                }                

                file.close();
                input.close();
                connection.close();

                result = "Success";
            }
            else
            {
                throw new Exception( "HTTP Connection is " + connection.getResponseCode() );
            }
        }
        catch ( IOException ioex )
        {
            // Network failures show an alert and reset AppController. result is not set on this
            // path, so getMessage keeps its earlier value (null on a first run).
            DownloadView2.cancelled = true;
            Logger.log( 2, "Cannot download - IOException: " + ioex.toString() );
            
            cancelled = true;
            
            AlertDialog.show( "download", "Needs network connection in order to download content.", "OK", null );
            AppController.getInstance().reset();

        }
        catch ( NullPointerException nex )
        {
            DownloadView2.cancelled = true;
            Logger.log( 2, "Cannot download - NullPointerException: " + nex.toString() );
            
            cancelled = true;
            
            AlertDialog.show( "download", "Error occur. Cannot download now, please try again", "OK", null );
            AppController.getInstance().reset();

        }
        catch ( SecurityException sex )
        {
            DownloadView2.cancelled = true;
            Logger.log( 2, "Cannot download - SecurityException: " + sex.toString() );
            
            cancelled = true;
            
            AlertDialog.show( "download", "Please allow application permission to download content.", "OK", null );
            AppController.getInstance().reset();

        }
        catch ( Exception ex )
        {
            DownloadView2.cancelled = true;
            DownloadView2.showResult = false;
            Logger.log( 2, "Cannot download - Exception: " + ex.toString() );
            
            cancelled = true;

            // An exception with a blank message falls back to its toString, so result is never
            // left empty by this branch.
            if ( ex.getMessage() == null || ex.getMessage().trim().equals( "" ) )
            {
                result = ex.toString();
            }
            else
            {
                result = ex.getMessage();
            }
        }
        finally
        {
            // The store exists only if the download reached the saving step.
            if ( store != null )
            {
                store.close();
            }

            //-----------------   
            // download end
            //-----------------
            closeStreams();

            // These are cleared last, after all resources are released, so a poller that sees
            // running false finds nothing still open.
            active = false;
            running = false;
        }
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow( Throwable thrown ) throws T
    {
        throw ( T ) thrown;
    }
}
