/*
 * Base class for Robolectric UI tests. Each test gets a fresh backend server, and the app's base
 * URL and merchant code are pointed at it. Helpers fake a login, start activities, drain the main
 * looper, wait for answers from the backend thread, find views by type, work picker dialogs and
 * read started intents. Tests are expected to call idle() or waitUntil after an action before
 * checking results.
 */
package com.nortalor.qdtngas;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.nortalor.qdtngas.app.AppConfigs;
import com.nortalor.qdtngas.utils.SharePUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.GasServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement for each test (a fresh store) and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected GasServer server;

    @Before
    public void startServer() throws Exception {
        // Seeded from the JSON file; the URL below uses getPort() rather than the 0 passed here.
        server = new GasServer("stubs/backend/data.json", 0);
        // Set before any activity starts, so requests built later use this server.
        AppConfigs.BASE_URL = "http://localhost:" + server.getPort() + "/api/";
        AppConfigs.MERCHANT_CODE = "QD0001";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Writes the same "userid" key that ToolUtils.getUserId reads, so the app treats the user as
     * logged in without going through the login screen.
     */
    protected static void login(String userId) {
        SharePUtils.saveData(RuntimeEnvironment.getApplication(), "userid", userId);
    }

    /**
     * The intent's extras are kept and only its target class is set. The looper is drained so work
     * posted during startup has run.
     */
    protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), activityClass);
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the click and then any work it posted to the main thread.
     */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * Runs the main looper until the condition holds (the backend answers on another thread).
     */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times with 20 ms pauses, about ten seconds of sleep, draining the looper
        // each round so answers from the backend thread reach the UI.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // Fails the test rather than returning when the limit is reached.
        fail("condition not reached");
    }

    /**
     * The views of that type under root, in layout order.
     */
    protected static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // The root itself is included when it matches, before its children.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // Recurses depth-first, so the order is each view and then its subtree, children
                // in index order.
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /**
     * Turns the wheels of the picker dialog on top to the given positions and confirms.
     */
    protected static void pick(int... positions) {
        // Works on the most recently shown dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = views(root, NumberPicker.class);
        for (int i = 0; i < positions.length; i++) {
            // positions[i] goes to the i-th NumberPicker in layout order; extra positions beyond
            // the wheels throw.
            wheels.get(i).setValue(positions[i]);
        }
        for (TextView textView : views(root, TextView.class)) {
            // Clicks every TextView labelled "确定", so a dialog should have only one such view.
            if ("确定".contentEquals(textView.getText())) {
                click(textView);
            }
        }
    }

    /**
     * Returns null when the activity has started nothing.
     */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
