package com.velvirel.imagetopdf.database.core;

import a2.w_2;

import dao.DocumentDao;
import dao.ImageDao;
import dao.SavedFileDao;

/**
 * Exposes the three DAOs. AppDatabase_Impl creates each one lazily and then returns the same
 * instance every time.
 */
public abstract class AppDatabase extends w_2 {
    public abstract DocumentDao documentDao();

    public abstract ImageDao imageDao();

    public abstract SavedFileDao savedFileDao();
}
