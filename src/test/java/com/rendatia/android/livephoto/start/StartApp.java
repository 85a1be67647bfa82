package com.rendatia.android.livephoto.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.rendatia.android.livephoto.AppTest;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.billing.AppPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The app's start under its host, Robolectric (not a test; surefire's default includes skip it):
 * mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.screen=...]
 * It starts the backend stand-in, boots MyApplication and the launcher activity and follows the
 * app's own flow (loading screen, then the main screen, and the guide on a first run). Given a tab
 * (home, wallpaper, templates, edit, me or 0..4) or an activity (simple or full class name) it opens
 * that screen as a returning user. It prints each screen it reaches with its visible texts and saves
 * the last one as target/start/screen.png (and the printout as target/start/screen.txt).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {
    static final List<String> TABS = Arrays.asList("home", "wallpaper", "templates", "edit", "me");
    static final List<String> TAB_CODE_NAMES = Arrays.asList("search", "publish", "coin", "set");
    final StringWriter out = new StringWriter();
    final PrintWriter log = new PrintWriter(out, true);

    @Test
    public void start() throws Exception {
        try {
            run();
        } finally {
            System.out.print(out);
            new File("target/start").mkdirs();
            write(new File("target/start/screen.txt"), out.toString().getBytes("UTF-8"));
        }
    }

    void run() throws Exception {
        String screen = System.getProperty("start.screen", "").trim();
        log.println("Backend stand-in: " + System.getProperty("server.url"));
        if (!screen.isEmpty()) {
            AppPrefs.putPocketLiveValue(app(), "key_first_home_guide", false);
        }
        show(launch());
        waitForMain();
        Activity top = null;
        for (ActivityController<? extends Activity> controller : stack) {
            if (!controller.get().isFinishing()) {
                top = controller.get();
                show(top);
            }
        }
        log.println();
        log.println("On top: " + top.getClass().getName());
        if (!screen.isEmpty()) {
            top = open(screen, top);
            show(top);
            log.println();
            log.println("On top: " + top.getClass().getName());
        }
        screenshot(top, new File("target/start/screen.png"));
    }

    /** Opens a tab the way the app's jumps do (MainActivity.startWithFragment), or an activity by name. */
    Activity open(String screen, Activity from) throws Exception {
        String name = screen.toLowerCase(Locale.ROOT);
        int tab = name.matches("[0-4]") ? Integer.parseInt(name) : TABS.indexOf(name);
        if (tab < 0 && TAB_CODE_NAMES.contains(name)) {
            tab = TAB_CODE_NAMES.indexOf(name) + 1;
        }
        if (tab >= 0) {
            Class.forName(app().getPackageName() + ".ui.main.MainActivity")
                    .getMethod("startWithFragment", android.content.Context.class, int.class, int.class)
                    .invoke(null, from, tab, -1);
        } else {
            from.startActivity(new Intent().setClassName(app(), activityClass(screen)));
        }
        waitUntil("the screen to open", () -> follow() != null);
        return top();
    }

    /** The declared activity whose full or simple class name is the given one. */
    static String activityClass(String screen) throws PackageManager.NameNotFoundException {
        ActivityInfo[] declared = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : declared) {
            if (info.name.equals(screen) || info.name.endsWith("." + screen)) {
                return info.name;
            }
        }
        throw new IllegalArgumentException("no tab or declared activity named " + screen);
    }

    void show(Activity activity) {
        log.println();
        log.println("Screen: " + activity.getClass().getName());
        for (String text : texts(activity)) {
            log.println("  " + text.replace("\n", "\n  "));
        }
    }

    /** Draws the activity's window, and the shown dialogs over it, into a PNG. */
    void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            View view = dialog.getWindow().getDecorView();
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((bitmap.getWidth() - view.getWidth()) / 2f, (bitmap.getHeight() - view.getHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        log.println();
        log.println("Screenshot: " + file.getPath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    static void write(File file, byte[] bytes) throws Exception {
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write(bytes);
        }
    }
}
