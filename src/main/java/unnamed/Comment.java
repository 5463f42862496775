package unnamed;

import com.google.gson.annotations.SerializedName;

/** A comment on a content item: who wrote it and what. */
public class Comment {
    @SerializedName("user_name")
    private String userName;
    @SerializedName("comments")
    private String comment;

    public String getUserName() {
        return userName;
    }

    public String getComment() {
        return comment;
    }
}
