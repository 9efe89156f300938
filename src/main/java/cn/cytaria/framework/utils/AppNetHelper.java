/*
 * Reports whether an active network is connected, and finds a local IPv4 address by walking the
 * device's network interfaces.
 */
package cn.cytaria.framework.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络状态
 */
public class AppNetHelper {
    private AppNetHelper() {
    }

    public static boolean hasNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 本机第一个非回环 IPv4 地址，没有时为空串。
     */
    public static String getIPAddress(Context context) {
        try {
            // Interfaces and addresses are scanned in the order the platform lists them, and IPv6
            // and loopback addresses are skipped. Any exception ends the scan and the empty string
            // below is returned.
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
