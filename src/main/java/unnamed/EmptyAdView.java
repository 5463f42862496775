package unnamed;

/** Placeholder for an ad object that could not be created. */
public final class EmptyAdView {
}
