package unnamed;

/** Keys of client configuration values. */
public final class ConfigKeys {
    public static final String RESULT_KEY = "result";
}
