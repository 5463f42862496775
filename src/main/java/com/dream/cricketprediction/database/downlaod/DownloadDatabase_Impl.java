package com.dream.cricketprediction.database.downlaod;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DatabaseConfig;
import unnamed.DatabaseConnection;
import unnamed.DatabaseHelper;
import unnamed.DownloadDao;
import unnamed.DownloadDaoImpl;
import unnamed.SqlDatabase;
import unnamed.SqlOpenHelper;
import unnamed.SqlUtils;
import unnamed.TableSchema;
import unnamed.TableTracker;

/**
 * Concrete database for download_table at schema version 1. The hash written in createTables and
 * the first hash given to SqlOpenHelper are the same string and must change together.
 */
public final class DownloadDatabase_Impl extends DownloadDatabase {
    public volatile DownloadDao _downloadDao;

    // Accessors used by the schema delegate below.
    public static List getCallbacksForDropCheck(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForDropSize(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForOpen(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForDrop(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForCreateCheck(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForCreateSize(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForCreate(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static DatabaseConnection setDatabase(DownloadDatabase_Impl impl, DatabaseConnection database) {
        ((SqlDatabase) impl).database = database;
        return database;
    }

    public static void internalInit(DownloadDatabase_Impl impl, DatabaseConnection database) {
        impl.initialize(database);
    }

    public static List getCallbacksForOpenCheck(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    public static List getCallbacksForOpenSize(DownloadDatabase_Impl impl) {
        return impl.callbacks;
    }

    @Override
    public DatabaseHelper createHelper(final DatabaseConfig _configuration) {
        // 1 is this schema's version. Change it alongside createTables and checkSchema when
        // columns change.
        final SqlOpenHelper _openHelper = new SqlOpenHelper(_configuration, new SqlOpenHelper.SchemaDelegate(1) {
            @Override
            public void createTables( final DatabaseConnection _db) {
                // download_id is the primary key, so ids are unique. percentage is NOT NULL, while
                // file_name may be null.
                _db.execute("CREATE TABLE IF NOT EXISTS `download_table` (`download_id` INTEGER NOT NULL, `file_name` TEXT, `percentage` INTEGER NOT NULL, PRIMARY KEY(`download_id`))");
                _db.execute("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE leaves a single row with id 42 even when run again.
                _db.execute("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cc3ff2831369f1ec17dcea08b99093a')");
            }

            @Override
            public void dropTables( final DatabaseConnection _db) {
                // The table is dropped first, so drop listeners see it already removed.
                _db.execute("DROP TABLE IF EXISTS `download_table`");
                // A null callbacks list means no listeners, and the loop is skipped.
                if (DownloadDatabase_Impl.getCallbacksForDropCheck(DownloadDatabase_Impl.this) != null) {
                    final int _size = DownloadDatabase_Impl.getCallbacksForDropSize(DownloadDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((SqlDatabase.Listener) DownloadDatabase_Impl.getCallbacksForDrop(DownloadDatabase_Impl.this).get(_i)).onTablesDropped(_db);
                    }
                }
            }

            @Override
            public void onCreated( final DatabaseConnection _db) {
                if (DownloadDatabase_Impl.getCallbacksForCreateCheck(DownloadDatabase_Impl.this) != null) {
                    final int _size = DownloadDatabase_Impl.getCallbacksForCreateSize(DownloadDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((SqlDatabase.Listener) DownloadDatabase_Impl.getCallbacksForCreate(DownloadDatabase_Impl.this).get(_i)).onCreated(_db);
                    }
                }
            }

            @Override
            public void onOpened( final DatabaseConnection _db) {
                // Connection and initialize come before listeners, so onOpened handlers get an
                // initialised database.
                DownloadDatabase_Impl.setDatabase(DownloadDatabase_Impl.this, _db);
                DownloadDatabase_Impl.internalInit(DownloadDatabase_Impl.this, _db);
                if (DownloadDatabase_Impl.getCallbacksForOpenCheck(DownloadDatabase_Impl.this) != null) {
                    final int _size = DownloadDatabase_Impl.getCallbacksForOpenSize(DownloadDatabase_Impl.this).size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((SqlDatabase.Listener) DownloadDatabase_Impl.getCallbacksForOpen(DownloadDatabase_Impl.this).get(_i)).onOpened(_db);
                    }
                }
            }

            @Override
            public void beforeMigration(final DatabaseConnection _db) {
            }

            @Override
            public void afterMigration(final DatabaseConnection _db) {
                SqlUtils.cleanUp(_db);
            }

            @Override
            public SqlOpenHelper.SchemaCheck checkSchema(final DatabaseConnection _db) {
                // Expected columns must match createTables exactly: type, NOT NULL flag and
                // primary-key position (1 only for download_id). The capacity of 3 is the column
                // count.
                final HashMap<String, TableSchema.ColumnSpec> _columnsDownloadTable = new HashMap<String, TableSchema.ColumnSpec>(3);
                _columnsDownloadTable.put("download_id", new TableSchema.ColumnSpec("download_id", "INTEGER", true, 1, null, 1));
                _columnsDownloadTable.put("file_name", new TableSchema.ColumnSpec("file_name", "TEXT", false, 0, null, 1));
                _columnsDownloadTable.put("percentage", new TableSchema.ColumnSpec("percentage", "INTEGER", true, 0, null, 1));
                final HashSet<TableSchema.ForeignKeySpec> _foreignKeysDownloadTable = new HashSet<TableSchema.ForeignKeySpec>(0);
                final HashSet<TableSchema.IndexSpec> _indicesDownloadTable = new HashSet<TableSchema.IndexSpec>(0);
                final TableSchema _infoDownloadTable = new TableSchema("download_table", _columnsDownloadTable, _foreignKeysDownloadTable, _indicesDownloadTable);
                final TableSchema _existingDownloadTable = TableSchema.read(_db, "download_table");
                // A mismatch yields an invalid result that lists both the expected and the found
                // schema.
                if (!_infoDownloadTable.equals(_existingDownloadTable)) {
                    return new SqlOpenHelper.SchemaCheck(false, "download_table(com.dream.cricketprediction.models.DownloadInfo).\n"
                            + " Expected:\n" + _infoDownloadTable + "\n"
                            + " Found:\n" + _existingDownloadTable);
                }
                return new SqlOpenHelper.SchemaCheck(true, null);
            }
        }, "8cc3ff2831369f1ec17dcea08b99093a", "d1ecc2db8429b3219cacc52407e31ce9");
        final DatabaseHelper.Settings _sqliteConfig = DatabaseHelper.Settings.builder(_configuration.context).name(_configuration.name).callback(_openHelper).build();
        return _configuration.helperFactory.create(_sqliteConfig);
    }

    @Override
    public TableTracker createTableTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // download_table is the only tracked table. There are no shadow tables or views.
        return new TableTracker(this, _shadowTablesMap, _viewTables, "download_table");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> requiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        _typeConverters.put(DownloadDao.class, DownloadDaoImpl.requiredConverters());
        return _typeConverters;
    }

    @Override
    public DownloadDao downloadDao() {
        // The volatile field makes this lock-free read see a complete DAO. The recheck under the
        // lock keeps creation to one instance.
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
}
