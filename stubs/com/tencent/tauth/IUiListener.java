// Stand-in for QQ's Open SDK (not served by any registry): the listener that its calls answer.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();

    void onWarning(int warningCode);
}
