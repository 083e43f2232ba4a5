package com.obrevo.guogege;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;

import com.alibaba.fastjson.JSONObject;
import com.obrevo.guogege.sdk.http.HttpHelper;
import com.obrevo.guogege.sdk.push.ServiceMessageBroadcastReceiver;
import com.obrevo.guogege.sdk.util.androidutil.PreferenceUtil;
import com.obrevo.guogege.ui.HomeActivity;
import com.obrevo.guogege.ui.login.LoginActivity;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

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
        api(null, "checkMobile.json", "act=check&mobile=" + mobile + "&checkNO=" + codeSentTo(mobile));
        api(null, "register.json", "mobile=" + mobile + "&pswd=" + enc(pswd));
        return mobile;
    }

    /** The latest verification code the server stand-in sent to this mobile; null if none. */
    public static String codeSentTo(String mobile) {
        String code = null;
        for (String line : serverLog()) {
            if (line.endsWith("sent to " + mobile)) code = line.replaceAll(".*code (\\d+) sent.*", "$1");
        }
        return code;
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

    /** A new phone session: the app started at home and logged in through its login screen. */
    public static AppDriver loggedIn(String mobile, String pswd) {
        AppDriver phone = new AppDriver();
        phone.startAtHome();
        phone.logIn(mobile, pswd);
        return phone;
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
    /** Requests the app handed to Android that wait for an answer (a picture from the gallery or camera). */
    private final List<Entry> waiting = new ArrayList<>();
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
        // the phone has an accelerometer (CouponActivity's ShakeListener asks for one)
        if (sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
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
            // nothing draws here, so what moves on at each frame (a pager's page change, a view animation) is moved on by hand
            if (top() != null) computeScroll(top().getWindow().getDecorView());
            busy |= follow();
            busy |= ((ThreadPoolExecutor) HttpHelper.getInstance().getClient().getThreadPool()).getActiveCount() > 0; // a request still out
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
        Animation a = v.getAnimation(); // as a drawn frame does: the animation takes the time, and once done ends (its listener runs) and leaves the view
        if (a != null && !a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation()) && !a.getFillAfter()) {
            v.clearAnimation();
        }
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
                System.out.println("(the app asked Android for: " + intent.toUri(0) + ")");
                if (next.requestCode >= 0) {
                    Entry w = new Entry();
                    w.from = top();
                    w.intent = intent;
                    w.requestCode = next.requestCode;
                    waiting.add(w);
                }
                continue;
            }
            if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
                System.out.println("(the app's task comes to the front)"); // a launcher intent while it runs, as a notification's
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

    /** The user leaves the app (the home key) and comes back to it: the screen in front stops, then starts again. */
    public void leaveAndReturn() {
        ActivityController<? extends Activity> front = stack.get(stack.size() - 1).controller;
        front.pause().stop();
        front.restart().resume();
        settle();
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

    /** The views of the last screen print that its id name does not reach, by the number it shows for them. */
    private final List<View> numbered = new ArrayList<>();

    /** A new screen print numbers its views anew. */
    public void renumber() {
        numbered.clear();
    }

    /** The name a screen print shows for a view: "#id" where find reaches it by its id name, else "@N", which find takes too. */
    public String name(View v) {
        String id = idName(v);
        if (id != null && find(id) == v) return "#" + id;
        numbered.add(v);
        return "@" + (numbered.size() - 1) + (id == null ? "" : " (#" + id + ")");
    }

    /** The id name of a view; null for none or an id set in code. */
    public static String idName(View v) {
        try {
            return v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : null;
        } catch (RuntimeException e) {
            return null; // an id set in code
        }
    }

    /** The shown view with this id name, in the front window first, or the view numbered "@N" in the last screen print. */
    public View find(String idName) {
        if (idName.startsWith("@")) {
            int n = Integer.parseInt(idName.substring(1));
            return n < numbered.size() ? numbered.get(n) : null;
        }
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

    /** A tap on the view; a disabled one takes no tap, as on a phone. */
    public void click(String idName) {
        View v = need(idName);
        if (!v.isEnabled()) throw new IllegalStateException(idName + " is disabled: the tap does nothing");
        v.performClick();
        settle();
    }

    public void type(String idName, String text) {
        ((TextView) need(idName)).setText(text);
        settle();
    }

    /** Taps row n of the list or grid with this id (or the first one inside it). */
    public void item(String idName, int n) {
        item(need(idName), n);
    }

    /** Taps row n of this list or grid (or the first one inside it), such as a spinner's drop-down in front. */
    public void item(View v, int n) {
        AdapterView<?> list = list(v);
        View row = row(list, n);
        // a row with its own click listener (a grid cell) takes the tap itself, as on a phone
        if (row.hasOnClickListeners()) row.performClick();
        else list.performItemClick(row, n, list.getItemIdAtPosition(n));
        settle();
    }

    /** A long press on the view, or on row n of the list in it when n is not negative. */
    public void hold(String idName, int n) {
        View v = need(idName);
        if (n < 0) {
            v.performLongClick();
        } else {
            AdapterView<?> list = list(v);
            if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, row(list, n), n, list.getItemIdAtPosition(n));
            }
        }
        settle();
    }

    private static AdapterView<?> list(View v) {
        AdapterView<?> list = shownOf(v, AdapterView.class);
        if (list == null) throw new IllegalArgumentException(v + " holds no list");
        return list;
    }

    private static View row(AdapterView<?> list, int n) {
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        return row != null ? row : list.getAdapter().getView(n, null, list);
    }

    /** The user pulls the view down: the refresh layout it is in (or is) refreshes, unless it is off or its list is not at its top. */
    public void pull(String idName) {
        View v = need(idName);
        while (!(v instanceof SwipeRefreshLayout)) {
            if (!(v.getParent() instanceof View)) throw new IllegalArgumentException(idName + " is in no refresh layout");
            v = (View) v.getParent();
        }
        SwipeRefreshLayout layout = (SwipeRefreshLayout) v;
        // the user first flings its list back to the top
        AbsListView list = shownOf(layout, AbsListView.class);
        if (list != null) {
            list.setSelection(0);
            frame(layout);
        }
        if (!layout.isEnabled() || layout.canChildScrollUp()) throw new IllegalStateException(idName + " does not pull down here");
        ((SwipeRefreshLayout.OnRefreshListener) field(layout, "mListener")).onRefresh();
        settle();
    }

    /** The user flings the list or grid to its end: it comes to rest on its last row and tells its scroll listener so. */
    public void scrollToEnd(String idName) {
        scrollToEnd(need(idName));
    }

    public void scrollToEnd(View v) {
        AbsListView list = (AbsListView) list(v);
        int last = list.getCount() - 1;
        while (last > 0 && !list.getAdapter().isEnabled(last)) last--; // a footer takes no selection
        list.setSelection(last);
        frame(list);
        settle();
        AbsListView.OnScrollListener l = (AbsListView.OnScrollListener) field(list, "mOnScrollListener");
        if (l != null) l.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        settle();
    }

    /** The next frame lays the screen out (a list shows its selected rows and reports them to its scroll listener). */
    private static void frame(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** Shakes the phone: two accelerometer readings far apart within about 100 ms, as a shaking hand gives. */
    public void shake() {
        Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] {0, 0, 9.8f}).build());
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            return;
        }
        shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s).setValues(new float[] {100, 100, -100}).build());
        settle();
    }

    /** The gallery or the camera answers the app's waiting request for a picture with this picture file. */
    public void photo(File picture) {
        Entry w = null;
        for (Entry e : waiting) {
            if (Intent.ACTION_GET_CONTENT.equals(e.intent.getAction()) || MediaStore.ACTION_IMAGE_CAPTURE.equals(e.intent.getAction())) w = e;
        }
        if (w == null) throw new IllegalStateException("the app is waiting for no picture");
        if (!picture.isFile()) throw new IllegalArgumentException("no picture file " + picture);
        waiting.remove(w);
        Robolectric.buildContentProvider(Gallery.class).create("media");
        Gallery.files.add(picture.getAbsolutePath());
        Uri uri = Uri.parse("content://media/external/images/media/" + (Gallery.files.size() - 1));
        shadowOf(w.from).receiveResult(w.intent, Activity.RESULT_OK, new Intent().setData(uri));
        settle();
    }

    /** A new 400x400 picture file, as the phone's gallery holds one. */
    public static File picture() {
        try {
            File file = File.createTempFile("gallery", ".png");
            try (OutputStream out = new java.io.FileOutputStream(file)) {
                android.graphics.Bitmap.createBitmap(400, 400, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            return file;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The phone's picture store: the pictures handed to the app, by their number in the content URI. */
    public static class Gallery extends ContentProvider {
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            String path = files.get(Integer.parseInt(uri.getLastPathSegment()));
            BitmapFactory.Options size = new BitmapFactory.Options();
            size.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, size);
            MatrixCursor cursor = new MatrixCursor(new String[] {"_data", "width", "height"});
            cursor.addRow(new Object[] {path, size.outWidth, size.outHeight});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A push with this text arrives from the shop's push service while the app runs (a system message). */
    public void push(String text) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.baseActivity = stack.get(0).controller.get().getComponentName();
        task.topActivity = top().getComponentName();
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        JSONObject data = new JSONObject().fluentPut("alert", text).fluentPut("p", new JSONObject().fluentPut("t", 32));
        app.sendBroadcast(new Intent("com.obrevo.guogege.action.PUSH").setPackage(app.getPackageName())
                .putExtra(ServiceMessageBroadcastReceiver.DATA, data.toJSONString()));
        settle();
    }

    /** The notifications shown in the status bar. */
    public static StatusBarNotification[] notifications() {
        return notificationManager().getActiveNotifications();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Taps notification n: Android sends its intent and takes a notification that cancels itself away. */
    public void openNotification(int n) {
        StatusBarNotification shown = notifications()[n];
        try {
            shown.getNotification().contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
        if ((shown.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            notificationManager().cancel(shown.getTag(), shown.getId());
        }
        settle();
    }

    /** A tap on a link in the web page in front: the page's client takes it, or else the page loads it. */
    public void link(String url) {
        WebView web = null;
        for (View window : windows()) {
            if (web == null) web = shownOf(window, WebView.class);
        }
        if (web == null) throw new IllegalStateException("no web page shown");
        WebViewClient client = shadowOf(web).getWebViewClient();
        if (client == null || !client.shouldOverrideUrlLoading(web, url)) web.loadUrl(url);
        settle();
    }

    /** A field of the app's or a library's object that no method hands out (a listener a gesture calls). */
    public static Object field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("no field " + name + " in " + o.getClass());
    }

    /** The first shown view of this kind in v (v itself, or one inside it). */
    public static <T> T shownOf(View v, Class<T> type) {
        if (v.getVisibility() != View.VISIBLE || offScreen(v)) return null;
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = shownOf(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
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

    public View need(String idName) {
        View v = find(idName);
        if (v == null) throw new IllegalArgumentException("no shown view " + idName);
        return v;
    }
}
