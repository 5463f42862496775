/*
 * Loads a JSON object from its source on every call and passes it through Checks.checkNotNull
 * before returning it.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonObjectSupplier implements ValueProvider {
  public final JsonObjectSource source;

  public JsonObjectSupplier(JsonObjectSource source) {
    this.source = source;
  }

  /**
   * Does what getJsonObject does, but is typed as Object for ValueProvider.
   */
  @Override
  public final Object get() {
    JSONObject jsonObject = source.load();
    Checks.checkNotNull(jsonObject);
    return jsonObject;
  }

  public final JSONObject getJsonObject() {
    JSONObject jsonObject = source.load();
    Checks.checkNotNull(jsonObject);
    return jsonObject;
  }
}
