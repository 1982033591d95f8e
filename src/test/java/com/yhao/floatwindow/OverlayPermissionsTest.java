/*
 * Runs one scenario for a FloatWindow built under the tag "T". While drawing over other apps is
 * denied, show() reports onFail and leaves the view detached. Once allowed, show() reports
 * onSuccess and attaches the view. destroy() then reports onDismiss, detaches the view and removes
 * "T" from FloatWindow's registry.
 */
package com.yhao.floatwindow;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// J31: the float window asks OverlayPermissions whether it may draw over other apps
@RunWith(RobolectricTestRunner.class)
public class OverlayPermissionsTest {
    /**
     * Counters bumped by the listeners, so each callback can be checked to fire exactly once
     * across the whole scenario.
     */
    private final int[] calls = new int[3]; // success, fail, dismiss

    @Test
    public void deniedReportsFailAndGrantedShowsTheWindow() {
        Application app = RuntimeEnvironment.getApplication();
        View view = new View(app);
        // The window is registered under the tag "T", which get and destroy use to find it later.
        FloatWindow.with(app).setView(view).setWidth(100).setHeight(100).setTag("T").setMoveType(2)
                .setPermissionListener(new PermissionListener() {
                    public void onSuccess() { calls[0]++; }
                    public void onFail() { calls[1]++; }
                })
                .setViewStateListener(new ViewStateListenerAdapter() {
                    public void onDismiss() { calls[2]++; }
                }).build();

        // With the shadowed setting denied, the permission check itself is asserted first, before
        // show() relies on it.
        ShadowSettings.setCanDrawOverlays(false);
        assertFalse(OverlayPermissions.checkOverlayPermission(app));
        FloatWindow.get("T").show();
        // The main looper is drained so posted listener calls and window changes have run before
        // the counts are read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[1]);
        assertFalse(view.isAttachedToWindow());

        // Allowing overlays and calling show() again on the same window must now succeed, and the
        // fail count stays at 1.
        ShadowSettings.setCanDrawOverlays(true);
        FloatWindow.get("T").show();
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[0]);
        assertTrue(view.isAttachedToWindow());

        FloatWindow.destroy("T");
        ShadowLooper.idleMainLooper();
        assertEquals(1, calls[2]);
        assertFalse(view.isAttachedToWindow());
        // After destroy, no window is found under the tag.
        assertNull(FloatWindow.get("T"));
    }
}
