/*
 * Runs the app inside Robolectric as one JUnit test and drives it from standard input, one command
 * per line. main runs the class through JUnitCore, the @BeforeClass hook starts the local server,
 * and run() launches the launcher activity and then loops: it parses a command, hands it to the
 * single AppDriver and reprints the screen with show(). show() refreshes view names, lays out and
 * prints the top activity's window and any window in front of it, then prints notifications, a
 * changed toast and the server's log. shot draws the front window into a PNG under target/screens.
 */
package com.obrevo.guogege;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.obrevo.guogege.ui.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

/**
 * Starts the app under Robolectric from its launcher and lets a person use it, one command a line (the
 * README lists them). After each step it prints the screen in front, each view with its name (#id or @N).
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Going through JUnitCore lets RobolectricTestRunner build the Android environment first. Each
     * failure's trace goes to stderr, and the exit code is 0 only if the test passed.
     */
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void server() {
        System.out.println("server stand-in at " + AppDriver.startServer().baseUrl());
    }

    /**
     * One driver serves the whole session. lastToast holds the toast text seen at the last show(),
     * so a toast is printed once and not on every later step.
     */
    private final AppDriver phone = new AppDriver();
    private String lastToast;

    @Test
    public void run() throws Exception {
        phone.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            // The limit of 3 keeps any spaces in the third word, so "type #etName hello world"
            // gives w[2] = "hello world". photo, push and link use rest instead, which is the
            // whole line after the first word.
            String[] w = line.trim().split(" ", 3);
            if (w[0].isEmpty()) continue;
            if (w[0].equals("quit")) break;
            try {
                String rest = line.trim().substring(w[0].length()).trim();
                switch (w[0]) {
                    // A missing argument throws ArrayIndexOutOfBoundsException and a bad number
                    // throws NumberFormatException. Both are RuntimeExceptions, so they are
                    // printed with "! " below and the screen is still shown again.
                    case "click": phone.click(w[1]); break;
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "item": phone.item(w[1], Integer.parseInt(w[2])); break;
                    // hold with no count passes -1 to the driver.
                    case "hold": phone.hold(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1); break;
                    case "pull": phone.pull(w[1]); break;
                    case "end": phone.scrollToEnd(w[1]); break;
                    case "shake": phone.shake(); break;
                    case "photo": phone.photo(new File(rest)); break;
                    case "push": phone.push(rest); break;
                    case "notice": phone.openNotification(Integer.parseInt(w[1])); break;
                    case "link": phone.link(rest); break;
                    case "back": phone.back(); break;
                    // continue skips both the closed-app check and show(), so after a screenshot
                    // only its path is printed.
                    case "shot": shot(w[1]); continue;
                    default:
                        System.out.println("commands: click ID | type ID TEXT | item ID N | hold ID [N] | pull ID | end ID | shake"
                                + " | photo FILE | push TEXT | notice N | link URL | back | shot NAME | quit (ID: #name or @N as printed)");
                        continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // When back or a tap has finished the last activity, there is no screen left to print
            // and the session ends.
            if (phone.top() == null) {
                System.out.println("(the app has closed)");
                break;
            }
            show();
        }
    }

    private void show() {
        // Runs before dump, which calls phone.name(v) for each view it prints.
        phone.renumber();
        Activity top = phone.top();
        View front = phone.front();
        layout(top.getWindow().getDecorView());
        System.out.println("==== " + top.getClass().getName());
        // A dialog or popup in front has its own root. In that case the activity window is printed
        // first, then the front root after the "---- on top:" marker. Otherwise the decor view is
        // printed once.
        if (front != top.getWindow().getDecorView()) {
            dump(top.getWindow().getDecorView(), 1);
            System.out.println("---- on top:");
            layout(front);
        }
        dump(front, 1);
        android.service.notification.StatusBarNotification[] notices = AppDriver.notifications();
        for (int i = 0; i < notices.length; i++) {
            android.os.Bundle n = notices[i].getNotification().extras;
            System.out.println("notice " + i + ": " + n.getCharSequence("android.title") + " | " + n.getCharSequence("android.text"));
        }
        String toast = AppDriver.toast();
        // The toast is printed only when its text differs from the one seen last time, because
        // AppDriver.toast() can keep returning the same toast over several steps.
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        for (String log : AppDriver.server.takeLog()) System.out.println("server: " + log);
    }

    /**
     * The root is measured 480 wide exactly and at most 800 tall, so shorter content keeps its own
     * height. The layout height is at least 1, so an empty window still gets laid out.
     */
    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, Math.max(root.getMeasuredHeight(), 1));
    }

    /**
     * Simple class names of containers that dump leaves unnamed when they have no click listener
     * and no id of the app's.
     */
    private static final java.util.Set<String> PLAIN = new java.util.HashSet<>(java.util.Arrays.asList("LinearLayout",
            "FrameLayout", "RelativeLayout", "ScrollView", "ContentFrameLayout", "FitWindowsLinearLayout",
            "ActionBarOverlayLayout", "ActionBarContainer", "DecorView"));

    private void dump(View v, int depth) {
        // A view that is not VISIBLE, or that AppDriver reports as off screen, is skipped together
        // with all of its children.
        if (v.getVisibility() != View.VISIBLE) return;
        if (AppDriver.offScreen(v)) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        String id = AppDriver.idName(v);
        // layouts that only hold others go unnamed, unless they take taps or have an id of the app's
        boolean plain = PLAIN.contains(v.getClass().getSimpleName()) && !v.hasOnClickListeners()
                && (id == null || id.matches("decor_content_parent|action_bar_root|action_bar_container|content"));
        // Only a view that is not plain gets a name, so plain wrappers cannot be picked out by a
        // command.
        if (!plain) sb.append(' ').append(phone.name(v));
        if (v instanceof android.webkit.WebView) sb.append(" <").append(org.robolectric.Shadows.shadowOf((android.webkit.WebView) v).getLastLoadedUrl()).append('>');
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (!v.isEnabled()) sb.append(" [disabled]");
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) sb.append(" (").append(((AdapterView<?>) v).getAdapter().getCount()).append(" rows)");
        if (!plain) System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // A plain container prints no line, so its children stay at its own depth instead of
            // being indented one level deeper.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), plain ? depth : depth + 1);
        }
    }

    private void shot(String name) throws Exception {
        View root = phone.front();
        layout(root);
        // The height comes from the layout just done. Math.max keeps it at least 1, because
        // Bitmap.createBitmap rejects a zero height.
        Bitmap bmp = Bitmap.createBitmap(480, Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use. A later shot with the same name overwrites the
        // file.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
