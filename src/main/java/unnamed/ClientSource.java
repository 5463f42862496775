package unnamed;

/** Client whose configuration is read for its identity. */
public interface ClientSource {
    Config getConfig();

    Identity getIdentity();

    interface Config {
        Object getValue(String id, String key);
    }

    interface Identity {
        String getId();
    }
}
