package com.obrevo.guogege;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.login.LoginActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

/**
 * Does the phone's part for the app under Robolectric: starts the server stand-in, brings each activity
 * the app starts to the front, takes finished ones away with their result to the one below, and lets
 * the main looper and the HTTP replies run until the app is idle. Used by StartApp and the tests.
 */
public class AppDriver {

    public static ShopServer server;

    /** Starts the server stand-in once and points the app's settings at it, before the app loads them. */
    public static ShopServer startServer() {
        if (server == null) {
            server = ShopServer.start(0);
            System.setProperty("guogege.server", server.baseUrl());
            System.setProperty("guogege.upload", server.uploadHost());
            if (System.getProperty("guogege.location") == null) {
                System.setProperty("guogege.location", "30.2717,120.1634");
            }
        }
        return server;
    }

    private static long lastMobile = 13900000000L;
    private static final List<String> LOG = new ArrayList<>();

    /** The server stand-in's log lines so far (kept, so that tests can look back). */
    public static synchronized List<String> serverLog() {
        LOG.addAll(server.takeLog());
        return LOG;
    }

    /** Registers a new user with this password straight on the server stand-in and returns its mobile. */
    public static String newUser(String pswd) {
        String mobile = String.valueOf(++lastMobile);
        api(null, "checkMobile.json", "act=send&mobile=" + mobile);
        String code = null;
        for (String line : serverLog()) {
            if (line.endsWith("sent to " + mobile)) code = line.replaceAll(".*code (\\d+) sent.*", "$1");
        }
        api(null, "checkMobile.json", "act=check&mobile=" + mobile + "&checkNO=" + code);
        api(null, "register.json", "mobile=" + mobile + "&pswd=" + enc(pswd));
        return mobile;
    }

    /** Logs in straight on the server stand-in, as the user's other device would; returns the session cookie. */
    public static String session(String mobile, String pswd) {
        return send(null, "login.json", "m=" + mobile + "&p=" + enc(pswd)).getHeaderField("Set-Cookie").split(";")[0];
    }

