/*
 * Implements the download database through Room: the open helper's delegate creates, drops, opens
 * and validates the single download_table, the invalidation tracker watches only that table,
 * downloadDao creates one DAO lazily under the instance lock, and clearAllTables deletes its rows
 * in a transaction. During open, the connection is stored and tracking started before registered
 * callbacks get onOpen.
 */
package com.dream.cricketprediction.database.downlaod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import unnamed.DownloadDao;
import unnamed.DownloadDaoImpl;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.InvalidationTracker;

/**
 * Concrete database for download_table at schema version 1. The hash written in createTables and
 * the first hash given to RoomOpenHelper are the same string and must change together.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    /**
     * Volatile for the double-checked creation in downloadDao; stays null until the DAO is first
     * requested.
     */
    public volatile DownloadDao _downloadDao;

    // Accessors used by the schema delegate below.
    public static List getCallbacksForDropCheck(DownloadDatabase_Impl impl) {
        // All getCallbacksFor* accessors return the one inherited mCallbacks list, possibly null;
        // the Check variants are only tested against null, and the Size variants give the loop
        // bound.
        return impl.mCallbacks;
    }

    public static List getCallbacksForDropSize(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpen(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForDrop(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreateCheck(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreateSize(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForCreate(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static SupportSQLiteDatabase setDatabase(DownloadDatabase_Impl impl, SupportSQLiteDatabase database) {
        // Keeps the connection SQLite just opened as this database's active one.
        impl.mDatabase = database;
        return database;
    }

    public static void internalInit(DownloadDatabase_Impl impl, SupportSQLiteDatabase database) {
        impl.internalInitInvalidationTracker(database);
    }

    public static List getCallbacksForOpenCheck(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List getCallbacksForOpenSize(DownloadDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
        // Schema version 1; a stored version other than 1 with no registered migration is handled
        // by dropping and recreating download_table, per the destructive fallback in
        // DownloadDatabase.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables( final SupportSQLiteDatabase _db) {
                // download_id is the non-null integer primary key and percentage is non-null, so
                // every row has both; file_name may be null. Keep this in step with
                // onValidateSchema and the identity hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
            }

            @Override
            public void dropAllTables( final SupportSQLiteDatabase _db) {
                // Drops the table, then calls onDestructiveMigration on every callback in list
                // order; with no callbacks the list is null or empty and nothing further runs.
                _db.execSQL("DROP TABLE IF EXISTS `download_table`");
                if (DownloadDatabase_Impl.getCallbacksForDropCheck(DownloadDatabase_Impl.this) != null) {
                    final int _size = DownloadDatabase_Impl.getCallbacksForDropSize(DownloadDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadDatabase_Impl.getCallbacksForDrop(DownloadDatabase_Impl.this).get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate( final SupportSQLiteDatabase _db) {
                // Runs callback onCreate hooks only on first creation of the database file.
                if (DownloadDatabase_Impl.getCallbacksForCreateCheck(DownloadDatabase_Impl.this) != null) {
                    final int _size = DownloadDatabase_Impl.getCallbacksForCreateSize(DownloadDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadDatabase_Impl.getCallbacksForCreate(DownloadDatabase_Impl.this).get(_i)).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen( final SupportSQLiteDatabase _db) {
                // Order matters: the connection and tracker are set up before callbacks' onOpen,
                // so a callback can already query download_table.
                DownloadDatabase_Impl.setDatabase(DownloadDatabase_Impl.this, _db);
                DownloadDatabase_Impl.internalInit(DownloadDatabase_Impl.this, _db);
                if (DownloadDatabase_Impl.getCallbacksForOpenCheck(DownloadDatabase_Impl.this) != null) {
                    final int _size = DownloadDatabase_Impl.getCallbacksForOpenSize(DownloadDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) DownloadDatabase_Impl.getCallbacksForOpen(DownloadDatabase_Impl.this).get(_i)).onOpen(_db);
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
                final HashMap<String, TableInfo.Column> _columnsDownloadTable = new HashMap<String, TableInfo.Column>(3);
                // download_id: INTEGER, not null, primary-key position 1; file_name: TEXT,
                // nullable, not in the key (0); percentage: INTEGER, not null, not in the key.
                _columnsDownloadTable.put("download_id", new TableInfo.Column("download_id", "INTEGER", true, 1, null, 1));
                _columnsDownloadTable.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, 1));
                _columnsDownloadTable.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDownloadTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDownloadTable = new TableInfo("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
                final TableInfo _existingDownloadTable = TableInfo.read(_db, "download_table");
                // Any difference between this expected layout and what TableInfo.read found, for
                // example file_name declared NOT NULL in the stored table, makes validation fail
                // with both layouts in the message.
                if (!_infoDownloadTable.equals(_existingDownloadTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "download_table(com.dream.cricketprediction.models.DownloadInfo).\n"
                            + " Expected:\n" + _infoDownloadTable + "\n"
                            + " Found:\n" + _existingDownloadTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
        // The helper factory from the configuration builds the real open helper, with the
        // RoomOpenHelper as its callback and the configured file name.
        return _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only download_table is observed; the empty maps mean there are no shadow or view tables
        // to translate.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        // Records the converter classes DownloadDaoImpl needs, keyed by the DAO interface.
        _typeConverters.put(DownloadDao.class, DownloadDaoImpl.requiredConverters());
        return _typeConverters;
    }

    @Override
    public DownloadDao downloadDao() {
        // Returns the cached DAO without locking; the synchronized re-check ensures concurrent
        // first calls create just one DownloadDaoImpl.
        if (_downloadDao != null) {
            return _downloadDao;
        } else {
            synchronized(this) {
                if(_downloadDao == null) {
                    _downloadDao = new DownloadDaoImpl(this);
                }
                return _downloadDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Empties download_table in one transaction without dropping it.
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `download_table`"));
    }
}
