package unnamed;

/** Listener a custom-event adapter reports to. */
public interface MediationEventListener {
}
