// Stand-in for RichAuth one-click login (a sign-in service, not served): set-up result.
package com.rich.oauth.callback;

public interface InitCallback {
    void onInitSuccess();

    void onInitFailure(String msg);
}
