/*
 * Drives QQ login under Robolectric against the stubbed SDK. Each test starts an activity, takes
 * the login request that activity recorded, answers it through the activity's result, and then
 * checks the lines logged under the QQLogin tag. After a signed-in answer, a second start must ask
 * nothing. The stub allows this because it reloads the saved session from SharedPreferences
 * whenever a Tencent is created.
 */
package qqapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.tencent.connect.common.Constants;

import demo.JSBridge;
import demo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class QQLoginTest {
    /**
     * expires_in is in seconds, and the stub adds 3600 × 1000 ms to the current time, so this
     * session stays valid for an hour, well past the test.
     */
    private static final String SIGNED_IN = "{\"ret\":0,\"openid\":\"player1\",\"access_token\":\"t1\",\"expires_in\":3600}";

    /** Checks that QQ was asked for login on the activity, and answers it. */
    private static void answerQQ(Activity activity, int resultCode, String response) {
        // Takes the oldest request not yet read; if no request was started, asked is null and the
        // next line throws.
        IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Constants.REQUEST_LOGIN, asked.requestCode);
        // The stub's onActivityResultData parses the response extra, and receiveResult routes it
        // to the activity's onActivityResult under the request code that was asked.
        shadowOf(activity).receiveResult(asked.intent, resultCode, new Intent().putExtra("response", response));
    }

    private static boolean logged(String text) {
        // Matches substrings of the messages, so a prefix such as "dev  UnionID: " (with two
        // spaces) passes whatever id follows.
        return ShadowLog.getLogsForTag("QQLogin").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void mainActivitySignsInAndReadsUnionId() {
        answerQQ(Robolectric.setupActivity(MainActivity.class), Activity.RESULT_OK, SIGNED_IN);
        assertTrue(logged("dev 登录成功"));
        assertTrue(logged("dev  UnionID: "));

        // Clears the first start's logs, so the next check can pass only on what the second
        // activity logs.
        ShadowLog.reset();

        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        // A null here means the second start reused the session the stub saved instead of asking
        // QQ again.
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        assertTrue(logged("dev  UnionID: "));
    }

    @Test
    public void loginWithoutMainActivityStartsNothing() {
        // With no main activity, login must not create a Tencent, so the static mTencent is
        // expected to stay null.
        JSBridge.mMainActivity = null;
        new QQEntry().login();
        assertNull(QQEntry.mTencent);
    }

    @Test
    public void entryActivitySignsInAndReadsUnionId() {
        answerQQ(Robolectric.setupActivity(QQEntryActivity.class), Activity.RESULT_OK, SIGNED_IN);
        assertTrue(logged("dev  UnionID: "));

        ShadowLog.reset();
        QQEntryActivity next = Robolectric.setupActivity(QQEntryActivity.class);
        assertNull(shadowOf(next).getNextStartedActivityForResult());
        assertTrue(logged("dev  UnionID: "));
    }

    @Test
    public void entryActivityCancelOrErrorAsksNoUnionId() {
        // A cancel needs no response, because the stub calls onCancel before it reads the intent's
        // extras.
        answerQQ(Robolectric.setupActivity(QQEntryActivity.class), Activity.RESULT_CANCELED, null);
        assertTrue(logged("dev 登录取消"));
        // A nonzero ret makes the stub call onError with that code and msg, and it stores no
        // session.
        answerQQ(Robolectric.setupActivity(QQEntryActivity.class), Activity.RESULT_OK, "{\"ret\":100030,\"msg\":\"denied\"}");
        assertTrue(logged("dev 登录失败"));
        // This covers both answers: neither a cancel nor a failure may log anything about a
        // UnionID.
        assertFalse(logged("UnionID"));
    }

    @Test
    public void reusedInstanceWithSessionReadsUnionIdAtOnce() {
        answerQQ(Robolectric.setupActivity(QQEntryActivity.class), Activity.RESULT_OK, SIGNED_IN);
        ShadowLog.reset();
        // A plain activity stands in as the main activity, so any login request would show on its
        // shadow.
        JSBridge.mMainActivity = Robolectric.setupActivity(Activity.class);
        QQEntry entry = new QQEntry();
        // Hands a new QQEntry the Tencent that the first sign-in left holding a valid session, so
        // no second login request is expected.
        entry.init(QQEntryActivity.mTencent);
        entry.initLoginFlow();
        assertNull(shadowOf(JSBridge.mMainActivity).getNextStartedActivityForResult());
        assertTrue(logged("dev  UnionID: "));
    }
}
