package unnamed;

/** Marks a holder of a custom-event adapter and its listener. */
public interface CustomEventCallback {
}
