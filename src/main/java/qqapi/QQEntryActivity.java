/*
 * An Activity that runs QQ login for itself. onCreate creates the SDK instance with this activity
 * as context and finishes at once if creation fails; otherwise it starts the login flow. A valid
 * session skips interactive login, and both paths fetch the UnionID, whose successful parsing
 * leads to navigateToMainPage(). Results return through onActivityResult, which routes login
 * requests to the same login listener. The SDK instance sits in a static field, so it outlives the
 * activity and can be read by other code through QQEntryActivity.mTencent.
 */
package qqapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQEntryActivity extends Activity {

    private static final String TAG = "QQLogin";
    private static final String APP_ID = "YOUR_QQ_APP_ID"; // 替换为你的App ID
    /**
     * Static, so it is replaced on each onCreate and kept after this activity finishes.
     */
    public static Tencent mTencent;
    /**
     * 登录监听器
     */
    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d(TAG, "dev 登录成功: " + response);
            // Success only triggers the UnionID request; the login response is only logged.
            fetchUnionId();
        }

        @Override
        public void onError(UiError e) {
            Log.e(TAG, "dev 登录失败: " + e);
        }

        @Override
        public void onCancel() {
            Log.d(TAG, "dev 登录取消");
        }

        @Override
        public void onWarning(int warningCode) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化Tencent实例
        Tencent.setIsPermissionGranted(true);
        // Consent is set just before this call so the SDK accepts creation with this activity as
        // context.
        mTencent = Tencent.createInstance(APP_ID, this);

        // Without an instance nothing else can run, so the activity closes instead of showing an
        // empty screen.
        if (mTencent == null) {
            Log.d(TAG, "dev onCreate 22==Tencent instance create fail!");
            finish();
            return;
        }
        Log.d("Main.ts", "dev qq发起登录 33================");

        // 初始化登录流程
        initLoginFlow();
    }

    /**
     * 封装后的登录流程
     */
    private void initLoginFlow() {
        // With a valid stored session, the login screen is skipped and the held token is used
        // directly.
        if (!mTencent.isSessionValid()) {
            Log.d("Main.ts", "dev qq发起登录 44================");
            mTencent.login(this, "all", loginListener);
        } else {
            fetchUnionId();
        }
    }

    /**
     * 获取UnionID
     */
    private void fetchUnionId() {
        // Reads the current QQ token, so this must run only after login succeeds or while a
        // session is valid.
        UnionInfo unionInfo = new UnionInfo(this, mTencent.getQQToken());
        unionInfo.getUnionId(unionIdListener);
    }

    /**
     * 获取UnionID监听器
     */
    private final IUiListener unionIdListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d(TAG, "dev  UnionID00: " + response);
            try {
                // A non-JSONObject response or a missing "unionid" key throws here, is logged by
                // the catch, and skips navigation.
                JSONObject json = (JSONObject) response;
                String unionId = json.getString("unionid");
                Log.d(TAG, "dev  UnionID: " + unionId);

                navigateToMainPage();

            } catch (Exception e) {
                Log.e(TAG, " dev 解析UnionID失败", e);
            }
        }

        @Override
        public void onError(UiError e) {
            Log.e(TAG, "dev  获取UnionID失败: " + e);
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onWarning(int warningCode) {
        }
    };

    /**
     * 处理登录返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass call comes first so the normal Activity handling still runs.
        super.onActivityResult(requestCode, resultCode, data);
        // Only login results reach the SDK; other request codes pass through untouched.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    private void navigateToMainPage() {
        //TODO: 请在此处调用你的后端接口，传递UnionID进行登录验证 并且切换场景
    }
}
