package unnamed;

/** The server's answer to a movie request; its caller reads only the HTTP status. */
public class MovieRequestResponse {
}
