package unnamed;

/** The ad client's services; this client keeps none that need setting up. */
public final class ServiceLocator {
    public static void ensureReady() {
    }
}
