package unnamed;

/** The content API's answer to a favourite added, checked or removed. */
public class FavoriteResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
