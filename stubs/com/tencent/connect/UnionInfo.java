// Stand-in for QQ's Open SDK and its server (not served by any registry): answers the UnionID of
// the session's user, derived from the app id and the openid.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

public class UnionInfo {
    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    /**
     * Answers at once, on the caller's thread; the Open SDK asks QQ's server and answers later.
     */
    public void getUnionId(IUiListener listener) {
        if (!token.isSessionValid()) {
            listener.onError(new UiError(-1, "session not valid", null));
            return;
        }
        String key = token.getAppId() + "/" + token.getOpenId();
        String unionId = UUID.nameUUIDFromBytes(key.getBytes(StandardCharsets.UTF_8)).toString();
        listener.onComplete(new JSONObject(Map.of(
                "client_id", token.getAppId(), "openid", token.getOpenId(), "unionid", unionId)));
    }
}
