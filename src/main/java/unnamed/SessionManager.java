/*
 * Stores each value as Gson JSON in a private SharedPreferences file: the user and subscription go
 * under their own keys in "session", and settings are read from "app_settings". Every read falls
 * back to "{}" when a key is absent, so a missing entry yields an object with its field
 * initialisers and Java defaults rather than null. This lets getters such as getPlanId() chain
 * without a null check. Writes use apply(), so they reach disk asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The signed-in user and their subscription, kept in the "session" preferences (clear() wipes them), and the app
 * settings the screens read (app config, preferences, Stripe settings) from the "app_settings" preferences, with
 * their defaults while none are stored.
 */
public class SessionManager {
    private final Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * The "{}" default turns a missing key into an empty object; for example,
     * getSubscriptionCount() on a fresh install returns 0 instead of throwing.
     */
    private <T> T read(String name, String key, Class<T> type) {
        return new Gson().fromJson(prefs(name).getString(key, "{}"), type);
    }

    /**
     * This always writes to "session"; nothing in this class writes to "app_settings".
     */
    private void save(String key, Object value) {
        prefs("session").edit().putString(key, new Gson().toJson(value)).apply();
    }

    public void saveUser(UserInfo userInfo) {
        save("user", userInfo);
    }

    public void clearUser() {
        prefs("session").edit().remove("user").apply();
    }

    public UserInfo getUserInfo() {
        return read("session", "user", UserInfo.class);
    }

    public void saveSubscription(SubscriptionDetails subscriptionDetails) {
        save("subscription", subscriptionDetails);
    }

    public void clearSubscription() {
        prefs("session").edit().remove("subscription").apply();
    }

    public SubscriptionDetails getSubscriptionDetails() {
        return read("session", "subscription", SubscriptionDetails.class);
    }

    /**
     * Each call reads and parses the stored JSON again, because no value is cached.
     */
    public int getSubscriptionCount() {
        return getSubscriptionDetails().getSubscriptionCount();
    }

    public long getPlanId() {
        return getSubscriptionDetails().getPlanId();
    }

    /**
     * Removes the user, the subscription and any other key in "session", while "app_settings" is
     * left untouched.
     */
    public void clear() {
        prefs("session").edit().clear().apply();
    }

    public AppSettings getAppConfig() {
        return read("app_settings", "app_config", AppSettings.class);
    }

    public Preferences getPreferences() {
        return read("app_settings", "preferences", Preferences.class);
    }

    public StripeSettings getStripeSettings() {
        return read("app_settings", "stripe_settings", StripeSettings.class);
    }

    /**
     * The initialisers supply empty nested objects when the stored JSON lacks them or the key is
     * absent.
     */
    public static class AppSettings {
        private LinkConfig linkConfig = new LinkConfig();
        private HomeSettings homeSettings = new HomeSettings();

        public LinkConfig getLinkConfig() {
            return linkConfig;
        }

        public HomeSettings getHomeSettings() {
            return homeSettings;
        }
    }

    public static class HomeSettings {
        private boolean genreVisible;
        private boolean countryVisible;

        public boolean isGenreVisible() {
            return genreVisible;
        }

        public boolean isCountryVisible() {
            return countryVisible;
        }
    }

    public static class Preferences {
        private Setting layout = new Setting();

        public Setting getLayout() {
            return layout;
        }
    }

    public static class Setting {
        private String value;

        public String getValue() {
            return value;
        }
    }
}
