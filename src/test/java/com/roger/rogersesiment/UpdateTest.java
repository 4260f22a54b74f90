/*
 * Has the server offer version 2, launches the app and waits for the dialog announcing an update,
 * then accepts it. It then waits for a platform AlertDialog reporting failure. Finally it checks
 * that the APK is absent from the external cache, that no activity start is pending and that the
 * failure dialog is still open.
 */
package com.roger.rogersesiment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import java.io.File;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The update check at start: a newer version on the update host. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.server();
    }

    @After
    public void resetVersion() throws Exception {
        // Runs after each test even when the test fails, so version 2 is never left on offer for
        // the tests that follow.
        AppDriver.server().setVersion(1);
    }

    private static String message(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // A dialog with no message view yields an empty string, which contains neither expected
        // text, so polling continues instead of throwing a NullPointerException.
        return text == null ? "" : text.getText().toString();
    }

    @Test
    public void newerVersionIsOfferedAndItsUnsignedFileRefused() throws Exception {
        // 2 is newer than the 1 restored after each test, and that newer number is what this test
        // relies on for the prompt to appear.
        AppDriver.server().setVersion(2);
        AppDriver.launch();
        AppDriver.waitUntil("the update prompt", () -> ShadowDialog.getLatestDialog() != null
                && message(ShadowDialog.getLatestDialog()).contains("有更新"));
        // Read again after the wait, because getLatestDialog changes whenever another dialog is
        // shown.
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((AlertDialog) prompt).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // the file downloads, fails the signature check and is deleted; the app says so
        AppDriver.waitUntil("the failure message", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog
                && message(ShadowDialog.getLatestDialog()).contains("更新失败"));
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "RogerSesiment.apk");
        assertFalse(apk.exists());
        assertNull("no installer may start", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The failure dialog must still be open, not just shown once and then dismissed.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
