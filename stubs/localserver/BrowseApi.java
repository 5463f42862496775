/*
 * The content API's browsing part of the local server, from stubs/localserver/data/browse.json ("{base}" there
 * becomes the server's own URL). Under each version path of content.json, with ContentApi's check (basic auth and
 * API key; others get HTTP 401), GET: home_content (slider, genres, countries, popular stars, the first page of TV
 * channels, movies and series, and each genre's section of its movies and series), movies, tvseries and
 * movies_by_genre / movies_by_country / movies_by_star (id) a page at a time (page, from 1; "page_size" items a page),
 * search (q matched in titles, case aside; optional type "movie", "tvseries" or "tv", genre_id, country_id,
 * tv_category_id and the release-year range range_from..range_to, 0 leaving one out) and section (name: a drawer
 * section's items; 404 for another name). The second server (RetrofitClient, at the root, with the "API-KEY" header
 * only) serves tv_channels a page at a time.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Built once by register and shared by every handler it installs, so each request reads the same
 * parsed browse data and page size.
 */
public class BrowseApi {
    private final JsonObject data;
    private final int pageSize;

    /**
     * browse.json must hold a numeric page_size; it fixes the length of every paged answer,
     * including the first pages on the home screen.
     */
    private BrowseApi(JsonObject data) {
        this.data = data;
        this.pageSize = data.get("page_size").getAsInt();
    }

    /**
     * Both JSON files are parsed once at registration, not per request, so edits to them show only
     * after the server registers again.
     */
    public static void register(LocalServer server) throws IOException {
        BrowseApi api = new BrowseApi(new JsonParser().parse(server.data("browse.json")).getAsJsonObject());
        JsonObject content = new JsonParser().parse(server.data("content.json")).getAsJsonObject();
        ContentApi auth = new ContentApi(content);
        String[] names = {"home_content", "movies", "movies_by_genre", "movies_by_country", "movies_by_star", "tvseries",
                "search", "section"};
        // Each account version in content.json gets its own copy of all eight paths, so a request
        // is checked against the account of the version its path begins with.
        for (String version : content.getAsJsonObject("accounts").keySet()) {
            for (String name : names) {
                // The account check runs first, and serve is skipped when it fails; answer then
                // gets null and replies with the 401 body.
                server.handle(version + name, exchange -> api.answer(exchange, auth.authorized(version, exchange)
                        ? api.serve(name, LocalServer.params(exchange)) : null, 401));
            }
        }
        // This second root checks the API-KEY header alone, with no account, and takes only the
        // page parameter.
        String key = content.get("api_key").getAsString();
        server.handle("/tv_channels", exchange -> api.answer(exchange, key.equals(exchange.getRequestHeaders()
                .getFirst("API-KEY")) ? api.page(api.data.getAsJsonArray("tv_channels"), LocalServer.params(exchange), item -> true) : null, 401));
    }

