/*
 * A static slot that MainActivity fills with itself when it is created.
 */
package demo;

import android.app.Activity;

/**
 * The game's bridge: holds its main activity, on which QQ login runs.
 */
public class JSBridge {
    public static Activity mMainActivity;
}
