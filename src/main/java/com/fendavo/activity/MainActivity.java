package com.fendavo.activity;

import F0.c_2;

import app.reminder.WordOfDayHelper;

import android.os.Bundle;

import c2.g_2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.fendavo.R;
import com.fendavo.data.NativeLangData;

import config.Constants;

import core.AppHolder;
import core.LanguageFragmentFactory;

import d1.l_2;
import d1.q_2;

import events.RefreshEvent;

import g.p_2;

import h0.M_2;
import h0.a_2;

import app.purchase.SplashFragment;
import app.purchase.LearningLangFragment;
import app.purchase.LoginFragment;
import app.purchase.PurchaseActivity;
import app.purchase.NativeLangFragment;
import app.purchase.AccountHomeFragment;

import prefs.AppPrefs;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class MainActivity extends p_2 {
    public FirebaseAnalytics analytics;

    // Adds the fragment on the back stack unless it can be popped back to.
    public final void addFragment(PurchaseActivity fragment) {
        String name = fragment.getClass().getName();
        c_2 controller = this.w;
        if (controller.c().N(name)) {
            return;
        }
        M_2 manager = controller.c();
        a_2 transaction = new a_2(manager);
        transaction.f(R.id.container, fragment, null, 2);
        if (!transaction.h) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        transaction.g = true;
        transaction.i = name;
        transaction.d(false);
    }

    public final void showStartScreen() {
        PurchaseActivity screen;
        if (AppHolder.getInstance().nativeLang == null) {
            screen = new NativeLangFragment();
        } else {
            if (WordOfDayHelper.requiresAccount()) {
                if (AppPrefs.getPrefs().getBoolean("login", false)) {
                    addFragment(new AccountHomeFragment());
                    return;
                } else {
                    screen = new LoginFragment();
                }
            } else {
                if (WordOfDayHelper.hasLanguageList()) {
                    addFragment(LanguageFragmentFactory.newInstance("French"));
                    return;
                }
                if (WordOfDayHelper.hasLearningScreen()) {
                    LearningLangFragment learningFragment = new LearningLangFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("learning_lang", "French");
                    learningFragment.Q(bundle);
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
        initNativeLanguage(bundle);
        // Lazily creates the shared analytics instance.
        if (f2.a_2.a == null) {
            synchronized (f2.a_2.b) {
                if (f2.a_2.a == null) {
                    g_2 firebaseApp = g_2.c();
                    firebaseApp.a();
                    f2.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a);
                }
            }
        }
        this.analytics = f2.a_2.a;
        setContentView(R.layout.activity_main);
        replaceFragment(new SplashFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(RefreshEvent event) {
        showStartScreen();
    }

    public final void logEvent(Bundle bundle, String str) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        if (firebaseAnalytics == null) {
            N2.a_2.v0("firebaseAnalytics");
            throw null;
        }
        l_2 measurement = firebaseAnalytics.a;
        measurement.getClass();
        measurement.c(new q_2(measurement, (String) null, str, bundle, false));
    }

    public final void handleBackPress() {
        c_2 controller = this.w;
        List fragments = controller.c().c.f();
        boolean handled = false;
        for (h0.s_2 fragment : (List<h0.s_2>) fragments) {
            if (!(fragment instanceof PurchaseActivity)) {
                continue;
            }
            handled = ((PurchaseActivity) fragment).canPurchase();
            if (handled) {
                break;
            }
        }
        if (handled) {
            return;
        }
        ArrayList backStack = controller.c().d;
        if (backStack == null || backStack.size() != 1) {
            super.onBackPressed();
        } else {
            finish();
        }
    }

    public final void initNativeLanguage(Bundle bundle) {
        super.onCreate(bundle);
        int index = AppPrefs.getPrefs().getInt("native_lang", -1);
        if (index > -1) {
            AppHolder.getInstance().nativeLang = ((NativeLangData) Constants.LANGS.get(index)).getLang();
        }
    }

    public final void replaceFragment(PurchaseActivity fragment) {
        M_2 manager = this.w.c();
        a_2 transaction = new a_2(manager);
        transaction.f(R.id.container, fragment, null, 2);
        transaction.e();
    }

    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
