/*
 * Publishes itself through JSBridge and starts the QQ login as soon as it is created, then passes
 * every activity result to the same QQEntry that asked.
 */
package demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import qqapi.QQEntry;

/**
 * The game's main activity: signs the player in with QQ and hands QQ's answer on to QQEntry.
 */
public class MainActivity extends Activity {
    private final QQEntry qqEntry = new QQEntry();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before login, because a QQEntry login with no main activity starts
        // nothing, as QQLoginTest checks.
        JSBridge.mMainActivity = this;
        qqEntry.login();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qqEntry.onActivityResult(requestCode, resultCode, data);
    }
}
