/*
 * Base for the game tests: before each test it launches a fresh GameActivity through Robolectric.
 * It offers helpers that read back the lines logged under a tag and drain the main looper. Tests
 * call ShadowLog.clear() to read only the lines logged after that point.
 */
package com.beltatix.unity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches GameActivity as Android does; subclasses then play the Unity scripts' part. */
@RunWith(RobolectricTestRunner.class)
public abstract class LaunchedGameTest {

    protected ActivityController<GameActivity> controller;
    protected GameActivity activity;

    @Before
    public void launch() {
        // setup() runs create, start, postCreate, resume and visible in order. Ad loads posted
        // during launch have finished by the time the test body runs.
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
    }

    /** What Unity has received so far: the UnityPlayer stand-in's log lines. */
    protected static List<String> unity() {
        // UnityPlayer logs each call and each UnitySendMessage under this tag, in the order they
        // were made.
        return logged("UnityPlayer");
    }

    protected static List<String> logged(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Only the message text is kept, so tests compare plain strings.
            lines.add(item.msg);
        }
        return lines;
    }

    protected static void idle() {
        // Runs every task due on the main looper, including tasks posted by those tasks. That is
        // how shown ads close and then reload within one call.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
