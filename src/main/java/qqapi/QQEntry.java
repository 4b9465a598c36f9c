/*
 * Runs QQ login from outside an Activity, using JSBridge.mMainActivity as the host context.
 * login() creates the SDK instance and calls initLoginFlow(), which either starts interactive
 * login or, when a session is already valid, goes straight to fetching the UnionID. A successful
 * login callback also fetches the UnionID, and a parsed UnionID leads to navigateToMainPage(). The
 * host activity must pass its results to onActivityResult so the login listener fires, and
 * mTencent must be set by login() or init() before initLoginFlow() runs.
 */
package qqapi;

import android.content.Intent;
import android.util.Log;

import com.tencent.connect.UnionInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import demo.JSBridge;

import org.json.JSONObject;

/**
 * 此类实现QQ登录功能。
 */
public class QQEntry {
    private static final String TAG = "QQLogin";
    /**
     * Static, so every QQEntry shares one SDK instance; initLoginFlow and fetchUnionId use it
     * without a null check.
     */
    public static Tencent mTencent;
    private static final String APP_ID = "YOUR_QQ_APP_ID";// 替换为你的AppId

    /**
     * 登录监听器
     */
    private final IUiListener loginListener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
            Log.d(TAG, "dev 登录成功: " + response);
            // Success only triggers the UnionID request; the login response itself is only logged.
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

    public void login() {
        // Called before createInstance so the SDK is told consent has been granted.
        Tencent.setIsPermissionGranted(true);

        mTencent = Tencent.createInstance(APP_ID, JSBridge.mMainActivity);
        // A null instance ends login silently, and no listener is called.
        if (mTencent == null) {
            return;
        }
        Log.d("Main.ts", "dev qq发起登录 33================");
        // 初始化登录流程
        initLoginFlow();
    }

    /**
     * Uses an existing instance instead of creating one, replacing the shared static field for all
     * QQEntry objects.
     */
    public void init(Tencent tencent) {
        mTencent = tencent;
    }
    /**
     * 封装后的登录流程
     */
    public void initLoginFlow() {
        // With a valid stored session, interactive login is skipped and the token already held is
        // used for the UnionID request.
        if (!mTencent.isSessionValid()) {
            Log.d("Main.ts", "dev qq发起登录 44================");
            mTencent.login(JSBridge.mMainActivity, "all", loginListener);
        } else {
            fetchUnionId();
        }
    }

    /**
     * 获取UnionID
     */
    private void fetchUnionId() {
        // Reads the current QQ token, so this must run after login completes or while a valid
        // session exists.
        UnionInfo unionInfo = new UnionInfo(JSBridge.mMainActivity, mTencent.getQQToken());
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
                // The cast and getString throw if the response is not a JSONObject or lacks
                // "unionid"; both cases land in the catch and navigation is skipped.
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only login results are passed to the SDK; other request codes are ignored.
        if (requestCode == com.tencent.connect.common.Constants.REQUEST_LOGIN) {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }
    }

    private void navigateToMainPage() {
        //TODO: 请在此处调用你的后端接口，传递UnionID进行登录验证 并且切换场景
    }
}
