/*
 * Starts the app's launcher activity under Robolectric with native graphics and runs the main
 * looper until it is idle. It then prints every visible text and input hint in the view tree in
 * depth-first order. Finally it lays the screen out at 1080 by 1920 pixels and saves it as a PNG.
 * The backend URL comes from a system property and falls back to the app's default.
 */
package com.nortalor.qdtngas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.nortalor.qdtngas.app.AppConfigs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host for the start command (start.sh): runs the app in Robolectric from its launcher
 * activity against the backend at -Dqdtngas.baseUrl, prints what the screen shows and saves a
 * picture of it to target/screen.png. Not a test: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // Without the property the value already in AppConfigs is kept.
        AppConfigs.BASE_URL = System.getProperty("qdtngas.baseUrl", AppConfigs.BASE_URL);
        // The launcher activity is read from the manifest through the package manager, so this
        // follows whatever activity the app declares.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Runs posted main-thread work, such as layout and callbacks, before the screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + launcherClass.getSimpleName());
        View root = activity.getWindow().getDecorView();
        print(root);
        // A fixed 1080x1920 EXACTLY measure, independent of the emulated display, decides what is
        // drawn.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory must already exist; try-with-resources closes the stream even if
        // compress fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture saved to target/screen.png");
    }

    private static void print(View view) {
        // A non-visible view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before TextView because EditText is a TextView subclass; the hint is printed in
        // brackets instead of the typed text.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        // Children are visited in index order, so the output follows the layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
