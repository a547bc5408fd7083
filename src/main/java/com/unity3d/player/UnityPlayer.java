/*
 * The constructor builds the frame layout, the window support, the volume handler and the folding
 * wrapper in that order. The lifecycle methods pass calls on to the last two, and input and insets
 * go straight to Engine. For a context that is not an Activity, getActivity and getWindow give
 * null.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;

/**
 * Joins the host Context to the engine: it holds the frame layout, the window support, the audio
 * volume handler and the folding-features wrapper.
 */
public class UnityPlayer {
    public final Context context;
    public final FrameLayout frameLayout;
    public final WindowSupport windowSupport;
    public final AudioVolumeHandler audioVolumeHandler;
    /**
     * This is the same instance that UnityFoldingFeaturesWrapper.getInstance returns, as
     * UnityPlayerTest checks.
     */
    final UnityFoldingFeaturesWrapper foldingFeaturesWrapper;

    public UnityPlayer(Context context) {
        this.context = context;
        this.frameLayout = new FrameLayout(context);
        // Null for a host without a window.
        this.windowSupport = WindowSupport.create(this);
        this.audioVolumeHandler = new AudioVolumeHandler(context);
        // Tests show that a second init in the same process throws, so a second UnityPlayer can
        // only be built after the static instance is cleared.
        this.foldingFeaturesWrapper = UnityFoldingFeaturesWrapper.init(this);
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // A Service or application context gives null.
        return context instanceof Activity ? (Activity) context : null;
    }

    public Window getWindow() {
        Activity activity = getActivity();
        return activity != null ? activity.getWindow() : null;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public ApplicationInfo getApplicationInfo() throws PackageManager.NameNotFoundException {
        // GET_META_DATA fills the returned metaData with the manifest's meta-data entries. A
        // failed package lookup throws NameNotFoundException.
        return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    }

    public boolean injectEvent(MotionEvent event) {
        // The result says whether the engine took the event.
        return Engine.injectEvent(event);
    }

    public void dispatchOnApplyWindowInsets(WindowInsets insets) {
        Engine.applyWindowInsets(insets);
    }

    public void onStart() {
        // For a context that is not an Activity, null is passed as it is.
        foldingFeaturesWrapper.onStart(getActivity());
    }

    public void onStop() {
        foldingFeaturesWrapper.onStop();
    }

    public void onDestroy() {
        // Unregistering here means no volume change reaches the engine after destroy, as
        // AudioVolumeTest checks.
        audioVolumeHandler.audioController.unregisterVolumeObserver();
    }
}
