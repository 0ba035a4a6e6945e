// Stand-in for the Baidu face SDK's IInitCallback (com.baidu.idl.face.platform.listener), not served by any registry: the members this app calls.
package com.baidu.idl.face.platform.listener;

public interface IInitCallback {
    void initSuccess();

    void initFailure(int errCode, String errMsg);
}
