/*
 * A source of folding features that is started and stopped with the activity and read as a JSON
 * string.
 */
package com.unity3d.player;

import android.app.Activity;

public interface IFoldingFeaturesWrapper {
    String currentFoldingFeaturesJson();

    void onStart(Activity activity);

    void onStop();

    void registerFoldingFeaturesUpdatedListener(IFoldingFeaturesUpdatedCallback callback);
}
