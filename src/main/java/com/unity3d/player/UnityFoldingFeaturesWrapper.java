/*
 * Keeps a process-wide singleton that forwards folding-feature queries and lifecycle calls to an
 * IFoldingFeaturesWrapper implementation loaded by reflection. init must run once with the player,
 * and getInstance blocks its callers until that has happened. If the implementation class cannot
 * be loaded or built, each method falls back to doing nothing or to an empty JSON list, and
 * windowManagerApiMissing reports that state.
 */
package com.unity3d.player;

import android.app.Activity;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import app.player.Log;

class UnityFoldingFeaturesWrapper {
    private static UnityFoldingFeaturesWrapper
            s_UnityFoldingFeaturesWrapper;
    private IFoldingFeaturesWrapper m_FoldingFeaturesWrapper = null;

    private UnityFoldingFeaturesWrapper(UnityPlayer unityPlayer) {
        if (s_UnityFoldingFeaturesWrapper != null) {
            throw new RuntimeException(
                    "UnityFoldingFeaturesWrapper should be created only once. Use getInstance() instead.");
        }

        try {
            // Loading by name lets the build leave the implementation class out; any failure in
            // the catch list leaves m_FoldingFeaturesWrapper null.
            Class<?> cls = getClass().getClassLoader().loadClass(
                    "com.unity3d.player.FoldingFeaturesWrapper"
            );
            Constructor<?> cons = cls.getConstructor(UnityPlayer.class);
            m_FoldingFeaturesWrapper =
                    (IFoldingFeaturesWrapper) cons.newInstance(unityPlayer);
        } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | ExceptionInInitializerError | SecurityException e) {
            // Failed to create FoldingFeaturesWrapper, so we'll just use the default implementation
        }
    }

    // Will return actual instance if it was previously created after init, otherwise it will wait until the instance is created before return.
    public static synchronized UnityFoldingFeaturesWrapper getInstance() {
        // The loop rechecks after each wake-up or 3-second timeout; wait releases the class
        // monitor, so init, which is synchronized on the same class, can run and call notifyAll.
        while (s_UnityFoldingFeaturesWrapper == null) {
            try {
                UnityFoldingFeaturesWrapper.class.wait(3000);
            } catch (InterruptedException e) {
                // An interrupt is only logged, and the loop keeps waiting until an instance
                // exists.
                Log.log(6, e.getMessage());
            }
        }
        return s_UnityFoldingFeaturesWrapper;
    }

    public static synchronized UnityFoldingFeaturesWrapper init(UnityPlayer unityPlayer) {
        if (s_UnityFoldingFeaturesWrapper != null) {
            throw new RuntimeException(
                    "UnityFoldingFeaturesWrapper.init() should be called only once. Use getInstance() instead.");
        }
        s_UnityFoldingFeaturesWrapper = new UnityFoldingFeaturesWrapper(unityPlayer);
        // Wakes every thread blocked in getInstance.
        UnityFoldingFeaturesWrapper.class.notifyAll();
        return s_UnityFoldingFeaturesWrapper;
    }

    public String currentFoldingFeaturesJson() {
        // With no implementation loaded, the result is an empty folding feature list.
        if (windowManagerApiMissing())
            return "{\"m_FoldingFeatures\":[]}";
        return m_FoldingFeaturesWrapper.currentFoldingFeaturesJson();
    }

    public void onStart(Activity activity) {
        if (windowManagerApiMissing())
            return;
        m_FoldingFeaturesWrapper.onStart(activity);
    }

    public void onStop() {
        if (windowManagerApiMissing())
            return;
        m_FoldingFeaturesWrapper.onStop();
    }

    public void registerFoldingFeaturesUpdatedListener(IFoldingFeaturesUpdatedCallback callback) {
        if (windowManagerApiMissing())
            return;
        m_FoldingFeaturesWrapper.registerFoldingFeaturesUpdatedListener(callback);
    }

    public boolean windowManagerApiMissing() {
        return m_FoldingFeaturesWrapper == null;
    }
}
