package unnamed;

/** The content API's answer to a posted comment. */
public class CommentResponse {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
