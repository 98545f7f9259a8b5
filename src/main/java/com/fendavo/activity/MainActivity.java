/*
 * Hosts one container in which screen fragments are swapped. onCreate restores the saved native
 * language, fetches or lazily builds the shared analytics instance, and shows the splash. A
 * RefreshEvent, received only between onStart and onStop, then runs showStartScreen to pick the
 * next screen. replaceFragment swaps screens without a back-stack entry, while addFragment pushes
 * one named by class so a repeat request pops back to it. Back presses go first to
 * PurchaseActivity fragments, then to the back stack.
 */
package com.fendavo.activity;

import app.reminder.WordOfDayHelper;

import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.fendavo.R;

import config.Constants;

import core.AppHolder;
import core.LanguageFragmentFactory;

import d1.l_2;
import d1.q_2;

import events.RefreshEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.purchase.SplashFragment;
import app.purchase.LearningLangFragment;
import app.purchase.LoginFragment;
import app.purchase.PurchaseActivity;
import app.purchase.NativeLangFragment;
import app.purchase.AccountHomeFragment;

import prefs.AppPrefs;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends FragmentActivity {
    /**
     * Assigned in onCreate from the shared instance; logEvent throws while it is still null.
     */
    public FirebaseAnalytics analytics;

    // Adds the fragment on the back stack unless it can be popped back to.
    public final void addFragment(PurchaseActivity fragment) {
        String name = fragment.getClass().getName();
        // With flags 0 this pops down to the topmost entry with this class name, which stays
        // showing; for example, a second request for AccountHomeFragment returns to the existing
        // one instead of stacking another.
        if (getSupportFragmentManager().popBackStackImmediate(name, 0)) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment, null);
        if (!transaction.isAddToBackStackAllowed()) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // The entry name is the class name, which is exactly what the pop above searches for.
        transaction.addToBackStack(name);
        transaction.commit();
    }

    public final void showStartScreen() {
        PurchaseActivity screen;
        // Without a native language the picker comes first, and like LoginFragment it is shown by
        // replaceFragment, so no back-stack entry is made.
        if (AppHolder.getInstance().nativeLang == null) {
            screen = new NativeLangFragment();
        } else {
            if (WordOfDayHelper.requiresAccount()) {
                // A missing login flag counts as logged out.
                if (AppPrefs.getPrefs().getBoolean("login", false)) {
                    addFragment(new AccountHomeFragment());
                    return;
                } else {
                    screen = new LoginFragment();
                }
            } else {
                // The language list wins over the learning screen; if neither applies, nothing
                // changes and the current screen stays.
                if (WordOfDayHelper.hasLanguageList()) {
                    addFragment(LanguageFragmentFactory.newInstance("French"));
                    return;
                }
                if (WordOfDayHelper.hasLearningScreen()) {
                    LearningLangFragment learningFragment = new LearningLangFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("learning_lang", "French");
                    learningFragment.setArguments(bundle);
                    addFragment(learningFragment);
                    return;
                }
                return;
            }
        }
        replaceFragment(screen);
    }

    @Override
    public final void onBackPressed() {
        handleBackPress();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // This helper calls super.onCreate, so it must run before setContentView and the fragment
        // work below.
        initNativeLanguage(bundle);
        // Lazily creates the shared analytics instance.
        if (f2.a_2.a == null) {
            // The null check is repeated inside the lock so that only the first caller creates the
            // instance.
            synchronized (f2.a_2.b) {
                if (f2.a_2.a == null) {
                    FirebaseApp firebaseApp = FirebaseApp.getInstance();
                    firebaseApp.checkNotDeleted();
                    f2.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.getApplicationContext());
                }
            }
        }
        this.analytics = f2.a_2.a;
        setContentView(R.layout.activity_main);
        // The splash is replaced rather than pushed, so Back never returns to it.
        replaceFragment(new SplashFragment());
    }

    /**
     * Delivered on the main thread because showStartScreen commits fragment transactions.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(RefreshEvent event) {
        showStartScreen();
    }

    public final void logEvent(Bundle bundle, String name) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        if (firebaseAnalytics == null) {
            // Logging before onCreate has assigned analytics ends in this exception.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
            throw null;
        }
        l_2 measurement = firebaseAnalytics.a;
        measurement.c(new q_2(measurement, null, name, bundle, false));
    }

    public final void handleBackPress() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        boolean handled = false;
        // Fragments of other types are skipped, and the first PurchaseActivity that reports the
        // press as handled stops the search.
        for (Fragment fragment : fragments) {
            if (!(fragment instanceof PurchaseActivity)) {
                continue;
            }
            handled = ((PurchaseActivity) fragment).onBackPressed();
            if (handled) {
                break;
            }
        }
        if (handled) {
            return;
        }
        // With exactly one entry the activity finishes rather than popping to an empty container;
        // with zero or two or more entries the default back handling runs.
        if (getSupportFragmentManager().getBackStackEntryCount() != 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    public final void initNativeLanguage(Bundle bundle) {
        super.onCreate(bundle);
        // The default -1 means no language was saved; any stored index must be within
        // Constants.LANGS.
        int index = AppPrefs.getPrefs().getInt("native_lang", -1);
        if (index > -1) {
            AppHolder.getInstance().nativeLang = Constants.LANGS.get(index).getLang();
        }
    }

    public final void replaceFragment(PurchaseActivity fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.container, fragment, null);
        transaction.commit();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with the unregister in onStop, so events arrive only while the
        // activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
