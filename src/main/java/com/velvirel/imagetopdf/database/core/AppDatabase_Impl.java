package com.velvirel.imagetopdf.database.core;

import a2.g_2;
import a2.y_2;

import ag.q_2;

import android.content.Context;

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

/**
 * Builds the open helper from the table schema and validation below. Hands out one DAO instance
 * per type.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile lets the double-checked lazy creation in the DAO getters publish a fully built
     * instance to other threads.
     */
    public volatile DocumentDaoImpl documentDaoInstance;
    public volatile ImageDaoImpl imageDaoInstance;
    public volatile SavedFileDaoImpl savedFileDaoInstance;

    @Override
    public final e2.c_2 e(g_2 config) {
        final y_2 _openCallback = new y_2(config, new y_2.a_2(13) {
            @Override
            public final void b(final f2.c_2 db) {
                // Drops every app table, which loses all documents, images and saved-file records.
                // The list must match the tables created below.
                db.w("DROP TABLE IF EXISTS `document`");
                db.w("DROP TABLE IF EXISTS `image`");
                db.w("DROP TABLE IF EXISTS `savedFileInsideDB`");
                final List<?> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    for (int size = callbacks.size(), i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c(final f2.c_2 db) {
                final List<?> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    for (int size = callbacks.size(), i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(final f2.c_2 db) {
                // The field is assigned before l(db) and the callbacks run, so they see the open
                // database.
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.l(db);
                final List<?> callbacks = AppDatabase_Impl.this.g;
                if (callbacks != null) {
                    for (int size = callbacks.size(), i = 0; i < size; ++i) {
                        AppDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public final void a(final f2.c_2 db) {
                // IF NOT EXISTS makes a repeated run harmless. Each column here must match its
                // entry in the validation maps in g, or validation fails. image.cropArea is the
                // only nullable column.
                db.w("CREATE TABLE IF NOT EXISTS `document` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbPath` TEXT NOT NULL, `lastModified` INTEGER NOT NULL)");
                db.w("CREATE TABLE IF NOT EXISTS `image` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `path` TEXT NOT NULL, `position` INTEGER NOT NULL, `docId` INTEGER NOT NULL, `rotationAngle` REAL NOT NULL, `cropArea` TEXT, `originalCropArea` TEXT NOT NULL, `croppingRatio` REAL NOT NULL, `isCropped` INTEGER NOT NULL, `filterName` TEXT NOT NULL, `filterJson` TEXT NOT NULL, `customFilterJson` TEXT NOT NULL, `paperEffectJson` TEXT NOT NULL, `showOriginalImage` INTEGER NOT NULL, `isPaidFeatureUsed` INTEGER NOT NULL)");
                db.w("CREATE TABLE IF NOT EXISTS `savedFileInsideDB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `displayName` TEXT NOT NULL, `pathString` TEXT NOT NULL, `relativePath` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `fileType` INTEGER NOT NULL, `fileUriString` TEXT NOT NULL)");
                // INSERT OR REPLACE keeps exactly one row with id 42. The hash written must equal
                // the first hash passed to the callback constructor.
                db.w("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.w("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c3d3c4b1c97cdda305b088d786af1437')");
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(final f2.c_2 db) {
                com.zipoapps.premiumhelper.util.y_2.k(db);
            }

            // Checks the three tables in order against their expected columns. Returns a failure
            // with the expected and found descriptions at the first mismatch, and success only
            // when all three match.
            @Override
            public final y_2.b_2 g(final f2.c_2 _db) {
                final HashMap<String, c2.a_2.a_3> _columnsDocument = new HashMap<String, c2.a_2.a_3>(5);
                // Entries must mirror the document CREATE TABLE statement column for column.
                _columnsDocument.put("id", new c2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                _columnsDocument.put("path", new c2.a_2.a_3(0, "path", "TEXT", null, true, 1));
                _columnsDocument.put("title", new c2.a_2.a_3(0, "title", "TEXT", null, true, 1));
                _columnsDocument.put("thumbPath", new c2.a_2.a_3(0, "thumbPath", "TEXT", null, true, 1));
                _columnsDocument.put("lastModified", new c2.a_2.a_3(0, "lastModified", "INTEGER", null, true, 1));
                // The schema declares no foreign keys or indices, so these sets start empty.
                final HashSet _foreignKeysDocument = new HashSet(0);
                final HashSet _indicesDocument = new HashSet(0);
                final c2.a_2 _infoDocument = new c2.a_2("document", _columnsDocument, _foreignKeysDocument, _indicesDocument);
                final c2.a_2 _existingDocument = c2.a_2.a(_db, "document");
                if (!_infoDocument.equals(_existingDocument)) {
                    return new y_2.b_2(false, "document(com.velvirel.imagetopdf.database.entities.Document).\n Expected:\n" + _infoDocument + "\n Found:\n" + _existingDocument);
                }
                final HashMap<String, c2.a_2.a_3> _columnsImage = new HashMap<String, c2.a_2.a_3>(15);
                _columnsImage.put("id", new c2.a_2.a_3(1, "id", "INTEGER", null, true, 1));
                _columnsImage.put("path", new c2.a_2.a_3(0, "path", "TEXT", null, true, 1));
                _columnsImage.put("position", new c2.a_2.a_3(0, "position", "INTEGER", null, true, 1));
                _columnsImage.put("docId", new c2.a_2.a_3(0, "docId", "INTEGER", null, true, 1));
                _columnsImage.put("rotationAngle", new c2.a_2.a_3(0, "rotationAngle", "REAL", null, true, 1));
                // Built with false, matching the only column declared without NOT NULL.
                _columnsImage.put("cropArea", new c2.a_2.a_3(0, "cropArea", "TEXT", null, false, 1));
                _columnsImage.put("originalCropArea", new c2.a_2.a_3(0, "originalCropArea", "TEXT", null, true, 1));
                _columnsImage.put("croppingRatio", new c2.a_2.a_3(0, "croppingRatio", "REAL", null, true, 1));
                _columnsImage.put("isCropped", new c2.a_2.a_3(0, "isCropped", "INTEGER", null, true, 1));
                _columnsImage.put("filterName", new c2.a_2.a_3(0, "filterName", "TEXT", null, true, 1));
                _columnsImage.put("filterJson", new c2.a_2.a_3(0, "filterJson", "TEXT", null, true, 1));
                _columnsImage.put("customFilterJson", new c2.a_2.a_3(0, "customFilterJson", "TEXT", null, true, 1));
                _columnsImage.put("paperEffectJson", new c2.a_2.a_3(0, "paperEffectJson", "TEXT", null, true, 1));
                _columnsImage.put("showOriginalImage", new c2.a_2.a_3(0, "showOriginalImage", "INTEGER", null, true, 1));
                _columnsImage.put("isPaidFeatureUsed", new c2.a_2.a_3(0, "isPaidFeatureUsed", "INTEGER", null, true, 1));
                final HashSet _foreignKeysImage = new HashSet(0);
                final HashSet _indicesImage = new HashSet(0);
                final c2.a_2 _infoImage = new c2.a_2("image", _columnsImage, _foreignKeysImage, _indicesImage);
                final c2.a_2 _existingImage = c2.a_2.a(_db, "image");
                if (!_infoImage.equals(_existingImage)) {
                    return new y_2.b_2(false, "image(com.velvirel.imagetopdf.database.entities.Image).\n Expected:\n" + _infoImage + "\n Found:\n" + _existingImage);
                }
                final HashMap<String, c2.a_2.a_3> _columnsSavedFileInsideDB = new HashMap<String, c2.a_2.a_3>(8);
                final c2.a_2.a_3 id = new c2.a_2.a_3(1, "id", "INTEGER", null, true, 1);
                _columnsSavedFileInsideDB.put("id", id);
                final c2.a_2.a_3 displayName = new c2.a_2.a_3(0, "displayName", "TEXT", null, true, 1);
                _columnsSavedFileInsideDB.put("displayName", displayName);
                final c2.a_2.a_3 pathString = new c2.a_2.a_3(0, "pathString", "TEXT", null, true, 1);
                _columnsSavedFileInsideDB.put("pathString", pathString);
                final c2.a_2.a_3 relativePath = new c2.a_2.a_3(0, "relativePath", "TEXT", null, true, 1);
                _columnsSavedFileInsideDB.put("relativePath", relativePath);
                final c2.a_2.a_3 lastModified = new c2.a_2.a_3(0, "lastModified", "INTEGER", null, true, 1);
                _columnsSavedFileInsideDB.put("lastModified", lastModified);
                final c2.a_2.a_3 fileSize = new c2.a_2.a_3(0, "fileSize", "INTEGER", null, true, 1);
                _columnsSavedFileInsideDB.put("fileSize", fileSize);
                final c2.a_2.a_3 fileType = new c2.a_2.a_3(0, "fileType", "INTEGER", null, true, 1);
                _columnsSavedFileInsideDB.put("fileType", fileType);
                final c2.a_2.a_3 fileUriString = new c2.a_2.a_3(0, "fileUriString", "TEXT", null, true, 1);
                _columnsSavedFileInsideDB.put("fileUriString", fileUriString);
                final HashSet _foreignKeysSavedFileInsideDB = new HashSet(0);
                final HashSet _indicesSavedFileInsideDB = new HashSet(0);
                final c2.a_2 _infoSavedFileInsideDB = new c2.a_2("savedFileInsideDB", _columnsSavedFileInsideDB, _foreignKeysSavedFileInsideDB, _indicesSavedFileInsideDB);
                final c2.a_2 _existingSavedFileInsideDB = c2.a_2.a(_db, "savedFileInsideDB");
                if (!_infoSavedFileInsideDB.equals(_existingSavedFileInsideDB)) {
                    return new y_2.b_2(false, "savedFileInsideDB(com.velvirel.imagetopdf.database.entities.SavedFileInsideDB).\n Expected:\n" + _infoSavedFileInsideDB + "\n Found:\n" + _existingSavedFileInsideDB);
                }
                return new y_2.b_2(true, null);
            }
        }, "c3d3c4b1c97cdda305b088d786af1437", "70b157ed90b243a8bdfdc7592dc30255");
        final Context context = config.a;
        final String name = config.b;
        final e2.c_2.b_2 _sqliteConfig = new e2.c_2.b_2(context, name, _openCallback, false, false);
        final e2.c_2 _helper = config.c.b(_sqliteConfig);
        return _helper;
    }

    @Override
    public final a2.n_2 d() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the three tables created and dropped above.
        return new a2.n_2(this, _shadowTablesMap, _viewTables, "document", "image", "savedFileInsideDB");
    }

    @Override
    public final List f(final LinkedHashMap autoMigrationSpecs) {
        // Always empty, whatever autoMigrationSpecs holds.
        return Arrays.asList(new b2.a_2[0]);
    }

    @Override
    public final Set<Class<? extends q_2>> h() {
        return new HashSet<Class<? extends q_2>>();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> i() {
        // Each DAO is mapped to an empty list.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DocumentDao.class, Collections.emptyList());
        _typeConvertersMap.put(ImageDao.class, Collections.emptyList());
        _typeConvertersMap.put(SavedFileDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public final DocumentDao documentDao() {
        // Fast path without locking once the instance exists.
        if (this.documentDaoInstance != null) {
            return this.documentDaoInstance;
        } else {
            synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if(this.documentDaoInstance == null) {
                    this.documentDaoInstance = new DocumentDaoImpl(this);
                }

                return this.documentDaoInstance;
            }
        }
    }

    @Override
    public final ImageDao imageDao() {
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
