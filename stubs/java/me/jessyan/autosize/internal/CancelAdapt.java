// Stand-in for AndroidAutoSize (not served): marks a class that keeps the system's density; no screen adaptation
// is done here, so nothing reads the mark.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
