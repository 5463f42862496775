package unnamed;

/** The ad client's shared objects; this client keeps none that need setting up. */
public final class ClientSingletons {
    public static void ensureInitialized() {
    }
}
