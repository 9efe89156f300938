// Stand-in for Tencent IM SDK's V2TIMOfflinePushInfo (natives and cloud can't run here): push delivery is not rebuilt, so it carries nothing.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
