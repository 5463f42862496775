package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

/**
 * Holds an API key.
 */
public final class ApiKey extends ApiOptionsBase implements Api.ApiOptions.HasOptions {
  public final String apiKey;

  /**
   * Constructs an object with an API key.
   *
   * @param apiKey The API key; must not be empty.
   */
  public ApiKey(String apiKey, ConstructorMarker unused) {
    this.apiKey = Preconditions.checkNotEmpty(apiKey, "A valid API key must be provided");
  }

  /** Returns the API key for this object. */
  public final String getApiKey() {
    return apiKey;
  }

  @Override
  public final ApiKey clone() {
    return new ApiKey(Preconditions.checkNotEmpty(apiKey), null);
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof ApiKey)) {
      return false;
    }
    ApiKey that = (ApiKey) obj;
    // Keys that are equal but have different inherited flags are not equal; hashCode uses the flag
    // too.
    return Objects.equal(apiKey, that.apiKey) && super.flag == that.flag;
  }

  @Override
  public final int hashCode() {
    // A true flag adds 0 and a false flag adds 1, matching equals.
    return Objects.hashCode(apiKey) + (1 ^ (super.flag ? 1 : 0));
  }
}
