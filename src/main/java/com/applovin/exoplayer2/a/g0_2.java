/*
 * Bundles a kind code with two untyped values to serve three callbacks. invoke picks one of three
 * a_2 helpers by kind; apply reads stored events and their metadata rows from a SQLite database
 * into one list; onPreferenceClick builds a settings bundle from a preference's support details
 * and starts PHSettingsActivity.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import androidx.preference.Preference;

import com.applovin.exoplayer2.an_2;
import com.zipoapps.premiumhelper.ui.preferences.common.OpenSettingsPreference;
import com.zipoapps.premiumhelper.ui.settings.PHSettingsActivity;

import handlers.CursorHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import persistence.EventStore;
import persistence.SimpleStoredEvent;
import persistence.StoreConfig;
import persistence.StoredEvent;

import runtime.EventContext;
import runtime.EventRecord;

import settings.SettingsConfigBuilder;

import transport.Priority;

public final class g0_2 implements
    com.applovin.exoplayer2.l.p_2.a_2, EventStore.Function, Preference.OnPreferenceClickListener
{

    public final int c;
    public final Object d;
    public final Object e;

    public g0_2(Object first, int kind, Object second) {
        this.c = kind;
        this.d = first;
        this.e = second;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 casts e to Exception, kind 1 to an_2.a_2, and any other kind to c.e_2.
        switch(c) {
            case 0:
                a_2.T((b_2.a_2) this.d, (Exception) this.e, (b_2) obj);
                break;
            case 1:
                a_2.u((b_2.a_2) this.d, (an_2.a_2) this.e, (b_2) obj);
                break;
            default:
                a_2.j0((b_2.a_2) this.d, (com.applovin.exoplayer2.c.e_2) this.e, (b_2) obj);
                break;
        }
    }

    // Loads events for the context, topping up from the other priorities, then attaches their metadata.
    @Override
    public final Object apply(Object obj) {
        EventStore eventStore = (EventStore) this.d;
        EventContext eventContext = (EventContext) this.e;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) obj;
        StoreConfig storeConfig = eventStore.config;
        // The context's own priority is read first, up to the full load limit.
        ArrayList events = eventStore.loadEvents(sqLiteDatabase, eventContext, storeConfig.getLoadLimit());

        // Other priorities fill only the room left, in Priority.values() order; e.g. a limit of 10
        // with 4 own events asks the next priority for 6, and once the list reaches 10 the loop
        // stops. The local c here shadows the field c.
        for (Priority priority : Priority.values()) {
            if (priority != eventContext.getPriority()) {
                int c = storeConfig.getLoadLimit() - events.size();
                if (c <= 0) {
                    break;
                }
                events.addAll(eventStore.loadEvents(sqLiteDatabase, eventContext.withPriority(priority), c));
            }
        }

        final HashMap hashMap = new HashMap();
        // Builds a WHERE clause listing every loaded id, e.g. ids 3 and 7 give event_id IN (3,7);
        // with no events it reads event_id IN ().
        StringBuilder sb2 = new StringBuilder("event_id IN (");

        for (int i = 0; i < events.size(); i++) {
            sb2.append(((StoredEvent) events.get(i)).getId());
            if (i < events.size() - 1) {
                sb2.append(',');
            }
        }

        sb2.append(')');
        // The handler receives hashMap, which is afterwards read as a map from event id to a set
        // of EventStore.Metadata.
        EventStore.withCursor(sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, sb2.toString(), null, null, null,
            null), new CursorHandler(hashMap, 3));

        ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            StoredEvent storedEvent = (StoredEvent) listIterator.next();
            // Events with no metadata rows keep their loaded object.
            if (!hashMap.containsKey(storedEvent.getId())) {
                continue;
            }

            // Copies the event through its builder and adds each name and value, leaving the
            // stored id and context unchanged.
            EventRecord.Builder builder = storedEvent.getEvent().toBuilder();
            for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(storedEvent.getId())) {
                builder.addMetadata(metadata.name, metadata.value);
            }

            long id = storedEvent.getId();
            EventContext eventContext2 = storedEvent.getContext();
            EventRecord eventRecord = builder.build();
            // set replaces the element last returned by next without disturbing the iteration, so
            // the list keeps its order.
            listIterator.set(new SimpleStoredEvent(id, eventContext2, eventRecord));
        }

        return events;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        OpenSettingsPreference this$0 = (OpenSettingsPreference) this.d;
        Context context = (Context) this.e;

        // Throws if the preference, context or either support email is null; the privacy URL alone
        // may be null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(preference, "it");

        String supportEmail = this$0.O;
        Intrinsics.checkNotNullParameter(supportEmail, "supportEmail");
        String supportEmailVip = this$0.P;
        Intrinsics.checkNotNullParameter(supportEmailVip, "supportEmailVip");

        String privacyDisclosurePhUrl = this$0.Q;

        // Only the two emails, the true flag and the optional privacy URL are given; every other
        // position is null.
        SettingsConfigBuilder config = new SettingsConfigBuilder(supportEmail, supportEmailVip,
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null,
            true, privacyDisclosurePhUrl == null ? null : privacyDisclosurePhUrl);

        int i = PHSettingsActivity.c;
        Intent intent = new Intent(context, PHSettingsActivity.class);
        // The config reaches PHSettingsActivity as Intent extras.
        intent.putExtras(config.toBundle());
        context.startActivity(intent);
        // Returning true reports the click as handled.
        return true;
    }

}
