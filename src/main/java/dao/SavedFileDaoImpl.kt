/*
 * Keeps the Room database for SavedFileDao, which declares no queries.
 */
package dao

import androidx.room.RoomDatabase

class SavedFileDaoImpl(private val db: RoomDatabase) : SavedFileDao
