// Stand-in for the WeChat SDK (not served by the registry): base request.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
