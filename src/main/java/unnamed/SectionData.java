package unnamed;

import java.util.List;

/** A home section of the content API: a titled genre with its movies and series. */
public class SectionData {
    private String id;
    private String title;
    private List<MovieItem> items;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<MovieItem> getItems() {
        return items;
    }
}
