package unnamed;

/** A director of a content item in the details answer. */
public class Person {
    private String name;

    public String getName() {
        return name;
    }
}
