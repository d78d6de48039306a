/*
 * Routes callbacks from five framework interfaces to the screen or controller object held in
 * target, so one class stands in for many small listeners. Each callback casts target to the type
 * it expects, so an instance only serves the interface that matches the object it was built with.
 * A wrong pairing fails with ClassCastException when the callback runs. Only onChanged reads kind,
 * choosing between refreshing a document list and updating an image editor's position label.
 */
package app.listener;

import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.ui.imageEdit.ImageEditActivity;

import app.adapters.DocumentAdapter;
import app.adapters.ImagePagerAdapter;
import app.home.DocumentListFragment;
import app.navigation.FragmentNavigator;
import app.settings.PreferenceClickTask;
import app.settings.SettingsFragment;
import ui.MessageUtils;
import app.listener.y_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.velvirel.imagetopdf.constants.Tags;
import com.velvirel.imagetopdf.ui.main.MainActivity;
import app.settings.SupportFragment;
import app.storage.ResultsFragment;

/**
 * Dispatches interface listener invocations to methods of the target class;
 * {@code kind} selects which observer body runs.
 */
public final class ListenerDispatcher implements
        CallbackToFutureAdapter.Resolver,
        Observer,
        BottomNavigationView.OnNavigationItemSelectedListener,
        mg.n_2,
        Preference.OnPreferenceClickListener {
    /**
     * Only onChanged reads this: 1 selects the document-list body, and every other value falls to
     * the image-edit body.
     */
    public final int kind;
    /**
     * Each callback casts this to its own expected type; the type is not checked when the value is
     * stored.
     */
    public final Object target;

    public ListenerDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        y_2 this_ = (y_2) target;
        // Holding y_2.m while passing the target and completer through y_2.p.c serialises this
        // handoff with other blocks that lock the same object.
        synchronized (y_2.m) {
            y_2.p.c(new q.e_2(this_, 2, completer), ba.a_2.j());
            // CallbackToFutureAdapter only uses the returned string to tag the future for
            // debugging; completion comes later through the completer.
            return "CameraX shutdown";
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment fragment = (SettingsFragment) target;
        // The work runs in a coroutine tied to the fragment's lifecycle scope, so it is cancelled
        // when the fragment is destroyed. Returning true marks the click as handled.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PreferenceClickTask(fragment, null));
        return true;
    }

    @Override
    public void onChanged(Object arg) {
        switch (kind) {
            case 1:
                DocumentListFragment fragment = (DocumentListFragment) target;
                List list = (List) arg;
                // A null list changes nothing and leaves whichever view was last shown.
                if (list != null) {
                    if (!list.isEmpty()) {
                        ((ConstraintLayout) fragment.findCachedViewById(R.id.nothingFoundView)).setVisibility(View.GONE);
                        ((RecyclerView) fragment.findCachedViewById(R.id.documentList)).setVisibility(View.VISIBLE);
                        DocumentAdapter documentAdapter = fragment.adapter;
                        if (documentAdapter == null) {
                            // This mirrors a Kotlin lateinit read: the call throws, and the throw
                            // null only satisfies the compiler's flow analysis.
                            Intrinsics.throwUninitializedPropertyAccessException("adapter");
                            throw null;
                        }
                        // The adapter's list is replaced rather than merged, and
                        // notifyDataSetChanged redraws every row.
                        documentAdapter.documents = (ArrayList) list;
                        documentAdapter.notifyDataSetChanged();
                    } else {
                        ((ConstraintLayout) fragment.findCachedViewById(R.id.nothingFoundView)).setVisibility(View.VISIBLE);
                        ((LottieAnimationView) fragment.findCachedViewById(R.id.nothingFoundIcon)).playAnimation();
                        ((RecyclerView) fragment.findCachedViewById(R.id.documentList)).setVisibility(View.GONE);
                    }
                }
                break;
            default:
                ImageEditActivity activity = (ImageEditActivity) target;
                Integer result = (Integer) arg;
                // Only a positive result counts as a removal; null, zero or negative values leave
                // the label untouched and show no message.
                if (result != null && result > 0) {
                    TextView positionText = (TextView) activity.findCachedViewById(R.id.imagePositionText);
                    // The index is zero-based, so index 2 with 5 pages left shows 3/5.
                    int position = activity.getCurrentIndex() + 1;
                    ImagePagerAdapter viewPagerAdapter = activity.viewPagerAdapter;
                    if (viewPagerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewPagerAdapter");
                        throw null;
                    }
                    positionText.setText(position + "/" + viewPagerAdapter.getItemCount());
                    String message = activity.getString(R.string.image_is_removed);
                    MessageUtils.showMessage(activity, message);
                }
                break;
        }
    }

    /**
     * Bottom navigation of MainActivity: shows the tab's fragment under its tag, unless it is
     * already shown, and sets the toolbar title.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) target;
        FragmentNavigator navigator = activity.getFragmentNavigator();
        int id = item.getItemId();
        // Any item id other than the saved-files and more entries maps to the home tag.
        String tag = id == R.id.saved_file_menu ? Tags.SAVED_FILES_FRAGMENT : id == R.id.more_menu ? Tags.MORE_FRAGMENT : Tags.HOME_FRAGMENT;
        androidx.fragment.app.Fragment current = navigator.getCurrentFragment();
        // Re-selecting the visible tab, such as tapping home while the home tag is current, skips
        // building a new fragment, but the title is still set below.
        if (current == null || !tag.equals(current.getTag())) {
            androidx.fragment.app.Fragment fragment = id == R.id.saved_file_menu ? new ResultsFragment()
                    : id == R.id.more_menu ? new SupportFragment() : new DocumentListFragment();
            navigator.showFragment(fragment, true, true, tag);
        }
        activity.setToolbarTitle(activity.getString(id == R.id.saved_file_menu ? R.string.saved_files
                : id == R.id.more_menu ? R.string.more : R.string.home));
        // Returning true makes BottomNavigationView show the item as selected.
        return true;
    }

    @Override
    public Object get(String name) {
        lf.h_2 variableController = (lf.h_2) target;
        // Both checks throw on a null argument before the lookup runs.
        Intrinsics.checkNotNullParameter(variableController, "$variableController");
        Intrinsics.checkNotNullParameter(name, "name");
        lg.d_2 variable = variableController.b(name);
        // A missing variable and a variable holding null are treated the same way.
        Object value = variable == null ? null : variable.b();
        if (value != null) {
            return value;
        }
        // For the name x, the exception message is "Unknown variable x".
        throw new mg.b_2(Intrinsics.stringPlus("Unknown variable ", name));
    }
}
