package unnamed;

/** Value a ProvidedValueFactory provides. */
public final class ProvidedValue {
}
