/*
 * Hosts the player in an activity. onCreate builds the player and makes its frame layout the
 * content view, and the start, stop and destroy callbacks are passed on to it. The player is
 * called after super on the way up and before super on the way down.
 */
package app.player;

import android.app.Activity;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerForActivityOrService;

public final class PlayerActivity extends Activity {
    public UnityPlayerForActivityOrService player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // player stays null until onCreate. Passing this makes the activity the player's context,
        // so getActivity and getWindow return it.
        player = new UnityPlayerForActivityOrService(this);
        setContentView(player.getFrameLayout());
    }

    @Override
    protected void onStart() {
        super.onStart();
        player.onStart();
    }

    @Override
    protected void onStop() {
        player.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        player.onDestroy();
        super.onDestroy();
    }
}
