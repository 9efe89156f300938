/*
 * Decorates each outgoing OkHttp request with the same app headers the OkGo interceptor uses
 * (version, token, site code, fixed Device value, channel, Baidu channel, city-selected flag) and
 * forwards the result to the chain. When debug mode is on, the rebuilt request is written to XLog
 * before proceeding. The log shows the method and a URL rebuilt with those values as query
 * parameters and the token masked, and for POST requests the body is decoded as UTF-8.
 */
package bczp.activity.data;

import bczp.activity.AppConfig;
import bczp.activity.utils.AppAccountHelper;

import com.elvishew.xlog.XLog;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class OKHttpUtilLoggingInterceptor implements Interceptor {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain pChain) throws IOException {

        // Looked up per request, so whatever city is currently selected is sent.
        String gsitecode = AppConfig.getSelectCitySiteCode();

        // Builds a new request from the incoming one; the original is not changed, and only
        // tRequest continues down the chain.
        Request tRequest = pChain.request().newBuilder()
                .addHeader("v", AppConfig.VERSION_CODE)
                .addHeader("token", AppAccountHelper.getAccount().getToken())
                .addHeader("gsitecode", gsitecode)
                .addHeader("Device", "3")
                .addHeader("channel", AppConfig.getAppChannel())
                .addHeader("appChannel", AppConfig.getBaiduChannel())// 百度渠道
                .addHeader("isSelectSite", AppConfig.getHasSelectCityState() ? "1" : "0")// 是否选择城市
                .build();

        // Logging happens before proceed, so the log line appears even if the call later fails.
        if (AppConfig.getDebugMode()) {
            logForRequest(tRequest);
        }
        return pChain.proceed(tRequest);
    }

    private String logForRequest(Request request) throws IOException {
        String tRequestData = null;
        try {
            String method = request.method();
            String gsitecode = AppConfig.getSelectCitySiteCode();
            String url = "";
            // 日志中不输出真实token
            if (request.url().toString().contains("?")) {
                url = request.url().toString()
                        + "&token=***"
                        + "&v=" + AppConfig.VERSION_CODE// APP版本号
                        + "&Device=3" // 设备标识
                        + "&gsitecode=" + gsitecode// 城市站点编号
                        + "&channel=" + AppConfig.getAppChannel()// 应用渠道
                ;
            } else {
                url = request.url().toString()
                        + "?token=***"
                        + "&v=" + AppConfig.VERSION_CODE// APP版本号
                        + "&Device=3" // 设备标识
                        + "&gsitecode=" + gsitecode// 城市站点编号
                        + "&channel=" + AppConfig.getAppChannel()// 应用渠道
                ;
            }

            // Produces a line such as "POST :: /list?token=***&...". The caller discards the
            // returned string.
            tRequestData = String.format("%s :: %s", method, url);
            String logStr = tRequestData;
            XLog.e(logStr);
            if ("POST".equals(request.method())) {
                Buffer buffer = new Buffer();
                // Copies the request body into a fresh okio Buffer so it can be read as text for
                // the log.
                request.body().writeTo(buffer);
                logStr = buffer.readUtf8();
                XLog.e(logStr);
            }
        } catch (Exception e) {
            // The exception propagates unchanged, so a logging error ends intercept before the
            // request is sent.
            throw e;
        }

        return tRequestData;
    }
}
