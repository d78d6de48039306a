/*
 * Packs one stored target and an integer selector into a single object that implements seven
 * unrelated callback interfaces, so the same instance can be passed wherever any of them is
 * expected. Each method casts target to the one type it needs, and a mismatch only shows up as
 * ClassCastException when that method runs. Only attachCompleter() reads the selector. Both fields
 * are final and set once in the constructor, so the object keeps no changing state of its own.
 */
package app.camera;

import android.content.Context;
import android.database.Cursor;

import androidx.appcompat.app.AppCompatActivity;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.database.entities.Document;
import com.velvirel.imagetopdf.ui.documentPages.DocumentPagesActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Which interface method is called decides what target must be. For attachCompleter(), the selector also
 * decides.
 */
public final class ActionDispatcher implements ih.c_2.g_2, com.applovin.exoplayer2.h.s_2.a_2, z5.p_2.a_2, SuccessContinuation, androidx.lifecycle.Observer, CallbackToFutureAdapter.Resolver, Preference.OnPreferenceClickListener {

    /**
     * Read only by attachCompleter(): 0 parks the completer on a CaptureSession, and any other
     * value hands it to a v.d_2.
     */
    public final int selector;

    public final Object target;

    public ActionDispatcher(Object target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final List a() {
        // The cast runs before the null check, so a null target passes the cast and is then
        // rejected by checkNotNullParameter; the list itself is returned as is.
        List list = (List) this.target;
        Intrinsics.checkNotNullParameter(list, "$list");
        return list;
    }

    @Override
    public final void onChanged(Object obj) {
        DocumentPagesActivity activity = (DocumentPagesActivity) this.target;
        Document document = (Document) obj;
        // A null document deletes the document instead of updating the view model, the adapter and
        // the title.
        if (document != null) {
            // The view model and the adapter receive the same Document instance, so both hold
            // exactly what the observer delivered.
            activity.getViewModel().document = document;
            activity.getAdapter().document = document;
            ((MaterialToolbar) activity.findCachedViewById(R.id.appToolbar)).setTitle(document.getTitle());
        } else {
            activity.deleteDocument();
        }
    }

    @Override
    public final String attachCompleter(final CallbackToFutureAdapter.Completer completer) {
        switch (this.selector) {
            case 0:
                CaptureSession session = (CaptureSession) this.target;
                // Assigning replaces any completer stored earlier on the session; the label
                // returned below names the session so the future can be identified.
                session.startStreamingCompleter = completer;
                return "StartStreamingFuture[session=" + session + "]";
            default:
                final v.d_2 control = (v.d_2) this.target;
                // getClass() works as a null check: a null target throws NullPointerException
                // here, before any task is built.
                control.getClass();
                // The completer travels inside a DispatchRunnable with selector 1, and executor d
                // runs it rather than the calling thread.
                DispatchRunnable task = new DispatchRunnable(control, 1, completer);
                control.d.execute(task);
                return "addCaptureRequestOptions";
        }
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Context context = (Context) this.target;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(preference, "it");
        // The result of k() is only null-checked through getClass() and then dropped.
        af.a_2.k().getClass();
        androidx.fragment.app.FragmentActivity activity;
        // A context that is not an AppCompatActivity skips the fragment-manager step, but the
        // click is still reported as handled.
        if (context instanceof AppCompatActivity) {
            activity = (AppCompatActivity) context;
        } else {
            activity = null;
        }
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "it.supportFragmentManager");
            ci.j_2.z.getClass();
            ci.j_2.a_2.a().m.f(supportFragmentManager, -1, "preferences", null);
        }
        return true;
    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        // A new extractor is built from target on every call; nothing is cached here.
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.target);
    }

    @Override
    public final Object apply(Object obj) {
        // Fills the caller's map in place and returns null, so the grouped result exists only in
        // target.
        Map map = (Map) this.target;
        Cursor cursor = (Cursor) obj;
        p5.b_2 encoding = z5.p_2.h;
        // Groups the string pairs of each row under the row's numeric key.
        while (cursor.moveToNext()) {
            // Column 0 holds the key and columns 1 and 2 the two strings; for example, rows
            // (7,a,b) and (7,c,d) leave one set under 7 that holds both pairs.
            long key = cursor.getLong(0);
            Set set = (Set) map.get(Long.valueOf(key));
            if (set == null) {
                // A set is created only the first time a key appears; later rows with that key
                // reuse it.
                set = new HashSet();
                map.put(Long.valueOf(key), set);
            }
            set.add(new z5.p_2.b_2(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }

    @Override
    public final Task then(Object obj) {
        // obj is ignored, so every call starts both config loads afresh.
        jb.d_2 remoteConfig = (jb.d_2) this.target;
        Task<kb.c_2> firstConfigTask = remoteConfig.d.b();
        Task<kb.c_2> secondConfigTask = remoteConfig.e.b();
        // whenAllComplete waits for both tasks even if one of them fails, so the continuation
        // always sees two finished tasks.
        Task bothComplete = Tasks.whenAllComplete(firstConfigTask, secondConfigTask);
        jb.b_2 continuation = new jb.b_2(remoteConfig, firstConfigTask, secondConfigTask);
        // The continuation runs on executor c and is given the two original tasks so it can read
        // their results.
        return bothComplete.continueWithTask(remoteConfig.c, continuation);
    }
}
