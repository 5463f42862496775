package unnamed;

import com.google.gson.annotations.SerializedName;

/** The content API's answer to a sign-up or login: its status and message, and the user with a session key. */
public class UserInfo {
    private String status;
    private String message;
    @SerializedName("user_id")
    private String id;
    private String name;
    private String email;
    @SerializedName("session_key")
    private String sessionKey;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
