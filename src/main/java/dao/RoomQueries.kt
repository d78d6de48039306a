/*
 * Helpers behind the DAO implementations. A query maps each row by column name, read moves it to
 * the IO dispatcher, and write wraps a block in a transaction. ContentValues stores booleans as 1
 * and 0, which Cursor.bool reads back.
 */
package dao

import android.content.ContentValues
import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs a query with bound arguments and maps every row. */
internal fun <T> RoomDatabase.queryRows(sql: String, vararg args: Any?, map: (Cursor) -> T): List<T> =
    query(SimpleSQLiteQuery(sql, args)).use { c ->
        val rows = ArrayList<T>()
        // use closes the cursor even when map throws. map sees the cursor on the current row, and
        // an empty result gives an empty list.
        while (c.moveToNext()) rows.add(map(c))
        rows
    }

/** Runs a write in a transaction, so Room's invalidation tracker refreshes the observers. */
internal suspend fun <T> RoomDatabase.write(block: (androidx.sqlite.db.SupportSQLiteDatabase) -> T): T =
    withContext(Dispatchers.IO) {
        beginTransaction()
        try {
            // If block throws, setTransactionSuccessful is skipped, so endTransaction rolls the
            // write back and the exception reaches the caller.
            val result = block(openHelper.writableDatabase)
            setTransactionSuccessful()
            result
        } finally {
            endTransaction()
        }
    }

/**
 * The spread passes the arguments on one by one; without it they would arrive as a single array
 * argument.
 */
internal suspend fun <T> RoomDatabase.read(sql: String, vararg args: Any?, map: (Cursor) -> T): List<T> =
    withContext(Dispatchers.IO) { queryRows(sql, *args, map = map) }

/**
 * getColumnIndexOrThrow throws IllegalArgumentException when the column is missing from the
 * result.
 */
internal fun Cursor.string(column: String): String = getString(getColumnIndexOrThrow(column))
internal fun Cursor.long(column: String): Long = getLong(getColumnIndexOrThrow(column))
internal fun Cursor.int(column: String): Int = getInt(getColumnIndexOrThrow(column))
internal fun Cursor.double(column: String): Double = getDouble(getColumnIndexOrThrow(column))
internal fun Cursor.bool(column: String): Boolean = getInt(getColumnIndexOrThrow(column)) != 0
internal fun Cursor.stringOrNull(column: String): String? =
    getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }

internal fun contentValues(vararg pairs: Pair<String, Any?>): ContentValues = ContentValues().apply {
    for ((key, value) in pairs) when (value) {
        null -> putNull(key)
        is String -> put(key, value)
        is Long -> put(key, value)
        is Int -> put(key, value)
        is Double -> put(key, value)
        is Boolean -> put(key, if (value) 1 else 0)
        else -> put(key, value.toString())
    }
}
