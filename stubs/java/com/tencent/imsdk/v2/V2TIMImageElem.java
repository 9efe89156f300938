// Stand-in for Tencent IM SDK's V2TIMImageElem (natives and cloud can't run here): the local file of a picture message.
package com.tencent.imsdk.v2;

public class V2TIMImageElem {
    private final String path;

    V2TIMImageElem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
