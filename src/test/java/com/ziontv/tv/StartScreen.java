package com.ziontv.tv;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): starts a screen under Robolectric as the app's own intents start it,
 * prints the texts it shows and saves a screenshot to target/screen.png. Not a test; surefire
 * runs it only when asked by name. Properties: screen (class name, default the launcher),
 * extras ("key=value;..."; a value "long:N", "int:N" or "bool:B" is typed), prefs
 * ("file:key=value;..." stored before the start), wait (seconds to run the main looper).
 * The screen is a TV's: 1920x1080 (960x540dp at xhdpi), landscape, in the television UI mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w960dp-h540dp-land-television-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        for (String[] kv : pairs(System.getProperty("prefs", ""))) {
            String[] fk = kv[0].split(":", 2);
            ctx.getSharedPreferences(fk[0], Context.MODE_PRIVATE).edit().putString(fk[1], kv[1]).commit();
            // The activation hands the stored host to HostCache; a screen started directly gets it here.
            if (kv[0].equals("settings:host")) app.core.HostCache.setHost(kv[1]);
        }
        // A device has a primary shared storage; Robolectric has none until one is added.
        ShadowEnvironment.addExternalDir("primary");
        Class<?> cls = Class.forName(System.getProperty("screen", "com.lantatix.canales.ActivationActivity"));
        Intent intent = new Intent(ctx, cls);
        for (String[] kv : pairs(System.getProperty("extras", ""))) {
            String v = kv[1];
            if (v.startsWith("long:")) intent.putExtra(kv[0], Long.parseLong(v.substring(5)));
            else if (v.startsWith("int:")) intent.putExtra(kv[0], Integer.parseInt(v.substring(4)));
            else if (v.startsWith("bool:")) intent.putExtra(kv[0], Boolean.parseBoolean(v.substring(5)));
            else intent.putExtra(kv[0], v);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<Activity>) cls, intent).setup().get();
        long waitMs = (long) (Double.parseDouble(System.getProperty("wait", "3")) * 1000);
        for (long t = 0; t < waitMs; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            root = dialog.getWindow().getDecorView();
        }
        System.out.println("== screen: " + cls.getName() + " ==");
        printTexts(root);
        int w = root.getWidth() > 0 ? root.getWidth() : 1280, h = root.getHeight() > 0 ? root.getHeight() : 720;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/screen.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("== screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence text = ((TextView) v).getText();
            if (text != null && text.length() > 0) System.out.println(text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTexts(g.getChildAt(i));
        }
    }

    private static java.util.List<String[]> pairs(String spec) {
        java.util.List<String[]> out = new java.util.ArrayList<>();
        for (String part : spec.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) out.add(new String[]{part.substring(0, eq).trim(), part.substring(eq + 1).trim()});
        }
        return out;
    }
}
