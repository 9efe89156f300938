// Stand-in for Baidu Map SDK (a renderer, not served): coordinate systems.
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
