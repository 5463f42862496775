/*
 * Defines the Room database for a single table, home_content_table, at schema version 1.
 * createOpenHelper wires a delegate that creates, drops and validates that table and forwards
 * lifecycle events to any registered callbacks in mCallbacks. createInvalidationTracker registers
 * the same table for change tracking. getHomeContentDao lazily builds one DAO bound to this
 * database, and clearAllTables empties the table while keeping its schema.
 */
package com.dream.cricketprediction.database.homeContent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import unnamed.HomeContentDao;
import unnamed.HomeContentDao_Impl;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings("ALL")
public final class HomeContentDatabase_Impl extends HomeContentDatabase {
  /**
   * Volatile so the double-checked creation in getHomeContentDao hands other threads a fully built
   * DAO.
   */
  public volatile HomeContentDao _homeContentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Delegate(1) gives the schema version, and the two hash strings after the delegate let
    // RoomOpenHelper check the stored schema identity on open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // Only home_content_id is NOT NULL and it is the sole primary key; every content column is
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `home_content_table` (`home_content_id` INTEGER NOT NULL, `slider` TEXT, `all_country` TEXT, `all_genre` TEXT, `featured_tv_channel` TEXT, `latest_movies` TEXT, `latest_tvseries` TEXT, `features_genre_and_movie` TEXT, `popular_stars` TEXT, PRIMARY KEY(`home_content_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps the schema identity in row 42 of room_master_table, and INSERT OR REPLACE
        // lets a re-create overwrite it.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd0477c2297331b08dacc76bf2d616c0')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Only the content table is dropped; registered callbacks then get onDestructiveMigration,
        // so any data they hold can be reset.
        _db.execSQL("DROP TABLE IF EXISTS `home_content_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so
        // both see an open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        // Clears any full-text-search sync triggers before migrating, even though this schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHomeContentTable = new HashMap<String, TableInfo.Column>(9);
        // The arguments are the name, the type, notNull, the primary-key position (1 here, 0 for
        // non-key columns) and a null default value.
        _columnsHomeContentTable.put("home_content_id", new TableInfo.Column("home_content_id", "INTEGER", true, 1, null, 1));
        _columnsHomeContentTable.put("slider", new TableInfo.Column("slider", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("all_country", new TableInfo.Column("all_country", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("all_genre", new TableInfo.Column("all_genre", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("featured_tv_channel", new TableInfo.Column("featured_tv_channel", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("latest_movies", new TableInfo.Column("latest_movies", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("latest_tvseries", new TableInfo.Column("latest_tvseries", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("features_genre_and_movie", new TableInfo.Column("features_genre_and_movie", "TEXT", false, 0, null, 1));
        _columnsHomeContentTable.put("popular_stars", new TableInfo.Column("popular_stars", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeContentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeContentTable = new TableInfo("home_content_table", _columnsHomeContentTable, _foreignKeysHomeContentTable, _indicesHomeContentTable);
        final TableInfo _existingHomeContentTable = TableInfo.read(_db, "home_content_table");
        // Any difference in columns, types, nullability, key position, foreign keys or indices
        // fails validation; the message prints both schemas for comparison.
        if (! _infoHomeContentTable.equals(_existingHomeContentTable)) {
          return new RoomOpenHelper.ValidationResult(false, "home_content_table(com.dream.cricketprediction.models.home_content.HomeContent).\n"
                  + " Expected:\n" + _infoHomeContentTable + "\n"
                  + " Found:\n" + _existingHomeContentTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dd0477c2297331b08dacc76bf2d616c0", "c1612b5c8b5ec8a158de25c3655550fd");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the real helper; opening it drives the delegate
    // callbacks above.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty maps mean no FTS shadow tables or views, so observers are notified only for
    // home_content_table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "home_content_table");
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
    // The converters the DAO requires are keyed by the DAO class.
    _typeConverters.put(HomeContentDao.class, HomeContentDao_Impl.getRequiredConverters());
    return _typeConverters;
  }

  @Override
  public HomeContentDao getHomeContentDao() {
    // The unlocked read is the fast path; the synchronized re-check ensures that two racing
    // threads still create only one DAO.
    if (_homeContentDao != null) {
      return _homeContentDao;
    } else {
      synchronized(this) {
        if(_homeContentDao == null) {
          _homeContentDao = new HomeContentDao_Impl(this);
        }
        return _homeContentDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Deletes rows inside a transaction but leaves the table and room_master_table intact.
    runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `home_content_table`"));
  }
}
