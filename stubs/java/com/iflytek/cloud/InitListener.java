// Stand-in for iFlytek MSC (a speech service, not served): engine set-up result.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