    /** Posts a form straight to the server stand-in with this session cookie (or none); returns the reply. */
    public static String api(String session, String endpoint, String form) {
        try {
            return new String(send(session, endpoint, form).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpURLConnection send(String session, String endpoint, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            if (session != null) c.setRequestProperty("Cookie", session);
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            return c;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher with the guide already seen: the home screen. */
    public Activity startAtHome() {
        PreferenceUtil.getFirstOpenPreference(RuntimeEnvironment.getApplication()).edit()
                .putBoolean(PreferenceUtil.FIRST_OPEN, true).commit();
        launch(com.obrevo.guogege.ui.SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        if (!(top() instanceof HomeActivity)) throw new IllegalStateException("not home: " + top());
        return top();
    }

    /** Logs in on the app's login screen, opened over the screen in front as the app opens it. */
    public void logIn(String mobile, String pswd) {
        Intent intent = new Intent(top(), LoginActivity.class);
        top().startActivityForResult(intent, 1);
        settle();
        type("etPhoneNum", mobile);
        type("etPassword", pswd);
        click("btnLogin");
    }

    private static class Entry {
        ActivityController<? extends Activity> controller;
        Activity from;
        Intent intent;
        int requestCode;
    }

    private final List<Entry> stack = new ArrayList<>();
    private static AppDriver last;

    /** A new phone session: the screens of the one before go away, as when the app's process ends. */
    public AppDriver() {
        if (last != null) {
            for (int i = last.stack.size() - 1; i >= 0; i--) {
                try {
                    last.stack.get(i).controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a screen of an earlier test's application may not close cleanly: it is gone either way
                }
            }
        }
        last = this;
    }

    /** Starts an activity as the launcher would and lets the app settle. */
    public Activity launch(Class<? extends Activity> cls, Intent intent) {
        push(cls, intent, null, -1);
        settle();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper and the HTTP replies until nothing has happened for a while; time passes as the user waits. */
    public void settle() {
        Looper main = Looper.getMainLooper();
        long quiet = System.currentTimeMillis(), end = quiet + 60000; // a first start in a busy JVM can take long
        int calm = 0; // quiet steps: at least 1.5 s of the app's time passes, however slow the machine
        while (System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(main).isIdle();
            shadowOf(main).idle();
            // nothing draws here, so scrolls that move on at each frame (a pager's page change) are moved on by hand
            if (top() != null) computeScroll(top().getWindow().getDecorView());
            busy |= follow();
            if (busy) {
                quiet = System.currentTimeMillis();
                calm = 0;
            } else if (++calm > 30 && System.currentTimeMillis() - quiet > 300) {
                break;
            }
            // delayed work (a splash screen, a timer, an animation) comes due as the user waits
            shadowOf(main).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    private void push(Class<? extends Activity> cls, Intent intent, Activity from, int requestCode) {
        if (!stack.isEmpty()) stack.get(stack.size() - 1).controller.pause();
        Entry e = new Entry();
        e.from = from;
        e.intent = intent;
        e.requestCode = requestCode;
        stack.add(e);
        e.controller = Robolectric.buildActivity(cls, intent).setup();
        if (stack.size() > 1) stack.get(stack.size() - 2).controller.stop();
    }

    /** Follows the activities started and finished; true when anything changed. */
    @SuppressWarnings("unchecked")
    private boolean follow() {
        boolean changed = false;
        ShadowActivity.IntentForResult next;
        while (top() != null && (next = shadowOf(top()).getNextStartedActivityForResult()) != null) {
            Intent intent = next.intent;
            if (intent.getComponent() == null) {
                System.out.println("(the app asked Android for: " + intent + ")");
                continue;
            }
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
                push(cls, intent, top(), next.requestCode);
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException(ex);
            }
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.controller.get().isFinishing()) continue;
            Activity done = e.controller.get();
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            if (wasTop) e.controller.pause();
            e.controller.stop().destroy();
            if (e.from != null && e.requestCode >= 0 && !e.from.isFinishing()) {
                shadowOf(e.from).receiveResult(e.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).controller.restart().resume();
            changed = true;
        }
        return changed;
    }

    /** The text of the latest toast, a plain one or one with its own text view (DrawerToast); null if none. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() instanceof TextView) return ((TextView) t.getView()).getText().toString();
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** The windows from the front: a showing dialog (it is modal), a showing popup, then the top activity. */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) windows.add(dialog.getWindow().getDecorView());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) windows.add(popup.getContentView());
        windows.add(top().getWindow().getDecorView());
        return windows;
    }

    /** The window in front: a showing dialog, else a showing popup, else the top activity. */
    public View front() {
        return windows().get(0);
    }

    /** The shown view with this id name, in the front window first. */
    public View find(String idName) {
        for (String pkg : new String[] {"com.obrevo.guogege", "android"}) {
            int id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", pkg);
            for (View window : windows()) {
                View v = id == 0 ? null : shown(window, id);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View shown(View v, int id) {
        if (v.getVisibility() != View.VISIBLE || offScreen(v)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = shown(g.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A view to the side of the screen, such as a pager's page that is not the current one. */
    public static boolean offScreen(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return at[0] >= v.getResources().getDisplayMetrics().widthPixels || v.getWidth() > 0 && at[0] + v.getWidth() <= 0;
    }

    /** The text of the shown text view with this id name. */
    public String text(String idName) {
        return ((TextView) need(idName)).getText().toString();
    }

    public void click(String idName) {
        need(idName).performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) need(idName)).setText(text);
        settle();
    }

    /** Taps row n of the list or grid with this id (or the first one inside it). */
    public void item(String idName, int n) {
        AdapterView<?> list = adapterView(need(idName));
        if (list == null) throw new IllegalArgumentException(idName + " holds no list");
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        if (row == null) row = list.getAdapter().getView(n, null, list);
        // a row with its own click listener (a grid cell) takes the tap itself, as on a phone
        if (row.hasOnClickListeners()) row.performClick();
        else list.performItemClick(row, n, list.getItemIdAtPosition(n));
        settle();
    }

    private static AdapterView<?> adapterView(View v) {
        if (v instanceof AdapterView) return (AdapterView<?>) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AdapterView<?> found = adapterView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The phone's back key: closes a popup or dialog in front, else goes back in the top activity. */
    public void back() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) dialog.onBackPressed();
        else if (popup != null && popup.isShowing()) popup.dismiss();
        else top().onBackPressed();
        settle();
    }

    private View need(String idName) {
        View v = find(idName);
        if (v == null) throw new IllegalArgumentException("no shown view " + idName);
        return v;
    }
}
