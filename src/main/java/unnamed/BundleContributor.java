package unnamed;

/** Writes its part into a Bundle passed as an Object. */
public interface BundleContributor {
    void writeTo(Object bundle);
}
