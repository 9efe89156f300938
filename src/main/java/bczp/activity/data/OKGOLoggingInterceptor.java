/*
 * An OkHttp interceptor that adds app headers to every request before passing the rebuilt request
 * down the chain: version, account token, selected city site code, channel, a fixed Device value,
 * Baidu channel, and whether a city has been selected. In debug mode it first logs the method and
 * a URL with those values appended as query parameters, with the token masked. For POST requests
 * it also logs the body text.
 */
package bczp.activity.data;

import bczp.activity.AppConfig;
import bczp.activity.utils.AppAccountHelper;

import com.elvishew.xlog.XLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okio.Buffer;

public class OKGOLoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain pChain) throws IOException {

        // Read on every request, so a change of city applies from the next call.
        String gsitecode = AppConfig.getSelectCitySiteCode();

        // addHeader appends rather than replaces, so a header of the same name already on the
        // request is kept next to this one.
        Request tRequest = pChain.request().newBuilder()
                .addHeader("v", AppConfig.VERSION_CODE)
                .addHeader("token", AppAccountHelper.getAccount().getToken())
                .addHeader("gsitecode", gsitecode)
                .addHeader("channel", AppConfig.getAppChannel())
                .addHeader("Device", "3")
                .addHeader("appChannel", AppConfig.getBaiduChannel())// 百度渠道
                .addHeader("isSelectSite", AppConfig.getHasSelectCityState() ? "1" : "0")// 是否选择城市
                .build();

        // The rebuilt request is logged, so a POST body is written once into the log buffer and
        // again when the chain sends it.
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

            // For example "GET :: /p?token=***&v=...". intercept ignores this return value.
            tRequestData = String.format("%s :: %s", method, url);
            String logStr = tRequestData;
            XLog.e(logStr);
            if ("POST".equals(request.method())) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                logStr = buffer.readUtf8();
                XLog.e(logStr);
            }
        } catch (Exception e) {
            // Rethrown unchanged, so a failure while logging is thrown from intercept and proceed
            // is never reached.
            throw e;
        }

        return tRequestData;
    }
}
