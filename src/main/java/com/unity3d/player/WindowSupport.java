/*
 * Defines the window inset and system bar interface for the player and builds the concrete
 * instance from manifest settings. create picks InsetsControllerWindowSupport or
 * LegacyWindowSupport according to PlatformSupport.RED_VELVET_CAKE_SUPPORT and attaches a
 * WindowInsetsListener to the player's frame layout. It then reads the
 * unity.requested-visible-insets and unity.system-bars-behavior meta-data to decide which bars
 * stay visible, which are hidden and how the hidden bars behave. Subclasses supply the inset bit
 * masks and the hide and request operations, while the base class holds the window, the player and
 * the requested mask.
 */
package com.unity3d.player;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.player.LegacyWindowSupport;
import app.player.Log;

public abstract class WindowSupport {
    public final UnityPlayer unityPlayer;
    public final Window window;
    /**
     * Bit mask of insets requested to stay visible, where 0 means none; the base class only
     * initialises and returns it.
     */
    public int requestedVisibleInsets;

    public WindowSupport(UnityPlayer player) {
        this.unityPlayer = player;
        this.window = player.getWindow();
        this.requestedVisibleInsets = 0;
    }

    public abstract int getNavigationBarInsets();

    public abstract int getCaptionBarInsets();

    public abstract int getStatusBarInsets();

    public abstract void hideInsets(int insets);

    public abstract void setRequestedVisibleInsets(int insets);

    public abstract Point getDisplaySize();

    /**
     * The base implementation only logs the value, and subclasses can override it to apply it.
     */
    public void setSystemBarsBehavior(int systemBarsBehavior) {
        Log.log(2, "WindowSupport: setSystemBarsBehavior " + systemBarsBehavior);
    }

    /**
     * The base class returns -1 rather than a WindowInsetsController behavior constant.
     */
    public int getSystemBarsBehavior() {
        return -1;
    }

    public static WindowSupport create(UnityPlayer unityPlayer) {
        // Without a frame layout or a window there is nothing to attach to, so create returns
        // null.
        if (unityPlayer.getFrameLayout() != null && unityPlayer.getWindow() != null) {
            WindowSupport ws;
            if (PlatformSupport.RED_VELVET_CAKE_SUPPORT) {
                ws = new InsetsControllerWindowSupport(unityPlayer);
            } else {
                ws = new LegacyWindowSupport(unityPlayer);
                // Only the legacy path sets FLAG_FULLSCREEN on the window.
                ws.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            ws.getFrameLayout().setOnApplyWindowInsetsListener(new WindowInsetsListener(ws));
            // A VR launch intent skips the manifest read and leaves targetBars at 0, so every bar
            // is hidden.
            boolean isInVR = false;
            if (ws.unityPlayer.getActivity() != null) {
                Intent intent = ws.unityPlayer.getActivity().getIntent();
                isInVR = intent.getBooleanExtra("android.intent.extra.VR_LAUNCH", false);
            }

            int targetBars = 0;
            if (!isInVR) {
                try {
                    String visibileInsetsFromXML = ws.unityPlayer.getApplicationInfo().metaData.getString("unity.requested-visible-insets");
                    if (visibileInsetsFromXML == null) {
                        Log.report("Failed to find unity.requested-visible-insets in AndroidManifest.xml, assuming all insets are hidden.");
                    } else if (!visibileInsetsFromXML.isEmpty()) {
                        int defaultVisibileInsets = 0;

                        // Values are '|'-separated names, trimmed and matched case-insensitively;
                        // for example "statusBars | navigationBars" ORs the status and navigation
                        // masks, and unknown names are logged and ignored.
                        for (String part : visibileInsetsFromXML.split("\\|")) {
                            part = part.trim();
                            if (part.equalsIgnoreCase("statusBars")) {
                                defaultVisibileInsets |= ws.getStatusBarInsets();
                            } else if (part.equalsIgnoreCase("navigationBars")) {
                                defaultVisibileInsets |= ws.getNavigationBarInsets();
                            } else if (part.equalsIgnoreCase("captionBar")) {
                                defaultVisibileInsets |= ws.getCaptionBarInsets();
                            } else {
                                Log.log(5, "unity.requested-visible-insets in AndroidManifest.xml contains unknown value: " + part);
                            }
                        }

                        // The result is assigned only after the loop finishes, so an exception
                        // thrown mid-parse leaves targetBars at 0, and an empty string also leaves
                        // it at 0.
                        targetBars = defaultVisibileInsets;
                    }
                } catch (Exception e) {
                    Log.report(e.toString());
                }
            }

            // Hides every bar that was not requested: a target of status|navigation leaves just
            // the caption bar mask, and a target of 0 hides all three masks.
            int insetsToHide = (ws.getStatusBarInsets() | ws.getNavigationBarInsets() | ws.getCaptionBarInsets()) & ~targetBars;
            ws.setRequestedVisibleInsets(targetBars);
            ws.hideInsets(insetsToHide);
            // Only an exact "Default" (any case) yields BEHAVIOR_DEFAULT. Missing, unknown and
            // failed reads all yield BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE.
            int systemBarsBehavior = WindowInsetsController.BEHAVIOR_DEFAULT;
            String systemBarsBehaviorName = null;

            try {
                systemBarsBehaviorName = ws.unityPlayer.getApplicationInfo().metaData.getString("unity.system-bars-behavior");
                if (systemBarsBehaviorName == null) {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
                } else {
                    systemBarsBehaviorName = systemBarsBehaviorName.trim();
                    if (!systemBarsBehaviorName.equalsIgnoreCase("Default")) {
                        systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
                        if (!systemBarsBehaviorName.equalsIgnoreCase("ShowTransientBarsBySwipe")) {
                            Log.log(5, "unity.system-bars-behavior in AndroidManifest.xml contains unknown value: " + systemBarsBehaviorName);
                            systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
                        }
                    }
                }
            } catch (Exception e) {
                Log.report(e.toString());
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE;
            }

            // A null name here covers both a missing key and a read that threw before assignment,
            // so both cases get this report.
            if (systemBarsBehaviorName == null) {
                Log.report("Failed to find unity.system-bars-behavior in AndroidManifest.xml, assuming behavior is ShowTransientBarsBySwipe");
            }

            ws.setSystemBarsBehavior(systemBarsBehavior);
            DisplayCutoutSupport.setLayoutCutoutMode(ws.unityPlayer.getActivity());
            return ws;
        } else {
            return null;
        }
    }

    public FrameLayout getFrameLayout() {
        return unityPlayer.getFrameLayout();
    }

    public UnityPlayer getParent() {
        return unityPlayer;
    }

    public int getRequestedVisibleInsets() {
        return requestedVisibleInsets;
    }

    public Window getWindow() {
        return window;
    }

    public WindowInsets handleOnApplyWindowInsets(View v, WindowInsets insets) {
        // Forwards the insets to the player and returns them unconsumed to the view system.
        this.unityPlayer.dispatchOnApplyWindowInsets(insets);
        return insets;
    }
}
