/*
 * Reads and writes home_content_table through Room's low-level APIs. insert binds a HomeContent's
 * id and its eight text columns into an INSERT OR REPLACE run inside a transaction. getHomeContent
 * hands Room an observable query that re-reads the row with the highest id whenever the table
 * changes. Both directions depend on the one COLUMNS order.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dream.cricketprediction.models.home_content.HomeContent;

import java.util.Collections;
import java.util.List;

/** Hand-written DAO over home_content_table, the table HomeContentDatabase_Impl creates. */
public final class HomeContentDao_Impl implements HomeContentDao {
    /**
     * The order fixes both sides: entry k is bound to placeholder k+1 on insert and read from
     * COLUMNS[k] on query. Reordering it would shift the values into the wrong fields.
     */
    private static final String[] COLUMNS = {"home_content_id", "slider", "all_country", "all_genre", "featured_tv_channel",
            "latest_movies", "latest_tvseries", "features_genre_and_movie", "popular_stars"};
    private final RoomDatabase db;
    private final EntityInsertionAdapter<HomeContent> insertion;

    public HomeContentDao_Impl(RoomDatabase db) {
        this.db = db;
        insertion = new EntityInsertionAdapter<HomeContent>(db) {
            @Override
            public String createQuery() {
                // Joins COLUMNS into a backquoted list with nine placeholders; because of OR
                // REPLACE, inserting an id that already exists overwrites that row.
                return "INSERT OR REPLACE INTO `home_content_table` (`" + String.join("`,`", COLUMNS) + "`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HomeContent content) {
                // Placeholders are 1-based; the id takes the first.
                statement.bindLong(1, content.homeContentId);
                String[] texts = {content.slider, content.allCountry, content.allGenre, content.featuredTvChannel,
                        content.latestMovies, content.latestTvseries, content.featuresGenreAndMovie, content.popularStars};
                for (int i = 0; i < texts.length; i++) {
                    // Text i goes to placeholder i+2: slider (i=0) to 2, popularStars (i=7) to 9,
                    // the same positions COLUMNS gives them.
                    ContinueWatchingDaoImpl.bindText(statement, i + 2, texts[i]);
                }
            }
        };
    }

    @Override
    public void insert(HomeContent content) {
        db.runInTransaction(() -> insertion.insert(content));
    }

    /** The newest cached home screen, or null while nothing is cached. */
    @Override
    public LiveData<HomeContent> getHomeContent() {
        // Sorting by id in descending order with LIMIT 1 picks the row with the highest id, so a
        // row saved with a lower id than an existing one is never returned.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM home_content_table ORDER BY home_content_id DESC LIMIT 1", 0);
        // Room runs the callable again each time home_content_table is invalidated while the
        // LiveData is observed; false means the query is not wrapped in a transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"home_content_table"}, false, () -> {
            // The cursor is closed after each run, including the early return of null.
            try (Cursor cursor = DBUtil.query(db, query, false, null)) {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                HomeContent content = new HomeContent();
                // getColumnIndexOrThrow fails if the table lacks a column named in COLUMNS.
                content.homeContentId = cursor.getInt(cursor.getColumnIndexOrThrow(COLUMNS[0]));
                content.slider = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[1]));
                content.allCountry = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[2]));
                content.allGenre = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[3]));
                content.featuredTvChannel = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[4]));
                content.latestMovies = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[5]));
                content.latestTvseries = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[6]));
                content.featuresGenreAndMovie = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[7]));
                content.popularStars = cursor.getString(cursor.getColumnIndexOrThrow(COLUMNS[8]));
                return content;
            }
        });
    }

    /**
     * Empty because every column is a plain int or text and needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
