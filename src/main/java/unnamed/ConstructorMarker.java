package unnamed;

/** Marker type of ApiKey's second constructor parameter; callers pass null. */
public final class ConstructorMarker {
    private ConstructorMarker() {
    }
}
