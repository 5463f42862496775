/*
 * Caches the home screen as one HomeContent row and reads it back as a HomeData. insert turns a
 * HomeData into a JSON tree, stores each top-level part as JSON text in its own column, and queues
 * the write. getHomeContent reverses this: it parses each column, rebuilds one JSON object under
 * the same keys, and lets Gson map it onto HomeData. Because the keys here match HomeData's
 * SerializedName keys, renaming one side breaks the round trip.
 */
package unnamed;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.dream.cricketprediction.database.homeContent.HomeContentDatabase;
import com.dream.cricketprediction.models.home_content.HomeContent;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The cached home screen in HomeContentDatabase: a HomeData is stored as one HomeContent row, each of its parts as
 * JSON text in its column, and read back the same way.
 */
public class HomeContentViewModel extends AndroidViewModel {
    /**
     * One shared Gson instance serves both directions, so writing and reading use the same naming
     * rules.
     */
    private static final Gson gson = new Gson();
    private final HomeContentDao dao;

    public HomeContentViewModel(Application application) {
        super(application);
        dao = HomeContentDatabase.getInstance(application).getHomeContentDao();
    }

    /** The newest cached home screen, or null while nothing is cached. */
    public LiveData<HomeData> getHomeContent() {
        // Transformations.map runs this rebuild on the main thread each time the DAO emits a row.
        return Transformations.map(dao.getHomeContent(), content -> {
            if (content == null) {
                return null;
            }
            JsonObject json = new JsonObject();
            // Each column holds JSON text such as an array of genres; parsing it back into an
            // element lets it be nested under its key rather than kept as a string.
            json.add("slider", gson.fromJson(content.slider, JsonElement.class));
            json.add("all_country", gson.fromJson(content.allCountry, JsonElement.class));
            json.add("all_genre", gson.fromJson(content.allGenre, JsonElement.class));
            json.add("featured_tv_channel", gson.fromJson(content.featuredTvChannel, JsonElement.class));
            json.add("latest_movies", gson.fromJson(content.latestMovies, JsonElement.class));
            json.add("latest_tvseries", gson.fromJson(content.latestTvseries, JsonElement.class));
            json.add("features_genre_and_movie", gson.fromJson(content.featuresGenreAndMovie, JsonElement.class));
            json.add("popular_stars", gson.fromJson(content.popularStars, JsonElement.class));
            HomeData data = gson.fromJson(json, HomeData.class);
            // HomeData's id is transient, so Gson neither writes nor reads it; it is copied from
            // the row here and into the row in insert.
            data.setId(content.homeContentId);
            return data;
        });
    }

    public void insert(HomeData data) {
        // The tree uses the SerializedName keys, and by default Gson leaves out null fields. If a
        // list is null, get returns null and String.valueOf stores the text "null".
        JsonObject json = gson.toJsonTree(data).getAsJsonObject();
        HomeContent content = new HomeContent();
        content.homeContentId = data.getId();
        content.slider = String.valueOf(json.get("slider"));
        content.allCountry = String.valueOf(json.get("all_country"));
        content.allGenre = String.valueOf(json.get("all_genre"));
        content.featuredTvChannel = String.valueOf(json.get("featured_tv_channel"));
        content.latestMovies = String.valueOf(json.get("latest_movies"));
        content.latestTvseries = String.valueOf(json.get("latest_tvseries"));
        content.featuresGenreAndMovie = String.valueOf(json.get("features_genre_and_movie"));
        content.popularStars = String.valueOf(json.get("popular_stars"));
        // Queued on HomeContentDatabase.executor. Observers of getHomeContent then get this row
        // once the table changes, provided its id is the highest stored.
        HomeContentDatabase.executor.execute(() -> dao.insert(content));
    }
}
