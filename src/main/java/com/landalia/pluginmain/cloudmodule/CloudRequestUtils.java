/*
 * Posts the ad-config request. The caller's AdConfigRequest is serialized with Gson and sent on
 * the background executor to the resource URL plus "adconfig". The answer is read as UTF-8 text,
 * and the callback is invoked on the main executor. Any exception becomes the failure body, so a
 * failed request still reaches onFailure.
 */
package com.landalia.pluginmain.cloudmodule;

import com.google.gson.Gson;
import com.landalia.plugincommonbase.callback.ResultCallback;
import com.landalia.pluginmain.MainApplication;
import com.landalia.pluginmain.R;
import com.landalia.pluginmain.cloudmodule.adconfig.AdConfigRequest;
import com.landalia.pluginmain.utils.ExecutorUtils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the app's server, whose address is the setting cloud_server_url. Each request runs in
 * the background; its callback runs on the main thread.
 */
public class CloudRequestUtils {

    /**
     * Posts the request as JSON to adconfig. The server answers {"err_code":0,"data":{"config":"..."}};
     * onSuccess gets err_code and the whole answer, onFailure the HTTP status (-1 with no answer).
     */
    public static void queryAdConfig(final AdConfigRequest request, final ResultCallback callback) {
        final String url = MainApplication.getAppContext().getString(R.string.cloud_server_url) + "adconfig";
        ExecutorUtils.getBackgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // -1 stays as the status when no response arrives, and as err_code when the answer
                // is not a 200 or has no err_code.
                int code = -1;
                String body = null;
                int errCode = -1;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);
                    // setDoOutput makes the connection send a POST.
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(new Gson().toJson(request).getBytes(StandardCharsets.UTF_8));
                    }
                    // getResponseCode sends the request and waits for the status, within the 5 s
                    // connect and read timeouts.
                    code = connection.getResponseCode();
                    // Non-200 answers are read from the error stream, which can be null; the
                    // loop's null check then leaves body as "".
                    try (InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        byte[] buffer = new byte[4096];
                        for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                            bytes.write(buffer, 0, n);
                        }
                        body = bytes.toString("UTF-8");
                    }
                    if (code == 200) {
                        // Only a 200 answer is parsed. A body that isn't JSON throws here, and the
                        // catch replaces body with the exception text.
                        errCode = new JSONObject(body).optInt("err_code", -1);
                    }
                } catch (Exception e) {
                    body = e.toString();
                }
                // Copies into final locals so the main-thread runnable can capture them.
                final int status = code;
                final int result = errCode;
                final String response = body;
                ExecutorUtils.getMainExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs both a 200 and an err_code. For example, a 200 answer of
                        // {"data":{}} yields err_code -1 and goes to onFailure with status 200.
                        if (status == 200 && result != -1) {
                            callback.onSuccess(result, response);
                        } else {
                            callback.onFailure(status, response);
                        }
                    }
                });
            }
        });
    }
}
