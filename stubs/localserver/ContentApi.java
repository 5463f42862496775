/*
 * The content API's part of the local server, in place of the app's content server (ApiClient). Each version path of
 * stubs/localserver/data/content.json ("accounts": /v130/ and /v100/, as AdManager picks them) takes calls with HTTP basic
 * auth of that version's account and the "API-KEY" header "api_key"; others get HTTP 401. It keeps the users in memory,
 * seeded from that file: POST signup (email, password, name), email_login (email, password), phone_login (uid, phone),
 * facebook_login (uid, name, email, photo_url), google_login (uid, email, name, photo_url, phone): a provider's user is
 * found by its id, else by email, else created; each login answers the user with a new session key. GET
 * subscription_status and subscription_history (user_id): the user's current plan (none for a new user) and the active
 * and expired subscriptions (PaymentApi records new ones). Answers are JSON with "status" "success", or "error" and a "message".
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ContentApi {
    private static final Map<LocalServer, ContentApi> APIS = new HashMap<>();
    private final JsonObject data;
    private final JsonArray users;

    ContentApi(JsonObject data) {
        this.data = data;
        this.users = data.getAsJsonArray("users");
    }

    public static void register(LocalServer server) throws IOException {
        ContentApi api = new ContentApi(new JsonParser().parse(server.data("content.json")).getAsJsonObject());
        for (String version : api.data.getAsJsonObject("accounts").keySet()) {
            server.handle(version, exchange -> api.serve(version, exchange));
        }
        APIS.put(server, api);
    }

    /** The content API registered on this server, for the server's other parts (PaymentApi, DetailsApi). */
    static ContentApi of(LocalServer server) {
        return APIS.get(server);
    }

    /** True when the call carries the API key and the basic-auth account of its version path. */
    boolean authorized(String version, HttpExchange exchange) {
        JsonArray account = data.getAsJsonObject("accounts").getAsJsonArray(version);
        String basic = "Basic " + Base64.getEncoder().encodeToString((account.get(0).getAsString() + ":"
                + account.get(1).getAsString()).getBytes(StandardCharsets.UTF_8));
        return basic.equals(exchange.getRequestHeaders().getFirst("Authorization"))
                && data.get("api_key").getAsString().equals(exchange.getRequestHeaders().getFirst("API-KEY"));
    }

    private synchronized void serve(String version, HttpExchange exchange) throws IOException {
        Map<String, String> in = LocalServer.params(exchange);
        JsonObject answer = null;
        boolean authorized = authorized(version, exchange);
        if (authorized) {
            switch (exchange.getRequestURI().getPath().substring(version.length())) {
                case "signup": answer = signUp(in); break;
                case "email_login": answer = emailLogin(in); break;
                case "phone_login": answer = providerLogin("phone_uid", in); break;
                case "facebook_login": answer = providerLogin("facebook_id", in); break;
                case "google_login": answer = providerLogin("google_id", in); break;
                case "subscription_status": answer = subscriptions(find("user_id", in.get("user_id")), false); break;
                case "subscription_history": answer = subscriptions(find("user_id", in.get("user_id")), true); break;
                default: break;
            }
        }
        int code = !authorized ? 401 : answer == null ? 404 : 200;
        if (answer == null) {
            answer = error(code == 401 ? "Wrong API key or account" : "Not found");
        }
        LocalServer.send(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    JsonObject find(String field, String value) {
        for (JsonElement user : users) {
            JsonElement own = user.getAsJsonObject().get(field);
            if (value != null && !value.isEmpty() && own != null && value.equals(own.getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject newUser() {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(users.size() + 1));
        user.add("subscriptions", new JsonArray());
        users.add(user);
        return user;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        return answer;
    }

    /** A new session for the user: its key is kept with the user and answered with the user's details. */
    private static JsonObject session(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        if (!user.has("sessions")) {
            user.add("sessions", new JsonArray());
        }
        user.getAsJsonArray("sessions").add(key);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        for (String field : new String[]{"user_id", "name", "email", "phone"}) {
            answer.add(field, user.get(field));
        }
        answer.addProperty("session_key", key);
        return answer;
    }

    private JsonObject signUp(Map<String, String> in) {
        if (in.getOrDefault("email", "").isEmpty() || in.getOrDefault("password", "").isEmpty()
                || in.getOrDefault("name", "").isEmpty()) {
            return error("Email, password and name are required");
        }
        if (find("email", in.get("email")) != null) {
            return error("Email already exists");
        }
        JsonObject user = newUser();
        for (String field : new String[]{"name", "email", "password"}) {
            user.addProperty(field, in.get(field));
        }
        return session(user);
    }

    private JsonObject emailLogin(Map<String, String> in) {
        JsonObject user = find("email", in.get("email"));
        if (user == null || !user.has("password") || !user.get("password").getAsString().equals(in.get("password"))) {
            return error("Wrong email or password");
        }
        return session(user);
    }

    /** A provider's login: the user with this provider id, else the one with this email, else a new one. */
    private JsonObject providerLogin(String idField, Map<String, String> in) {
        if (in.getOrDefault("uid", "").isEmpty()) {
            return error("No user id");
        }
        JsonObject user = find(idField, in.get("uid"));
        user = user != null ? user : find("email", in.get("email"));
        user = user != null ? user : newUser();
        user.addProperty(idField, in.get("uid"));
        for (String field : new String[]{"name", "email", "phone", "photo_url"}) {
            if (!user.has(field) && !in.getOrDefault(field, "").isEmpty()) {
                user.addProperty(field, in.get(field));
            }
        }
        return session(user);
    }

    /** The user's current plan (the active one that runs longest), or with the list, active and expired ones. */
    private static JsonObject subscriptions(JsonObject user, boolean list) {
        if (user == null) {
            return null;
        }
        String today = LocalDate.now().toString();
        JsonArray active = new JsonArray(), inactive = new JsonArray();
        JsonObject current = null;
        for (JsonElement element : user.getAsJsonArray("subscriptions")) {
            JsonObject subscription = element.getAsJsonObject();
            boolean running = subscription.get("expire_date").getAsString().compareTo(today) >= 0;
            (running ? active : inactive).add(subscription);
            if (running && (current == null || subscription.get("expire_date").getAsString()
                    .compareTo(current.get("expire_date").getAsString()) > 0)) {
                current = subscription;
            }
        }
        JsonObject answer = new JsonObject();
        if (list) {
            answer.add("active", active);
            answer.add("inactive", inactive);
            return answer;
        }
        answer.addProperty("subscription_count", active.size());
        answer.addProperty("plan_id", current == null ? 0 : current.get("plan_id").getAsLong());
        answer.addProperty("plan_name", current == null ? "" : current.get("plan_name").getAsString());
        answer.addProperty("expire_date", current == null ? "" : current.get("expire_date").getAsString());
        return answer;
    }
}
