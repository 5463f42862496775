package unnamed;

/** A genre of a content item in the details answer. */
public class Genre {
    private String name;

    public String getName() {
        return name;
    }
}
