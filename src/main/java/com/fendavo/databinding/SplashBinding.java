/*
 * Looks up the splash layout's views once, when inflate creates the binding, and keeps them in
 * final fields for the screen code. inflate passes the parent and the attach flag straight to
 * LayoutInflater.
 */
package com.fendavo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendavo.R;

/** View binding of res/layout/splash.xml. */
public final class SplashBinding {
    private final View rootView;
    public final View downloadLayout;
    public final View startLayout;
    public final ImageView logoImage;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final ImageView actionIcon;
    public final Button cancelButton;

    /**
     * findViewById returns null for an id missing from the layout, and that null is stored without
     * a check.
     */
    private SplashBinding(View root) {
        rootView = root;
        downloadLayout = root.findViewById(R.id.downloadLayout);
        startLayout = root.findViewById(R.id.startLayout);
        logoImage = root.findViewById(R.id.logoImage);
        titleText = root.findViewById(R.id.titleText);
        progressBar = root.findViewById(R.id.progressBar);
        statusText = root.findViewById(R.id.statusText);
        actionIcon = root.findViewById(R.id.actionIcon);
        cancelButton = root.findViewById(R.id.cancelButton);
    }

    /**
     * With attachToParent true, LayoutInflater returns the parent itself, so rootView is then the
     * parent and the lookups search from it.
     */
    public View getRoot() {
        return rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the inflated layout is returned unattached for the caller to
        // add.
        return new SplashBinding(inflater.inflate(R.layout.splash, parent, attachToParent));
    }
}
