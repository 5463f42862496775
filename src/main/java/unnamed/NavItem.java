package unnamed;

/** A drawer entry: its icon's drawable name and its title. */
public class NavItem {
    private final String image;
    private final String name;

    public NavItem(String image, String name) {
        this.image = image;
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }
}
