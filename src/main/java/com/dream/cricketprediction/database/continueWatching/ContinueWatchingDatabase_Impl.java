/*
 * Implements the continue-watching database on top of Room. createOpenHelper hands SQLite a
 * RoomOpenHelper whose delegate creates, drops, opens and validates the single continue_watching
 * table; on open it stores the connection in mDatabase and starts the invalidation tracker before
 * any registered callbacks run. The tracker watches only continue_watching, continueWatchingDao
 * builds one DAO lazily, and clearAllTables empties the table in a transaction. The static
 * accessors let the anonymous delegate reach the inherited mCallbacks and mDatabase fields of this
 * instance.
 */
package com.dream.cricketprediction.database.continueWatching;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ContinueWatchingDao;
import unnamed.ContinueWatchingDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;

/**
 * Concrete database for the continue_watching table at schema version 3. The hash inserted into
 * room_master_table and the first hash passed to RoomOpenHelper are the same string, so change both
 * together with the table definition.
 */
public final class ContinueWatchingDatabase_Impl extends ContinueWatchingDatabase {
    /**
     * Volatile so that the double-checked lock in continueWatchingDao publishes a fully built DAO
     * to other threads; null until the first call.
     */
    public volatile ContinueWatchingDao _continueWatchingDao;

    // Accessors used by the schema delegate below.
    public static List getCallbacksForDropCheck(ContinueWatchingDatabase_Impl impl) {
        // Each getCallbacksFor* accessor returns the same inherited mCallbacks list, which may be
        // null when no RoomDatabase.Callback was added, so the delegate tests it for null before
        // calling size().
        return impl.mCallbacks;
    }

