/*
 * Hosts the main screen: a bottom-navigation shell whose fragments are swapped by an injected
 * FragmentNavigator, with the toolbar title and checked tab kept in step by updateNavigationTitle.
 * onCreate runs init, which injects fields, applies remote config settings and sets the content
 * view. It may then show a storage migration dialog that migrationObserver closes, and it starts
 * and binds ImageToPDFService. The binding is dropped in onStop and renewed in onRestart; on each
 * connection, serviceListener opens the progress screen if the service runs in the foreground.
 * Activity and permission results go to the current fragment, and a show_output extra switches to
 * the saved files view.
 */
package com.velvirel.imagetopdf.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.databinding.FrameLayoutBinding;
import app.home.DocumentListFragment;
import app.listener.ListenerDispatcher;
import app.screens.BaseActivity;
import app.settings.SupportFragment;
import app.storage.MainAndroidViewModel;
import app.storage.ResultsFragment;
import app.storage.StorageMigrationCoroutineKt;

import features.FeatureFlags;
import paywall.PremiumScreen;
import premium.PremiumHelperHolder;
import remoteconfig.RemoteConfigCompleteListener;
import remoteconfig.RemoteConfigSettingsBlock;

import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvirel.imagetopdf.R;
import com.velvirel.imagetopdf.tasks.imageToPDF.ImageToPDFService;

import java.util.LinkedHashMap;

import jb.i_2;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import service.ServiceHelper;

import app.helpers.DialogHelper;
import app.navigation.ActivityNavigator;
import app.navigation.FragmentNavigator;
import navigation.FragmentContainerHost;

public final class MainActivity extends BaseActivity implements FragmentContainerHost {

    public static final int DEFAULT_POSITION = 0;

    public FragmentNavigator fragmentNavigator;
    public ActivityNavigator activityNavigator;
    public DialogHelper dialogHelper;

    /**
     * Filled by the injector; its root view becomes the whole content view in init, so it must be
     * set before any view lookup.
     */
    public FrameLayoutBinding dataBinding;

    public MainAndroidViewModel viewModel;
    public ServiceHelper serviceHelper;

    /**
     * Maps a view id to its found view for findCachedViewById; only non-null lookups are stored.
     */
    public final LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

    static {
        // Runs once when the class is first initialized, before any instance exists; a missing
        // library throws UnsatisfiedLinkError and the activity cannot be created.
        System.loadLibrary("native-lib");
    }

    /** Closes the migration message once the migration coroutine posts its result. */
    public final Observer<Boolean> migrationObserver = done -> dialogHelper.dismissMessageDialog();

