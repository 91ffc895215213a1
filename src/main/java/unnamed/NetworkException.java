/*
 * Checked network failure that carries a message and logs a fixed retry notice when built.
 */
package unnamed;

public final class NetworkException extends Exception
{
    public NetworkException( String msg )
    {
        super( msg );
        Logger.log( 3, "Network Operation Error - Please retry again." );
    }
}
