package com.roger.rogersesiment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.roger.rogersesiment.activity.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Shared by the tests: the stand-in server, and waiting on the app as a user would. */
public final class AppDriver {

    private static StubServer server;

    private AppDriver() {
    }

    /** Starts the stand-in server once and points the app at it (before the app is created). */
    public static synchronized StubServer server() throws Exception {
        if (server == null) {
            server = StubServer.start();
            System.setProperty("rg.server", server.url());
            System.setProperty("rg.server.key", server.publicKey());
        }
        return server;
    }

    /** Runs the main looper, its clock and the network until the condition holds (20 s at most). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the main looper until no request of the app is in flight and nothing due waits, so that
     * no reply lands in the next test, whose app has no user signed in.
     */
    public static void settle() {
        waitUntil("the requests in flight", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Runs the main looper, its clock and the network for a while (ms of the app's clock). */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity of the app that the app has started, or null (system intents passed over). */
    public static Intent started() {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /**
     * Waits for the next activity of the app that the app starts, and returns its intent (what
     * names no class, such as the system's permission request, is passed over).
     */
    public static Intent nextStarted(String what) {
        final Intent[] next = new Intent[1];
        waitUntil(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** Starts the activity that the intent names, as the system would. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        // ButterKnife takes no click until its re-enabling runnable has run on the main looper; a
        // test that ended right after a click dropped that runnable with its looper.
        try {
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clicks a view of the activity and lets the main looper run what the click posted (ButterKnife's
     * click listeners take no second click until then).
     */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into a view of the activity, as a user would. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The screen that the app opens next (the activity it starts), created as the system would. */
    public static Activity follow(String what) throws ClassNotFoundException {
        return open(nextStarted(what));
    }

    /** Whether a toast with this text was shown (plain, or with a view of its own as ToastUtils makes). */
    public static boolean toasted(String text) {
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (toast.getView() != null && hasText(toast.getView(), text)) {
                return true;
            }
        }
        return ShadowToast.showedToast(text);
    }

    /** The texts that the view and the views inside it show, one a line. */
    public static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView && root.isShown()) {
            sb.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Whether the view, or one inside it, shows this text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Clicks a button of the latest alert dialog that shows (of the framework or of the support
     * library); a loading dialog shown after it is passed over.
     */
    public static void clickDialog(int which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog instanceof android.support.v7.app.AlertDialog) {
                ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
                break;
            }
            if (dialog.isShowing() && dialog instanceof android.app.AlertDialog) {
                ((android.app.AlertDialog) dialog).getButton(which).performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * From the login screen: accepts the privacy terms where they show, types name and password,
     * asks for the SMS code, types the code that the server sent and logs in; returns the screen
     * that signing in (Logging_NewActivity) opens.
     */
    public static Activity logIn(Activity login, String name, String password) throws Exception {
        logInTo(login, name, password);
        return follow("the screen after sign-in");
    }

    /** As logIn, up to the signing-in screen (Logging_NewActivity), which it returns. */
    public static Activity logInTo(Activity login, String name, String password) throws Exception {
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            clickDialog(DialogInterface.BUTTON_POSITIVE);
        }
        type(login, R.id.login_etUserName, name);
        type(login, R.id.login_etPassword, password);
        click(login, R.id.login_tvGetCode);
        waitUntil("the SMS code", () -> login.findViewById(R.id.login_replace_mobile).getVisibility() == View.VISIBLE);
        type(login, R.id.login_etGetCode, server().smsCode(name));
        click(login, R.id.login_btnLogin);
        return follow("the sign-in screen");
    }

    /** Starts the app as a returning user without a saved sign-in and logs in; returns Home. */
    public static Activity signIn(String name, String password) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("lead", 0).edit().putBoolean("First", false).commit();
        launch();
        follow("the sign-in screen");
        return logIn(follow("the login screen"), name, password);
    }

    /** Starts the launcher activity of the manifest. */
    public static Activity launch() throws ClassNotFoundException {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", intent);
        return open(intent);
    }
}