    public static List getCallbacksForDropSize(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpen(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForDrop(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreateCheck(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreateSize(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static SupportSQLiteDatabase setDatabase(ContinueWatchingDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.mDatabase = database;
        return database;
    }

    public static void internalInit(ContinueWatchingDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Starts invalidation tracking on the given connection; it runs on each open, before
        // callbacks see the database.
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForOpenCheck(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpenSize(ContinueWatchingDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
        // Schema version 3: if the stored version differs and no migration is registered, the
        // destructive fallback set in ContinueWatchingDatabase leads Room to call dropAllTables
        // and then createAllTables, so a device holding version 2 loses its saved rows.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables( final SupportSQLiteDatabase _db) {
                // content_id is the non-null text primary key, so there is at most one row per
                // content_id; progress and position are non-null, and the other five columns
                // accept null. Any change here must be mirrored in onValidateSchema and in both
                // identity hashes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `continue_watching` (`content_id` TEXT NOT NULL, `name` TEXT, `image_url` TEXT, `progress` REAL NOT NULL, `position` INTEGER NOT NULL, `stream_url` TEXT, `type` TEXT, `v_type` TEXT, PRIMARY KEY(`content_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 holds the schema identity hash that Room reads back on later opens to
                // detect a stored schema that no longer matches this code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c24997d829055c1e4a1d4f0112e96ff0')");
            }

            @Override
            public void dropAllTables( final SupportSQLiteDatabase _db) {
                // The table is dropped before callbacks are told, so each onDestructiveMigration
                // sees it already gone; with two callbacks _size is 2 and they run in list order,
                // index 0 then 1.
                _db.execSQL("DROP TABLE IF EXISTS `continue_watching`");
                if (ContinueWatchingDatabase_Impl.getCallbacksForDropCheck(ContinueWatchingDatabase_Impl.this) != null) {
                    final int _size = ContinueWatchingDatabase_Impl.getCallbacksForDropSize(ContinueWatchingDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ContinueWatchingDatabase_Impl.getCallbacksForDrop(ContinueWatchingDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate( final SupportSQLiteDatabase _db) {
                // Forwards to each registered callback's onCreate; RoomOpenHelper calls this only
                // when the database file is first created, not on every open.
                if (ContinueWatchingDatabase_Impl.getCallbacksForCreateCheck(ContinueWatchingDatabase_Impl.this) != null) {
                    final int _size = ContinueWatchingDatabase_Impl.getCallbacksForCreateSize(ContinueWatchingDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ContinueWatchingDatabase_Impl.getCallbacksForCreate(ContinueWatchingDatabase_Impl.this).get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen( final SupportSQLiteDatabase _db) {
                // mDatabase must be set and the tracker started before user onOpen callbacks run,
                // so a callback that queries or observes continue_watching finds both ready.
                ContinueWatchingDatabase_Impl.setDatabase(ContinueWatchingDatabase_Impl.this, _db);
                ContinueWatchingDatabase_Impl.internalInit(ContinueWatchingDatabase_Impl.this, _db);
                if (ContinueWatchingDatabase_Impl.getCallbacksForOpenCheck(ContinueWatchingDatabase_Impl.this) != null) {
                    final int _size = ContinueWatchingDatabase_Impl.getCallbacksForOpenSize(ContinueWatchingDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) ContinueWatchingDatabase_Impl.getCallbacksForOpen(ContinueWatchingDatabase_Impl.this).get(_i)).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsContinueWatching = new HashMap<String, TableInfo.Column>(8);
                // Column arguments are name, type affinity, not-null flag, position in the primary
                // key (1 for content_id, 0 for every other column) and a null default; these must
                // agree with the CREATE TABLE statement above.
                _columnsContinueWatching.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 1, null, 1));
                _columnsContinueWatching.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsContinueWatching.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
                _columnsContinueWatching.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                _columnsContinueWatching.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, 1));
                _columnsContinueWatching.put("stream_url", new TableInfo.Column("stream_url", "TEXT", false, 0, null, 1));
                _columnsContinueWatching.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsContinueWatching.put("v_type", new TableInfo.Column("v_type", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysContinueWatching = new HashSet<TableInfo.ForeignKey>(0);
                // No foreign keys or indices are expected, so an index added to the stored table
                // by other code would make validation fail.
                final HashSet<TableInfo.Index> _indicesContinueWatching = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoContinueWatching = new TableInfo("continue_watching", _columnsContinueWatching, _foreignKeysContinueWatching, _indicesContinueWatching);
                // Reads the table's actual shape from SQLite; equals compares name, columns,
                // foreign keys and indices, so a differing nullability or type on any column
                // fails.
                final TableInfo _existingContinueWatching = TableInfo.read(_db, "continue_watching");
                if (!_infoContinueWatching.equals(_existingContinueWatching)) {
                    // On mismatch Room refuses to open the database and reports this message with
                    // the expected and found layouts.
                    return new RoomOpenHelper.ValidationResult(false, "continue_watching(com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel).\n"
                            + " Expected:\n" + _infoContinueWatching + "\n"
                            + " Found:\n" + _existingContinueWatching);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c24997d829055c1e4a1d4f0112e96ff0", "f1e8dddeaabaefbcfa9a3672dbb7c3cb");
        // Wraps the RoomOpenHelper as the SQLite callback under the configured file name; the
        // factory from the configuration creates the helper that actually opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
        return _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Empty shadow-table and view maps: no full-text or view tables exist, so only writes to
        // continue_watching notify observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "continue_watching");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        // Maps the DAO interface to the converter classes its implementation declares, so Room can
        // match them against converters given to the builder.
        _typeConverters.put(ContinueWatchingDao.class, ContinueWatchingDaoImpl.requiredConverters());
        return _typeConverters;
    }

    @Override
    public ContinueWatchingDao continueWatchingDao() {
        // Unlocked fast path once built; otherwise lock this database and re-check, so two racing
        // first callers still share one ContinueWatchingDaoImpl.
        if (_continueWatchingDao != null) {
            return _continueWatchingDao;
        } else {
            synchronized(this) {
                if(_continueWatchingDao == null) {
                    _continueWatchingDao = new ContinueWatchingDaoImpl(this);
                }
                return _continueWatchingDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Deletes every row inside a transaction; the table and room_master_table remain, so the
        // stored schema hash stays valid.
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `continue_watching`"));
    }
}
