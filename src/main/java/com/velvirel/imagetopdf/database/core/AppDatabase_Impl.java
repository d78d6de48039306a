/*
 * Implements AppDatabase on Room. createOpenHelper builds the open helper with a delegate for
 * schema version 13: the delegate creates the three tables, checks the live schema against
 * expected column maps, drops tables, and on open stores the database and starts invalidation
 * tracking. clearAllTables empties all three tables inside one transaction. Each DAO getter builds
 * its instance lazily, once, with double-checked locking on this. Table names must agree across
 * the create SQL, the validation maps, clearAllTables and the invalidation tracker.
 */
package com.velvirel.imagetopdf.database.core;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.DocumentDao;
import dao.DocumentDaoImpl;
import dao.ImageDao;
import dao.ImageDaoImpl;
import dao.SavedFileDao;
import dao.SavedFileDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile so the unlocked read in the getter sees either null or a fully constructed DAO.
     */
    public volatile DocumentDaoImpl documentDaoInstance;
    public volatile ImageDaoImpl imageDaoInstance;
    public volatile SavedFileDaoImpl savedFileDaoInstance;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash passed with this delegate must equal the one that createAllTables writes
        // to room_master_table. Room checks the stored hash on open and refuses to use a database
        // whose hash differs.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                // Drops the tables that createAllTables makes; IF EXISTS tolerates tables that are
                // already gone.
                db.execSQL("DROP TABLE IF EXISTS `document`");
                db.execSQL("DROP TABLE IF EXISTS `image`");
                db.execSQL("DROP TABLE IF EXISTS `savedFileInsideDB`");
                // The loop only reads each callback's class and calls none of its methods.
                final List<?> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int size = callbacks.size(), i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                final List<?> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int size = callbacks.size(), i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                // The field is assigned before internalInitInvalidationTracker(db) and the callbacks
                // run, so they see the open database.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<?> callbacks = AppDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    for (int size = callbacks.size(), i = 0; i < size; ++i) {
                        // Runs after the invalidation tracker is set up, so callbacks that query
                        // the database are tracked.
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // IF NOT EXISTS makes a repeated run harmless. Each column here must match its
                // entry in the validation maps in onValidateSchema, or validation fails. image.cropArea is the
                // only nullable column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbPath` TEXT NOT NULL, `lastModified` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `position` INTEGER NOT NULL, `docId` INTEGER NOT NULL, `rotationAngle` REAL NOT NULL, `cropArea` TEXT, `originalCropArea` TEXT NOT NULL, `croppingRatio` REAL NOT NULL, `isCropped` INTEGER NOT NULL, `filterName` TEXT NOT NULL, `filterJson` TEXT NOT NULL, `customFilterJson` TEXT NOT NULL, `paperEffectJson` TEXT NOT NULL, `showOriginalImage` INTEGER NOT NULL, `isPaidFeatureUsed` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `savedFileInsideDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT NOT NULL, `pathString` TEXT NOT NULL, `relativePath` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `fileUriString` TEXT NOT NULL)");
                // room_master_table keeps one row, with id 42, holding the identity hash; INSERT
                // OR REPLACE keeps that single row if this runs again.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3d3c4b1c97cdda305b088d786af1437')");
            }

            @Override
            public final void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(final SupportSQLiteDatabase db) {
                // Runs before any migration step.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each TableInfo.Column takes name, type affinity, not-null flag, primary key
                // position (1 for id, 0 for the rest) and default value. The expected table is
                // then compared with what TableInfo.read finds in the file.
                final HashMap<String, TableInfo.Column> _columnsDocument = new HashMap<String, TableInfo.Column>(5);
                _columnsDocument.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocument.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocument.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocument.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDocument.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysDocument = new HashSet(0);
                final HashSet _indicesDocument = new HashSet(0);
                final TableInfo _infoDocument = new TableInfo("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
                // Reads the table's actual columns, foreign keys and indices from the open
                // database.
                final TableInfo _existingDocument = TableInfo.read(_db, "document");
                // The first table that differs returns a failure carrying the expected and found
                // descriptions, and the later tables are not checked.
                if (!_infoDocument.equals(_existingDocument)) {
                    return new RoomOpenHelper.ValidationResult(false, "document(com.velvirel.imagetopdf.database.entities.Document).\n Expected:\n" + _infoDocument + "\n Found:\n" + _existingDocument);
                }
                final HashMap<String, TableInfo.Column> _columnsImage = new HashMap<String, TableInfo.Column>(15);
                _columnsImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("docId", new TableInfo.Column("docId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("rotationAngle", new TableInfo.Column("rotationAngle", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The only entry with notNull false, matching cropArea being the one column
                // without NOT NULL.
                _columnsImage.put("cropArea", new TableInfo.Column("cropArea", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("originalCropArea", new TableInfo.Column("originalCropArea", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("croppingRatio", new TableInfo.Column("croppingRatio", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("isCropped", new TableInfo.Column("isCropped", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("filterName", new TableInfo.Column("filterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("filterJson", new TableInfo.Column("filterJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("customFilterJson", new TableInfo.Column("customFilterJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("paperEffectJson", new TableInfo.Column("paperEffectJson", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("showOriginalImage", new TableInfo.Column("showOriginalImage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsImage.put("isPaidFeatureUsed", new TableInfo.Column("isPaidFeatureUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets here mean any foreign key or index found on image makes validation
                // fail.
                final HashSet _foreignKeysImage = new HashSet(0);
                final HashSet _indicesImage = new HashSet(0);
                final TableInfo _infoImage = new TableInfo("image", _columnsImage, _foreignKeysImage, _indicesImage);
                final TableInfo _existingImage = TableInfo.read(_db, "image");
                if (!_infoImage.equals(_existingImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "image(com.velvirel.imagetopdf.database.entities.Image).\n Expected:\n" + _infoImage + "\n Found:\n" + _existingImage);
                }
                final HashMap<String, TableInfo.Column> _columnsSavedFileInsideDB = new HashMap<String, TableInfo.Column>(8);
                _columnsSavedFileInsideDB.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("pathString", new TableInfo.Column("pathString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("relativePath", new TableInfo.Column("relativePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSavedFileInsideDB.put("fileUriString", new TableInfo.Column("fileUriString", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet _foreignKeysSavedFileInsideDB = new HashSet(0);
                final HashSet _indicesSavedFileInsideDB = new HashSet(0);
                final TableInfo _infoSavedFileInsideDB = new TableInfo("savedFileInsideDB", _columnsSavedFileInsideDB, _foreignKeysSavedFileInsideDB, _indicesSavedFileInsideDB);
                final TableInfo _existingSavedFileInsideDB = TableInfo.read(_db, "savedFileInsideDB");
                if (!_infoSavedFileInsideDB.equals(_existingSavedFileInsideDB)) {
                    return new RoomOpenHelper.ValidationResult(false, "savedFileInsideDB(com.velvirel.imagetopdf.database.entities.SavedFileInsideDB).\n Expected:\n" + _infoSavedFileInsideDB + "\n Found:\n" + _existingSavedFileInsideDB);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c3d3c4b1c97cdda305b088d786af1437", "70b157ed90b243a8bdfdc7592dc30255");
        final Context context = config.context;
        final String name = config.name;
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false);
        // The configured factory creates the SQLite helper, and _openCallback drives creation,
        // migration and validation.
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final void clearAllTables() {
        // Opens or gets the writable database before the transaction, so all three deletes run on
        // one connection.
        final SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together. If one throws, setTransactionSuccessful is
            // skipped and endTransaction in finally rolls all of them back.
            beginTransaction();
            // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence. If the highest document
            // id was 7, for example, the next insert still gets 8.
            _db.execSQL("DELETE FROM `document`");
            _db.execSQL("DELETE FROM `image`");
            _db.execSQL("DELETE FROM `savedFileInsideDB`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // No shadow or view tables, so the tracker watches just these three names, which must
        // match the created tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "document", "image", "savedFileInsideDB");
    }

    @Override
    public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty list: there are no automatic migrations.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Each DAO maps to an empty list, so no type converters are required for any of them.
        _typeConvertersMap.put(DocumentDao.class, Collections.emptyList());
        _typeConvertersMap.put(ImageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SavedFileDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final DocumentDao documentDao() {
        // The fast path reads the volatile field without locking once the instance exists.
        if (this.documentDaoInstance != null) {
            return this.documentDaoInstance;
        } else {
            // All three getters lock on this, and the null check is repeated inside the lock so
            // that two racing threads still create only one instance.
            synchronized(this) {
                if(this.documentDaoInstance == null) {
                    this.documentDaoInstance = new DocumentDaoImpl(this);
                }

                return this.documentDaoInstance;
            }
        }
    }

    @Override
    public final ImageDao imageDao() {
        // Same lazy single-instance pattern as documentDao.
        if (this.imageDaoInstance != null) {
            return this.imageDaoInstance;
        } else {
            synchronized(this) {
                if(this.imageDaoInstance == null) {
                    this.imageDaoInstance = new ImageDaoImpl(this);
                }

                return this.imageDaoInstance;
            }
        }
    }

    @Override
    public final SavedFileDao savedFileDao() {
        // Same lazy single-instance pattern as documentDao.
        if (this.savedFileDaoInstance != null) {
            return this.savedFileDaoInstance;
        } else {
            synchronized(this) {
                if(this.savedFileDaoInstance == null) {
                    this.savedFileDaoInstance = new SavedFileDaoImpl(this);
                }

                return this.savedFileDaoInstance;
            }
        }
    }
}
