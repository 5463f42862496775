/*
 * Its one method, load, returns a JSONObject; each implementation decides its source.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonObjectSource {
  JSONObject load();
}
