/*
 * Runs the continue_watching table's SQL through Room's runtime helpers. The constructor builds
 * the insert, update and delete-all statement holders once, and each DAO method runs one of them
 * inside a transaction. Insert and update share bindColumns, which fixes the order of the eight
 * columns. getAll returns a LiveData that reruns its SELECT whenever Room marks the table as
 * changed, and the column names in these strings must match the table the database creates.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Hand-written DAO over continue_watching, the table ContinueWatchingDatabase_Impl creates. */
public final class ContinueWatchingDaoImpl implements ContinueWatchingDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<ContinueWatchingModel> insertion;
    private final EntityDeletionOrUpdateAdapter<ContinueWatchingModel> updating;
    private final SharedSQLiteStatement deleteAll;

    public ContinueWatchingDaoImpl(RoomDatabase db) {
        this.db = db;
        insertion = new EntityInsertionAdapter<ContinueWatchingModel>(db) {
            @Override
            public String createQuery() {
                // On a conflict with a unique or primary key, SQLite deletes the old row and
                // inserts this one instead of failing.
                return "INSERT OR REPLACE INTO `continue_watching` (`content_id`,`name`,`image_url`,`progress`,`position`,`stream_url`,`type`,`v_type`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContinueWatchingModel model) {
                bindColumns(statement, model);
            }
        };
        updating = new EntityDeletionOrUpdateAdapter<ContinueWatchingModel>(db) {
            @Override
            public String createQuery() {
                // The ninth placeholder is the WHERE key. OR ABORT makes a constraint conflict
                // fail the statement, while an id that matches no row simply updates nothing.
                return "UPDATE OR ABORT `continue_watching` SET `content_id` = ?,`name` = ?,`image_url` = ?,`progress` = ?,`position` = ?,`stream_url` = ?,`type` = ?,`v_type` = ? WHERE `content_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ContinueWatchingModel model) {
                bindColumns(statement, model);
                // The WHERE value is the same contentId bound to column 1, so an update finds the
                // row by its id and never changes that id.
                statement.bindString(9, model.contentId);
            }
        };
        deleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM continue_watching";
            }
        };
    }

    /**
     * Placeholders 1 to 8 follow the column list shared by both statements. content_id goes
     * straight to bindString, which rejects null, while the other text columns go through
     * bindText.
     */
    static void bindColumns(SupportSQLiteStatement statement, ContinueWatchingModel model) {
        statement.bindString(1, model.contentId);
        bindText(statement, 2, model.name);
        bindText(statement, 3, model.imageUrl);
        // progress is bound as a double here and read back with getFloat; position is bound and
        // read as a long.
        statement.bindDouble(4, model.progress);
        statement.bindLong(5, model.position);
        bindText(statement, 6, model.streamUrl);
        bindText(statement, 7, model.type);
        bindText(statement, 8, model.vType);
    }

    /**
     * Binds SQL NULL for a null string instead of calling bindString; DownloadDaoImpl reuses this
     * helper.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insert(ContinueWatchingModel model) {
        // Running the write in a transaction commits it as one unit, and Room then invalidates the
        // table so getAll observers get a new list.
        db.runInTransaction(() -> insertion.insert(model));
    }

    @Override
    public void update(ContinueWatchingModel model) {
        db.runInTransaction(() -> updating.handle(model));
    }

    @Override
    public void deleteAll() {
        // acquire hands out the shared compiled statement, or a new one if that statement is in
        // use. The finally block returns it even if the delete throws.
        SupportSQLiteStatement statement = deleteAll.acquire();
        try {
            db.runInTransaction(statement::executeUpdateDelete);
        } finally {
            deleteAll.release(statement);
        }
    }

    @Override
    public LiveData<List<ContinueWatchingModel>> getAll() {
        // The query has zero bind arguments; it is acquired once and reused on every recompute of
        // the LiveData.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM continue_watching", 0);
        // Watches only continue_watching; false means the read runs without a transaction. The
        // callable runs on Room's query executor whenever the LiveData is active and the table
        // changes.
        return db.getInvalidationTracker().createLiveData(new String[]{"continue_watching"}, false, () -> {
            // try-with-resources closes the cursor after each pass, and an empty table yields an
            // empty list rather than null.
            try (Cursor cursor = DBUtil.query(db, query, false, null)) {
                List<ContinueWatchingModel> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are found by name, so their order in the table does not matter, but
                    // a missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    rows.add(new ContinueWatchingModel(cursor.getString(cursor.getColumnIndexOrThrow("content_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.getString(cursor.getColumnIndexOrThrow("image_url")),
                            cursor.getFloat(cursor.getColumnIndexOrThrow("progress")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("position")),
                            cursor.getString(cursor.getColumnIndexOrThrow("stream_url")),
                            cursor.getString(cursor.getColumnIndexOrThrow("type")),
                            cursor.getString(cursor.getColumnIndexOrThrow("v_type"))));
                }
                return rows;
            }
        });
    }

    /**
     * Needs no type converters because every column maps to a string, a float or a long.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
