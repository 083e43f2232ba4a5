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
 * Starts the app under Robolectric from its launcher and lets a person use it, one command a line:
 * click ID, type ID TEXT, item ID N, back, shot NAME, quit. After each step it prints the screen in front.
 * Run: mvn -q test-compile exec:java
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(StartApp.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @BeforeClass
    public static void server() {
        System.out.println("server stand-in at " + AppDriver.startServer().baseUrl());
    }

    private final AppDriver phone = new AppDriver();
    private String lastToast;

    @Test
    public void run() throws Exception {
        phone.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split(" ", 3);
            if (w[0].isEmpty()) continue;
            if (w[0].equals("quit")) break;
            try {
                switch (w[0]) {
                    case "click": phone.click(w[1]); break;
                    case "type": phone.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "item": phone.item(w[1], Integer.parseInt(w[2])); break;
                    case "back": phone.back(); break;
                    case "shot": shot(w[1]); continue;
                    default: System.out.println("commands: click ID | type ID TEXT | item ID N | back | shot NAME | quit"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            if (phone.top() == null) {
                System.out.println("(the app has closed)");
                break;
            }
            show();
        }
    }

    private void show() {
        Activity top = phone.top();
        View front = phone.front();
        layout(top.getWindow().getDecorView());
        System.out.println("==== " + top.getClass().getName());
        if (front != top.getWindow().getDecorView()) {
            dump(top.getWindow().getDecorView(), 1);
            System.out.println("---- on top:");
            layout(front);
        }
        dump(front, 1);
        String toast = AppDriver.toast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("toast: " + toast);
        lastToast = toast;
        for (String log : AppDriver.server.takeLog()) System.out.println("server: " + log);
    }

    private static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 480, Math.max(root.getMeasuredHeight(), 1));
    }

    private static final java.util.Set<String> PLAIN = new java.util.HashSet<>(java.util.Arrays.asList("LinearLayout",
            "FrameLayout", "RelativeLayout", "ScrollView", "ContentFrameLayout", "FitWindowsLinearLayout",
            "ActionBarOverlayLayout", "ActionBarContainer", "DecorView"));

    private static void dump(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (AppDriver.offScreen(v)) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && v.getId() > 0) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id set in code
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof Checkable) sb.append(((Checkable) v).isChecked() ? " [checked]" : " [unchecked]");
        if (!v.isEnabled()) sb.append(" [disabled]");
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) sb.append(" (").append(((AdapterView<?>) v).getAdapter().getCount()).append(" rows)");
        boolean plain = PLAIN.contains(v.getClass().getSimpleName())
                && (sb.indexOf(" #") < 0 || sb.toString().matches(".*#(decor_content_parent|action_bar_root|content|action_bar_container)$"));
        if (!plain) System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), plain ? depth : depth + 1);
        }
    }

    private void shot(String name) throws Exception {
        View root = phone.front();
        layout(root);
        Bitmap bmp = Bitmap.createBitmap(480, Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
