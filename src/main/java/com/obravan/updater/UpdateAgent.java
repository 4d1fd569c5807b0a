/*
 * Sends a GET to the PATCH host from the app config, with the package name, version code and CPID
 * as query values. The JSON answer's update field is turned into one of three status codes.
 * checkUpdate wraps requestStatus so the status always reaches the listener through a Handler on
 * the main looper, whichever thread ran the request. One shared instance is created eagerly, and
 * it holds no state.
 */
package com.obravan.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.obravan.config.ConfigManager;
import com.obravan.net.ApiAsyncTask;
import com.obravan.sdk.common.utils.BaseUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Asks the patch server (SERVER.PATCH in the app config) whether a newer version than the
 * installed one exists.
 */
public class UpdateAgent {
    public static final int STATUS_ERROR = -1;
    public static final int STATUS_NO_UPDATE = 0;
    public static final int STATUS_HAS_UPDATE = 1;

    private static final UpdateAgent _instance = new UpdateAgent();

    public static UpdateAgent getInstance() {
        return _instance;
    }

    /**
     * The status reaches the listener on the main thread; background runs the request on a thread
     * of its own, otherwise on the caller's.
     */
    public void checkUpdate(final Context context, final boolean background, final UpdateListener listener) {
        Runnable check = new Runnable() {
            @Override
            public void run() {
                // When background is false, the request runs on the caller's thread and blocks it.
                final int status = requestStatus(context);
                // The listener call is posted even when this already runs on the main thread, so
                // it happens after checkUpdate returns.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onGetUpdateInfo(status);
                    }
                });
            }
        };
        if (background) {
            new Thread(check).start();
        } else {
            check.run();
        }
    }

    private int requestStatus(Context context) {
        CloseableHttpClient client = ApiAsyncTask.createHttpClient();
        try {
            // A null CPID is concatenated as the text "null".
            String url = "https://" + ConfigManager.getConfig(context).getJSONObject("SERVER").getString("PATCH")
                    + "/checkUpdate?pn=" + BaseUtils.getPackageName(context)
                    + "&vc=" + BaseUtils.getVersionCode(context)
                    + "&cpid=" + BaseUtils.getCPID(context);
            HttpResponse rsp = client.execute(new HttpGet(url));
            // Any status other than 200 is treated as an error, and the body is not read.
            if (rsp.getStatusLine().getStatusCode() != 200) {
                return STATUS_ERROR;
            }
            JSONObject answer = new JSONObject(EntityUtils.toString(rsp.getEntity(), "UTF-8"));
            // Only update == 1 means an update; any other number means none. A missing or
            // non-numeric field throws and becomes STATUS_ERROR.
            return answer.getInt("update") == 1 ? STATUS_HAS_UPDATE : STATUS_NO_UPDATE;
        } catch (Exception ex) {
            Log.e("Landlord", "Update Check Error => " + ex.getMessage());
            return STATUS_ERROR;
        } finally {
            // The client is closed on every path. A failure while closing is ignored so it cannot
            // replace the status already chosen.
            try {
                client.close();
            } catch (Exception ignore) {
            }
        }
    }
}
