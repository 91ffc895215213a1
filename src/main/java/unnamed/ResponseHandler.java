/*
 * Supplies the string that HttpFetcher's worker fetches as a URL, plus a shared ignored-response
 * notice.
 */
package unnamed;

public abstract class ResponseHandler
{
    public abstract String getBody();

    public static void logIgnored()
    {
        System.out.println( "Get response IGNORED" );
    }
}