    public final void init() {
        // Must come first, because every field checked below is filled here.
        getInjector().injectMain(this);

        // Any exception while applying remote config settings is printed and swallowed, so startup
        // goes on with whatever settings were already in place.
        try {
            jb.d_2 remoteConfig = jb.d_2.c();
            RemoteConfigSettingsBlock settingsBlock = RemoteConfigSettingsBlock.INSTANCE;
            i_2.a_2 settingsBuilder = new i_2.a_2();
            settingsBlock.invoke(settingsBuilder);
            i_2 configSettings = new i_2(settingsBuilder);
            jb.a_2 applySettings = new jb.a_2(remoteConfig, configSettings);
            // Tasks.call runs applySettings asynchronously on the given executor, so the settings
            // may not yet be applied when the next lines run.
            Tasks.call(remoteConfig.c, applySettings);
            remoteConfig.e();
            // Registering with this activity scopes the listener to the activity's lifecycle, so
            // it is removed when the activity stops.
            remoteConfig.a().addOnCompleteListener(this, new RemoteConfigCompleteListener(remoteConfig, this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ViewDataBinding binding = this.dataBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataBinding");
            throw null;
        }
        setContentView(binding.getRoot());

        getFragmentNavigator().showDefaultFragment();

        // Once the toolbar is the support action bar, onCreateOptionsMenu fills it with the home
        // menu.
        setSupportActionBar((MaterialToolbar) findCachedViewById(R.id.appToolbar));

        ((BottomNavigationView) findCachedViewById(R.id.bottomNavigationView))
                .setOnNavigationItemSelectedListener(new ListenerDispatcher(this, 3));

        MainAndroidViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        // A stored old storage location is the only sign that migration is still needed; null
        // means there is nothing to move.
        boolean migrationPending = viewModel.getPreferenceHelper().getOldStorageLocation() != null;

        if (migrationPending) {
            DialogHelper dialogHelper = this.dialogHelper;
            if (dialogHelper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
                throw null;
            }

            String message = getString(R.string.storage_migration_message);

            dialogHelper.showMessageDialog(message, false);

            MainAndroidViewModel viewModel2 = this.viewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            // runStorageMigration receives this LiveData and posts its outcome to it; the observer
            // registered below then closes the message dialog.
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            BuildersKt.launch(
                    viewModel2.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                    (scope, continuation) -> {
                        StorageMigrationCoroutineKt.runStorageMigration(viewModel2, result);
                        return Unit.INSTANCE;
                    });
            result.observe(this, migrationObserver);
        }

        ServiceHelper serviceHelper = this.serviceHelper;
        if (serviceHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceHelper");
            throw null;
        }
        // serviceListener is assigned in an instance initializer, which runs during construction,
        // so it is never null by the time init runs.
        ServiceHelper.Listener listener = this.serviceListener;
        serviceHelper.listener = listener;

        Context context = serviceHelper.context;
        // Starting the service before binding keeps it alive after onStop unbinds. A bound-only
        // service with BIND_AUTO_CREATE would be destroyed once its last client unbinds.
        Intent intent = new Intent(context, ImageToPDFService.class);
        context.startService(intent);
        context.bindService(intent, serviceHelper.connection, Context.BIND_AUTO_CREATE);

    }

    /**
     * Syncs the checked bottom item and the toolbar title with the current fragment's tag. When
     * there is no fragment, or its tag matches none of the three names, nothing changes.
     */
    public final void updateNavigationTitle() {
        // Each branch reads the current fragment again and checks its tag. For example, with tag
        // "SAVED_FILES_FRAGMENT" the first test fails, the second checks saved_file_menu and sets
        // the saved files title, and the third is never reached.
        Fragment fragment = getFragmentNavigator().getCurrentFragment();
        String title;
        if (fragment != null && Intrinsics.areEqual(fragment.getTag(), "HOME_FRAGMENT")) {
            BottomNavigationView bottomNavigation = (BottomNavigationView)
                    findCachedViewById(R.id.bottomNavigationView);
            Menu menu = bottomNavigation.getMenu();
            MenuItem item = menu.findItem(R.id.home_menu);
            item.setChecked(true);
            title = getString(R.string.home);
            setToolbarTitle(title);
            return;
        }

        fragment = getFragmentNavigator().getCurrentFragment();
        if (fragment != null && Intrinsics.areEqual(fragment.getTag(), "SAVED_FILES_FRAGMENT")) {
            BottomNavigationView bottomNavigation = (BottomNavigationView)
                    findCachedViewById(R.id.bottomNavigationView);
            Menu menu = bottomNavigation.getMenu();
            MenuItem item = menu.findItem(R.id.saved_file_menu);
            item.setChecked(true);
            title = getString(R.string.saved_files);
            setToolbarTitle(title);
            return;
        }

        fragment = getFragmentNavigator().getCurrentFragment();
        if (fragment != null && Intrinsics.areEqual(fragment.getTag(), "MORE_FRAGMENT")) {
            BottomNavigationView bottomNavigation = (BottomNavigationView)
                    findCachedViewById(R.id.bottomNavigationView);
            Menu menu = bottomNavigation.getMenu();
            MenuItem item = menu.findItem(R.id.more_menu);
            item.setChecked(true);
            title = getString(R.string.more);
            setToolbarTitle(title);
        }
    }

    @Override
    public final FrameLayout getFragmentContainer() {
        return (FrameLayout) findCachedViewById(R.id.fragmentContainer);
    }

    public final void handleShowOutputIntent(Intent intent) {
        // A null intent or one without show_output leaves this false, so nothing changes. Only an
        // explicit true extra switches the screen.
        boolean showOutput = false;
        if (intent != null && intent.hasExtra("show_output")) {
            showOutput = intent.getBooleanExtra("show_output", showOutput);
        }

        if (showOutput) {
            FragmentNavigator navigator = getFragmentNavigator();
            FragmentNavigator.showOutput(navigator);
            // The title and the checked tab follow the Saved files fragment once it is shown,
            // after the binding's first pass has set its Home title.
            navigator.fragmentManager.executePendingTransactions();
            dataBinding.executePendingBindings();
            updateNavigationTitle();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must follow super.onCreate, since it calls setContentView and needs the injected
        // fields.
        init();
        MainAndroidViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        } else {
            SharedPreferences preferences = viewModel.getPreferenceHelper().prefs;
            // Counts every creation of this screen; for example, a stored 4 becomes 5. apply
            // writes the new value in the background.
            int startCount = preferences.getInt("start_count_to_show_upgrade_dialog", 0) + 1;
            preferences.edit().putInt("start_count_to_show_upgrade_dialog", startCount).apply();
            // Handles a show_output request carried by the intent that launched this screen.
            handleShowOutputIntent(getIntent());
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_screen_menu, menu);
        MenuItem iapItem = null;
        if (menu != null) {
            iapItem = menu.findItem(R.id.iap_menu);
        }

        if(iapItem!=null){
            MenuItem iapItemNew = iapItem;
            iapItemNew.setVisible(!FeatureFlags.isPremium());
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Only the premium item is handled here; every item, including this one, still goes to
        // super.onOptionsItemSelected.
        if (item.getItemId() == R.id.iap_menu) {
            ActivityNavigator navigator = activityNavigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
            Activity activity = navigator.activity;
            Intrinsics.checkNotNullParameter(activity, "activity");
            PremiumHelperHolder.Companion.getInstance();
            // Opens the premium screen from this activity with a fixed source string and -1 as its
            // third argument.
            PremiumScreen.Companion.show(activity, "toolbar-open-premium-screen.", -1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every connection, including the reconnection from onRestart. It acts only when the
     * service is in the foreground and has a progress time; otherwise the user simply stays on
     * this screen.
     */
    public final ServiceHelper.Listener serviceListener;
    {
        serviceListener = new ServiceHelper.Listener() {
            @Override
            public final void onServiceConnected() {
                ServiceHelper helper = serviceHelper;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("serviceHelper");
                    throw null;
                }

                ImageToPDFService service = helper.service;
                // A null service or one not in the foreground ends the callback here.
                boolean isRunning = service != null && service.isForeground;

                if (!isRunning)
                    return;

                Long lastProgressTime = service != null ?
                        service.lastProgressTime : null;

                if (lastProgressTime == null) {
                    return;
                }

                ActivityNavigator activityNavigator = MainActivity.this.activityNavigator;
                if (activityNavigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }

                activityNavigator.openProgressScreen(0, lastProgressTime);
            }
        };
    }

    /**
     * Unbinding happens on every stop; binding happens in init and again in onRestart. unbindService
     * throws IllegalArgumentException when nothing is bound, and the catch logs that and continues.
     */
    @Override
    public final void onStop() {
        ServiceHelper helper = serviceHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("serviceHelper");
            throw null;
        }
        try {
            helper.context.unbindService(helper.connection);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onStop();
    }

    /** The service was unbound when this screen stopped, so a return to it binds it again. */
    @Override
    public final void onRestart() {
        super.onRestart();
        ServiceHelper helper = serviceHelper;
        helper.context.bindService(new Intent(helper.context, ImageToPDFService.class), helper.connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Makes the options menu rebuild so the premium item's visibility reflects any purchase
        // made while away.
        invalidateOptionsMenu();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.e(
                "MainActivity",
                "onActivityResult: outputTrace, resultode : "
                        + resultCode + ", requestCode : " + requestCode
        );

        // Results other than RESULT_OK are ignored. Request code 2 is treated as a return that may
        // ask to show output. Every other code goes to the current fragment only if it is a
        // ResultsFragment, SupportFragment or DocumentListFragment; otherwise the result is
        // dropped.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 2) {
                handleShowOutputIntent(data);
            } else {
                Fragment currentFragment = getFragmentNavigator().getCurrentFragment();

                if (currentFragment instanceof ResultsFragment) {
                    ((ResultsFragment) currentFragment).onActivityResult(requestCode,
                            resultCode, data);
                } else if (currentFragment instanceof SupportFragment) {
                    ((SupportFragment) currentFragment).onActivityResult(requestCode,
                            resultCode, data);
                } else if (currentFragment instanceof DocumentListFragment) {
                    ((DocumentListFragment) currentFragment).onActivityResult(requestCode,
                            resultCode, data);
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The back press can change the current fragment, so the title and checked tab are synced
        // again afterwards.
        updateNavigationTitle();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment currentFragment = getFragmentNavigator().getCurrentFragment();

        // Only DocumentListFragment and ResultsFragment receive permission results. Other fragments
        // get nothing.
        if (currentFragment instanceof DocumentListFragment) {
            ((DocumentListFragment) currentFragment).onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        } else if (currentFragment instanceof ResultsFragment) {
            ((ResultsFragment) currentFragment).onRequestPermissionsResult(requestCode,
                    permissions, grantResults);
        }
    }

    /**
     * A missing id is never cached, so every call for it runs findViewById again and returns null.
     */
    public final View findCachedViewById(int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null)
                viewCache.put(id, view);
        }
        return view;
    }

    public final FragmentNavigator getFragmentNavigator() {
        // Throws UninitializedPropertyAccessException when called before injection, for example
        // from a callback that fires before init.
        final FragmentNavigator fragmentNavigator = this.fragmentNavigator;
        if (fragmentNavigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fragmentNavigator");
            throw null;
        }
        return fragmentNavigator;
    }

    /**
     * Callers pass an already resolved string; updateNavigationTitle passes home, saved files or
     * more.
     */
    public final void setToolbarTitle(String title) {
        ((MaterialToolbar) findCachedViewById(R.id.appToolbar)).setTitle(title);
    }
}
