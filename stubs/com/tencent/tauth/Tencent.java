// Stand-in for QQ's Open SDK (not served by any registry): asks QQ's login screen for
// authorisation and keeps the session that it answers, per app id, from one start to the next.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static boolean permissionGranted;
    /** The instance whose login QQ answers next. */
    private static Tencent asking;
    private final SharedPreferences store;
    private final QQToken token;

    private Tencent(String appId, Context context) {
        store = context.getSharedPreferences("qq_session_" + appId, Context.MODE_PRIVATE);
        token = new QQToken(appId);
        token.setSession(store.getString("openid", null), store.getString("access_token", null),
                store.getLong("expire_time", 0));
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return permissionGranted && context != null ? new Tencent(appId, context) : null;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        asking = this;
        Intent intent = new Intent("com.tencent.open.LOGIN")
                .putExtra("client_id", token.getAppId()).putExtra("scope", scope);
        // This only records the request; unlike the Open SDK, it never opens QQ or a web login
        // page.
        activity.startActivityForResult(intent, Constants.REQUEST_LOGIN);
    }

    public static void onActivityResultData(int requestCode, int resultCode, Intent data,
            IUiListener listener) {
        if (requestCode != Constants.REQUEST_LOGIN) {
            return;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
            return;
        }
        String answer = data == null ? null : data.getStringExtra("response");
        if (answer == null) {
            listener.onError(new UiError(-1, "no answer from QQ", null));
            return;
        }
        try {
            JSONObject json = new JSONObject(answer);
            int ret = json.getInt("ret");
            if (ret != 0) {
                listener.onError(new UiError(ret, json.optString("msg"), answer));
                return;
            }
            String openId = json.getString("openid");
            String accessToken = json.getString("access_token");
            long expireTime = System.currentTimeMillis() + json.getLong("expires_in") * 1000;
            asking.token.setSession(openId, accessToken, expireTime);
            asking.store.edit().putString("openid", openId).putString("access_token", accessToken)
                    .putLong("expire_time", expireTime).apply();
            listener.onComplete(json);
        } catch (JSONException e) {
            listener.onError(new UiError(-1, "unreadable answer from QQ", answer));
        }
    }
}
