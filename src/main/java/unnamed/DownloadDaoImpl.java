/*
 * Runs the download_table SQL for the app's own downloads, whose rows hold a download_id, a file
 * name and an integer percentage. Insert goes through a Room insertion adapter, while update and
 * delete bind a shared statement by hand, each inside a transaction. getAll returns a LiveData
 * list that Room recomputes whenever the table changes.
 */
package unnamed;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dream.cricketprediction.models.DownloadInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Hand-written DAO over download_table, the table DownloadDatabase_Impl creates. */
public final class DownloadDaoImpl implements DownloadDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<DownloadInfo> insertion;
    private final SharedSQLiteStatement updating;
    private final SharedSQLiteStatement deletion;

    public DownloadDaoImpl(RoomDatabase db) {
        this.db = db;
        insertion = new EntityInsertionAdapter<DownloadInfo>(db) {
            @Override
            public String createQuery() {
                // On a key conflict the old row is replaced, so inserting an id that already
                // exists overwrites its name and percentage.
                return "INSERT OR REPLACE INTO `download_table` (`download_id`,`file_name`,`percentage`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DownloadInfo info) {
                statement.bindLong(1, info.downloadId);
                ContinueWatchingDaoImpl.bindText(statement, 2, info.fileName);
                statement.bindLong(3, info.percentage);
            }
        };
        updating = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // update binds these placeholders in order: file_name is 1, percentage is 2 and
                // download_id is 3. An id with no matching row changes nothing.
                return "UPDATE download_table SET file_name = ?, percentage = ? WHERE download_id = ?";
            }
        };
        deletion = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM download_table WHERE download_id = ?";
            }
        };
    }

    @Override
    public void insert(DownloadInfo info) {
        db.runInTransaction(() -> insertion.insert(info));
    }

    @Override
    public void update(DownloadInfo info) {
        // Binds the values onto the shared statement before running it; release in finally returns
        // the statement for reuse even if the update throws.
        SupportSQLiteStatement statement = updating.acquire();
        try {
            ContinueWatchingDaoImpl.bindText(statement, 1, info.fileName);
            statement.bindLong(2, info.percentage);
            statement.bindLong(3, info.downloadId);
            db.runInTransaction(statement::executeUpdateDelete);
        } finally {
            updating.release(statement);
        }
    }

    @Override
    public void delete(long downloadId) {
        SupportSQLiteStatement statement = deletion.acquire();
        try {
            statement.bindLong(1, downloadId);
            // Deleting an id that has no row is not an error; executeUpdateDelete then reports
            // zero rows.
            db.runInTransaction(statement::executeUpdateDelete);
        } finally {
            deletion.release(statement);
        }
    }

    @Override
    public LiveData<List<DownloadInfo>> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM download_table", 0);
        // Reruns the SELECT on Room's query executor whenever download_table is invalidated while
        // the LiveData is observed, so each insert, update and delete from DownloadViewModel
        // pushes a new list.
        return db.getInvalidationTracker().createLiveData(new String[]{"download_table"}, false, () -> {
            try (Cursor cursor = DBUtil.query(db, query, false, null)) {
                List<DownloadInfo> rows = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Reads columns by name, and percentage comes back as an int.
                    rows.add(new DownloadInfo(cursor.getLong(cursor.getColumnIndexOrThrow("download_id")),
                            cursor.getString(cursor.getColumnIndexOrThrow("file_name")),
                            cursor.getInt(cursor.getColumnIndexOrThrow("percentage"))));
                }
                return rows;
            }
        });
    }

    /**
     * Needs no converters because every column is a long, text or an int.
     */
    public static List<Class<?>> requiredConverters() {
        return Collections.emptyList();
    }
}
