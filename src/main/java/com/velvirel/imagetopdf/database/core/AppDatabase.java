/*
 * Declares the database and its three DAO accessors. A concrete subclass provides each DAO.
 */
package com.velvirel.imagetopdf.database.core;

import androidx.room.RoomDatabase;

import dao.DocumentDao;
import dao.ImageDao;
import dao.SavedFileDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract DocumentDao documentDao();

    public abstract ImageDao imageDao();

    public abstract SavedFileDao savedFileDao();
}
