package unnamed;

/** Base of the sign-in API's options: one flag, which ApiKey compares and hashes with its key. */
public class ApiOptionsBase {
    public boolean flag;
}
