package unnamed;

/** Holder of the application context. */
public final class AppContextHolder {
}
