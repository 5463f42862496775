/*
 * remainingDurations queries the session's key status once and hands the map to parseDuration for
 * each of two keys, pairing the results as license first, playback second.
 */
package unnamed;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

/**
 * Reads the remaining durations of the DRM license and playback.
 */
public final class RemainingDurations {
  public static Pair<Long, Long> remainingDurations(final DrmSession sessionId) {
    final Map<String, String> licenseProperties = sessionId.queryKeyStatus();
    if (licenseProperties == null) {
      // A null status map yields a null Pair rather than a pair of defaults, so callers must check
      // for null.
      return null;
    }
    return new Pair<>(parseDuration(licenseProperties, "LicenseDurationRemaining"), parseDuration(licenseProperties, "PlaybackDurationRemaining"));
  }
  
  public static long parseDuration(final Map<String, String> properties, final String property) {
    try {
      final String value;
      if (properties != null && (value = properties.get(property)) != null) {
        return Long.parseLong(value);
      }
    } catch (final NumberFormatException ignored) {
      
    }
    // A missing map, a missing key and non-numeric text all fall back to this value, which is
    // Long.MIN_VALUE + 1; for example "abc" returns it.
    return -9223372036854775807L;
  }
}
