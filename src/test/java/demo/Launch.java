/*
 * Reads the launcher class name from the package manager's launch intent, so the test follows
 * whatever activity the manifest names rather than a fixed class, and runs it through create,
 * start and resume.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as Android does, from the manifest's launcher entry, and prints its log:
 * {@code mvn -q test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        // This also echoes every Log call to standard output.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        Intent start = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when the manifest has no launcher entry, and then
        // this line throws.
        Class<?> launcher = Class.forName(start.getComponent().getClassName());
        Robolectric.buildActivity(launcher.asSubclass(Activity.class), start).setup();
    }
}
