/*
 * Hands each applied insets to the given WindowSupport and returns what it returns, so that
 * support decides what is passed on.
 */
package com.unity3d.player;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final WindowSupport ws;

    public WindowInsetsListener(WindowSupport ws) {
        this.ws = ws;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        return ws.handleOnApplyWindowInsets(v, insets);
    }
}
