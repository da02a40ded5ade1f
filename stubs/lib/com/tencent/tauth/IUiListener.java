// Stand-in for the QQ SDK (not served by the registry): result callback of QQ calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
