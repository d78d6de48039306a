// Stand-in for Google datatransport's metadata-loading cursor lambda (handlers.CursorHandler): groups (event_id, name, value) rows by event id.
package handlers;

import android.database.Cursor;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import persistence.EventStore;

public final class CursorHandler implements EventStore.Function<Cursor, Object> {
    public final Map<Long, Set<EventStore.Metadata>> target;
    public final int kind;

    public CursorHandler(Map target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object apply(Cursor cursor) {
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            Set<EventStore.Metadata> set = target.get(eventId);
            if (set == null) {
                set = new HashSet<>();
                target.put(eventId, set);
            }
            set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