    /**
     * A null answer is the only failure signal: the status is then the failure code, and the
     * message is picked by whether that code is 401.
     */
    private void answer(HttpExchange exchange, JsonElement answer, int failure) throws IOException {
        String body = answer != null ? answer.toString() : "{\"status\":\"error\",\"message\":\""
                + (failure == 401 ? "Wrong API key or account" : "Not found") + "\"}";
        LocalServer.send(exchange, answer != null ? 200 : failure, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The default branch serves section, the only other name register installs; without a name
     * parameter it looks up the empty key, which gives null when sections has no such entry.
     */
    private JsonElement serve(String name, Map<String, String> in) {
        JsonArray movies = data.getAsJsonArray("movies"), series = data.getAsJsonArray("tvseries");
        switch (name) {
            case "home_content": return home();
            case "movies": return page(movies, in, item -> true);
            case "tvseries": return page(series, in, item -> true);
            case "movies_by_genre": return page(movies, in, item -> listed(item, "genres", in.get("id")));
            case "movies_by_country": return page(movies, in, item -> listed(item, "countries", in.get("id")));
            case "movies_by_star": return page(movies, in, item -> listed(item, "stars", in.get("id")));
            case "search": return search(in);
            default: return data.getAsJsonObject("sections").get(in.getOrDefault("name", ""));
        }
    }

    /**
     * The id is wrapped as a JSON string and matched by equality, so only string entries count: an
     * array holding the number 3 does not match id "3". With no id parameter, the text "null" is
     * searched for.
     */
    private static boolean listed(JsonObject item, String field, String id) {
        return item.has(field) && item.getAsJsonArray(field).contains(new JsonParser().parse('"' + id + '"'));
    }

    /**
     * A missing or empty parameter gives the default, but any other text that is not a whole
     * number makes parseInt throw.
     */
    private static int number(Map<String, String> in, String key, int otherwise) {
        String value = in.get(key);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The page's slice (page from 1) of the items that pass. */
    private JsonArray page(JsonArray items, Map<String, String> in, Predicate<JsonObject> keep) {
        JsonArray kept = filter(items, keep), page = new JsonArray();
        // For example, with page_size 10, page 3 starts at 20 and takes indices 20 to 29 of the
        // kept items. Page 0 starts at -10, so the loop bound is 0 and the page is empty. A page
        // past the end is also empty, not an error.
        int from = (number(in, "page", 1) - 1) * pageSize;
        for (int i = Math.max(from, 0); i < Math.min(from + pageSize, kept.size()); i++) {
            page.add(kept.get(i));
        }
        return page;
    }

    /**
     * Kept items stay in their file order. Every element must be a JSON object, or getAsJsonObject
     * throws.
     */
    private static JsonArray filter(JsonArray items, Predicate<JsonObject> keep) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (keep.test(item.getAsJsonObject())) {
                kept.add(item);
            }
        }
        return kept;
    }

    private JsonObject home() {
        JsonObject home = new JsonObject();
        // An empty map makes number fall back to page 1 for each home list.
        Map<String, String> first = new HashMap<>();
        home.add("slider", data.get("slider"));
        home.add("all_genre", data.get("genres"));
        home.add("all_country", data.get("countries"));
        home.add("popular_stars", data.get("stars"));
        home.add("featured_tv_channel", page(data.getAsJsonArray("tv_channels"), first, item -> true));
        home.add("latest_movies", page(data.getAsJsonArray("movies"), first, item -> true));
        home.add("latest_tvseries", page(data.getAsJsonArray("tvseries"), first, item -> true));
        // Genre sections are not paged: each holds every matching movie, followed by every
        // matching series.
        JsonArray sections = new JsonArray();
        for (JsonElement genre : data.getAsJsonArray("genres")) {
            String id = genre.getAsJsonObject().get("id").getAsString();
            JsonArray items = filter(data.getAsJsonArray("movies"), item -> listed(item, "genres", id));
            items.addAll(filter(data.getAsJsonArray("tvseries"), item -> listed(item, "genres", id)));
            JsonObject section = new JsonObject();
            section.addProperty("id", id);
            section.add("title", genre.getAsJsonObject().get("title"));
            section.add("items", items);
            sections.add(section);
        }
        home.add("features_genre_and_movie", sections);
        return home;
    }

    private JsonObject search(Map<String, String> in) {
        // The query is lowercased with the root locale to match titles case-insensitively. An
        // empty q is contained in every title, so it filters nothing.
        String q = in.getOrDefault("q", "").toLowerCase(Locale.ROOT), type = in.getOrDefault("type", "");
        int genre = number(in, "genre_id", 0), country = number(in, "country_id", 0), category = number(in, "tv_category_id", 0);
        int from = number(in, "range_from", 0), to = number(in, "range_to", 0);
        Predicate<JsonObject> matches = item -> item.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q);
        // The year is the first four characters of release_date, read only when a bound is set.
        // For example, range 2010..2015 keeps "2012-05-01" and drops "2016-01-01".
        Predicate<JsonObject> video = matches.and(item -> (genre == 0 || listed(item, "genres", String.valueOf(genre)))
                && (country == 0 || listed(item, "countries", String.valueOf(country)))
                && (from == 0 || Integer.parseInt(item.get("release_date").getAsString().substring(0, 4)) >= from)
                && (to == 0 || Integer.parseInt(item.get("release_date").getAsString().substring(0, 4)) <= to));
        // Channels are matched by title and category only; the genre, country and year filters
        // apply to movies and series alone.
        Predicate<JsonObject> channel = matches.and(item -> category == 0 || item.get("category_id").getAsInt() == category);
        JsonObject answer = new JsonObject();
        // The type test does not depend on the item, so a type such as "movie" empties the other
        // two lists, and an unrecognised type empties all three.
        answer.add("movies", filter(data.getAsJsonArray("movies"), video.and(item -> type.isEmpty() || type.equals("movie"))));
        answer.add("tv_channels", filter(data.getAsJsonArray("tv_channels"), channel.and(item -> type.isEmpty() || type.equals("tv"))));
        answer.add("tvseries", filter(data.getAsJsonArray("tvseries"), video.and(item -> type.isEmpty() || type.equals("tvseries"))));
        return answer;
    }
}
