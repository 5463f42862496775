package unnamed;

import java.util.List;

/** A home section as its row shows it: a title and its cards. */
public class SectionItem {
    private String id;
    private String title;
    private List<ListItem> items;

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ListItem> getItems() {
        return items;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
    }
}
