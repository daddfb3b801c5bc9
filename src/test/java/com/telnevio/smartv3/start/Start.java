package com.telnevio.smartv3.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README, ./start): runs the app in Robolectric as a phone would and writes what the
 * window shows. Not a test: surefire's default names leave it out, and ./start runs it by name.
 *
 * System properties: start.activity (a class name; default the launcher activity), start.extras
 * (key=value;key=value, string extras; a value int:N is an int extra), start.steps (steps split by ';': tap:ID or tap:TEXT,
 * type:ID=TEXT, back, wait:MS), start.out (folder for step-N.png and step-N.txt; default target/start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private Activity activity;
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
    /** The request code each screen was started for (-1: no result asked). */
    private final List<Integer> requestCodes = new ArrayList<>();
    private File out;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        out = new File(System.getProperty("start.out", "target/start"));
        out.mkdirs();
        StandIns.start(app);
        // The user allows what the app asks for, as a phone's permission prompt would be answered.
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        if (asked != null) shadowOf(app).grantPermissions(asked);
        Intent intent;
        String name = System.getProperty("start.activity", "");
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                throw new IllegalStateException("the manifest names no launcher activity");
            }
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name));
        }
        for (String pair : System.getProperty("start.extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.startsWith("int:", eq + 1)) {
                intent.putExtra(pair.substring(0, eq), Integer.parseInt(pair.substring(eq + 5)));
            } else if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        launch(intent, -1);
        int step = 0;
        dump(step);
        for (String s : System.getProperty("start.steps", "").split(";")) {
            if (s.isBlank()) {
                continue;
            }
            System.out.println("step " + (++step) + ": " + s);
            perform(s.trim());
            dump(step);
        }
    }

    private void launch(Intent intent, int requestCode) throws ClassNotFoundException {
        requestCodes.add(requestCode);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        activity = controller.get();
        idle();
        // a screen that only hands on (the consent once given) opens the next at once
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (activity.isFinishing() && next != null && next.getComponent() != null) {
            launch(next, -1);
        }
    }

    private void perform(String s) throws Exception {
        if (s.startsWith("tap:")) {
            View v = find(s.substring(4));
            if (v.getParent() instanceof android.widget.AdapterView && !v.isClickable()) {
                // a row of a list: the list takes the click, as a finger on the row would give it (a row with its own click takes it)
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
            } else {
                v.performClick();
            }
        } else if (s.startsWith("type:")) {
            String[] kv = s.substring(5).split("=", 2);
            ((EditText) find(kv[0])).setText(kv.length > 1 ? kv[1] : "");
        } else if (s.startsWith("scroll:")) {
            // the list holding the view scrolled by the given pixels, as a finger would, so its lower rows are laid out
            String[] kv = s.substring(7).split("=", 2);
            View v = find(kv[0]);
            while (!v.canScrollVertically(1) && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            v.scrollBy(0, kv.length > 1 ? Integer.parseInt(kv[1]) : 1000);
        } else if (s.equals("back")) {
            activity.onBackPressed();
        } else if (s.startsWith("wait:")) {
            // the time passes for the app's timers (their own threads) too, as on a phone
            Thread.sleep(Long.parseLong(s.substring(5)));
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Long.parseLong(s.substring(5))));
        } else {
            throw new IllegalArgumentException("unknown step " + s);
        }
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            launch(next, forResult == null ? -1 : forResult.requestCode);
        } else while (activity.isFinishing() && controllers.size() > 1) {
            // each finished screen goes, so one that finished under the top one goes after it
            ActivityController<? extends Activity> done = controllers.remove(controllers.size() - 1);
            int requestCode = requestCodes.remove(requestCodes.size() - 1);
            done.pause();
            activity = controllers.get(controllers.size() - 1).get();
            // the screen that asked for a result gets it before it shows again
            if (requestCode >= 0) {
                shadowOf(activity).callOnActivityResult(requestCode, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
            }
            controllers.get(controllers.size() - 1).resume();
            done.stop().destroy();
            idle();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        android.widget.PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        if (popup != null && popup.isShowing()) {
            return popup.getContentView();
        }
        return activity.getWindow().getDecorView();
    }

    /** A view by id name (a resource entry name) or, failing that, by its text. */
    private View find(String key) {
        View root = root();
        int id = activity.getResources().getIdentifier(key, "id", activity.getPackageName());
        if (id != 0 && root.findViewById(id) != null) {
            return root.findViewById(id);
        }
        View byText = findText(root, key);
        if (byText == null) {
            throw new IllegalArgumentException("no view with id or text " + key);
        }
        return byText;
    }

    private static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            View c = v;
            // up to the view that takes the click, or to a list's row (the list takes that)
            while (c != null && !c.isClickable() && c.getParent() instanceof View && !(c.getParent() instanceof android.widget.AdapterView)) {
                c = (View) c.getParent();
            }
            return c != null && (c.isClickable() || c.getParent() instanceof android.widget.AdapterView) ? c : v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void dump(int step) throws IOException {
        View root = root();
        File txt = new File(out, "step-" + step + ".txt");
        try (PrintWriter w = new PrintWriter(txt, "UTF-8")) {
            w.println("activity " + activity.getClass().getName());
            dumpView(w, root, 0);
        }
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream(new File(out, "step-" + step + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("wrote " + txt.getPath() + " and step-" + step + ".png");
    }

    private void dumpView(PrintWriter w, View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" id=").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                line.append(" id=").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            line.append(" text=\"").append(((TextView) v).getText()).append('"');
        }
        if (!v.isEnabled()) {
            line.append(" disabled");
        }
        if (v instanceof Checkable) {
            line.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
        }
        w.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dumpView(w, ((ViewGroup) v).getChildAt(i), depth + 1);
            }
        }
    }
}
