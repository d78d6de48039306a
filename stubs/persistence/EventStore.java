// Stand-in for Google datatransport's SQLiteEventStore (persistence.EventStore): its tables on the given database.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import runtime.EventContext;
import runtime.EventRecord;
import transport.Encoding;
import transport.Priority;

public class EventStore {
    public static final Encoding ENCODING = new Encoding("proto");

    /** Body run against the database or a cursor. */
    public interface Function<T, U> {
        U apply(T input);
    }

    public static final class Metadata {
        public final String name;
        public final String value;

        public Metadata(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private final SQLiteDatabase db;
    public final StoreConfig config;

    public EventStore(SQLiteDatabase db, StoreConfig config) {
        this.db = db;
        this.config = config;
        // Only backend name and priority are stored per context here; the real store also keeps
        // the context's extras and matches them when looking up a context id.
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)");
        // The real events table also stores timestamps, payload encoding and attempt counts, which
        // this stub drops.
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, payload BLOB)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)");
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    /** The row id of the context, or null when it is not stored. */
    public static Long getContextId(SQLiteDatabase db, EventContext context) {
        Cursor cursor = db.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
                new String[]{context.backendName, String.valueOf(context.getPriority().ordinal())});
        try {
            return cursor.moveToNext() ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Up to limit events of the context, oldest first. */
    public ArrayList<StoredEvent> loadEvents(SQLiteDatabase db, EventContext context, int limit) {
        ArrayList<StoredEvent> events = new ArrayList<>();
        Long contextId = getContextId(db, context);
        if (contextId == null) {
            return events;
        }
        Cursor cursor = db.rawQuery("SELECT _id, transport_name, payload FROM events WHERE context_id = ? ORDER BY _id LIMIT ?",
                new String[]{contextId.toString(), String.valueOf(limit)});
        try {
            while (cursor.moveToNext()) {
                // Metadata is left empty here; the real store also reads the event_metadata rows
                // of the loaded events.
                EventRecord record = new EventRecord(cursor.getString(1), cursor.getBlob(2), new HashMap<>());
                events.add(new SimpleStoredEvent(cursor.getLong(0), context, record));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    /** Contexts that have stored events. */
    public List<EventContext> loadActiveContexts() {
        List<EventContext> contexts = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT DISTINCT t.backend_name, t.priority FROM transport_contexts t, events e WHERE e.context_id = t._id", null);
        try {
            while (cursor.moveToNext()) {
                contexts.add(new EventContext(cursor.getString(0), Priority.values()[cursor.getInt(1)]));
            }
        } finally {
            cursor.close();
        }
        return contexts;
    }

    /** Runs the function on the cursor and closes it. */
    public static <T> T withCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
