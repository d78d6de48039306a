/*
 * Bundles a kind code with two untyped values to serve four callback interfaces, each casting the
 * values to its own expected types. apply runs a single-row existence query against the events
 * table, invoke selects a static helper by kind, and onActivityCreated passes the values and the
 * new activity to d_2.b.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.impl.mediation.debugger.ui.a.d_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
import com.yandex.mobile.ads.impl.kn_2;
import com.yandex.mobile.ads.impl.r80;
import com.yandex.mobile.ads.impl.wq0;
import com.yandex.mobile.ads.impl.x8_2;

import persistence.EventStore;

import runtime.EventContext;

import transport.Encoding;

public final class d0_2 implements
    com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.impl.sdk.utils.b_2.a_2,
    EventStore.Function,
    r80.a_2
{

    public final int c;
    public final Object d;
    public final Object e;

    public d0_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    // Tells whether any event is stored for the given context.
    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.d;
        EventContext context = (EventContext) this.e;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        Encoding encoding = EventStore.ENCODING;
        Long contextId = EventStore.getContextId(database, context);
        Boolean hasEvents;
        // A context the database assigns no id cannot own rows, so no query runs and FALSE is
        // returned.
        if (contextId == null) {
            hasEvents = Boolean.FALSE;
        } else {
            // SELECT 1 with LIMIT 1 reads at most one row; moveToNext is true exactly when that
            // row exists, and the finally closes the cursor even if it throws.
            Cursor cursor = eventStore.getDb()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                hasEvents = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return hasEvents;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 casts e to Exception, kind 1 to c.e_2; any other kind goes to kn_2.H with x8_2
        // casts.
        switch (c) {
            case 0:
                a_2.o((b_2.a_2) this.d,
                    (Exception) this.e, (b_2) obj);
                return;
            case 1:
                a_2.s((b_2.a_2) this.d,
                    (e_2) this.e, (b_2) obj);
                return;

            default:
                kn_2.H((x8_2.a_2) this.d, (wq0) this.e, (x8_2) obj);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // Ignores c; the cast of the activity throws ClassCastException for any activity other
        // than MaxDebuggerAdUnitDetailActivity.
        d_2.b((com.applovin.impl.mediation.debugger.b.a.a_2) this.d, (com.applovin.impl.sdk.o_2) this.e,
            (MaxDebuggerAdUnitDetailActivity) activity);
    }

}
