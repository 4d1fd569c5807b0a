package com.obravan.net;

import android.content.Context;
import android.util.Log;

import com.obravan.sdk.common.net.ApiRequestListener;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One server call: posts the params as a form to the action's URL, parses the answer with
 * ApiResponseFactory and hands it to the listener, on the thread that runs it.
 */
public class ApiAsyncTask implements Runnable {
    /**
     * The status handed to onError when no answer came.
     */
    public static final int STATUS_NO_ANSWER = -1;

    private static final int TIMEOUT_MS = 15000;

    private final Context mContext;
    private final int mAction;
    private final ApiRequestListener mListener;
    private final HashMap<String, Object> mParams;

    public ApiAsyncTask(Context context, int action, ApiRequestListener listener, HashMap<String, Object> params) {
        mContext = context;
        mAction = action;
        mListener = listener;
        mParams = params;
    }

    /**
     * A client for the game's hosts, which are plain http: only that scheme is registered, so no
     * TLS socket factory is built.
     */
    public static CloseableHttpClient createHttpClient() {
        RequestConfig timeouts = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                .setSocketTimeout(TIMEOUT_MS).build();
        Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("http", PlainConnectionSocketFactory.getSocketFactory()).build();
        return HttpClients.custom().setConnectionManager(new BasicHttpClientConnectionManager(schemes))
                .setDefaultRequestConfig(timeouts).build();
    }

    @Override
    public void run() {
        CloseableHttpClient client = createHttpClient();
        int status = STATUS_NO_ANSWER;
        Object result = null;
        try {
            List<NameValuePair> form = new ArrayList<NameValuePair>();
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
                }
            }
            HttpPost post = new HttpPost(Hosts.getApiUrls(mAction));
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            HttpResponse rsp = client.execute(post);
            status = rsp.getStatusLine().getStatusCode();
            if (status == HttpStatus.SC_OK) {
                result = ApiResponseFactory.getResponse(mContext, mAction, rsp, null);
            }
        } catch (Exception ex) {
            Log.e("Landlord", "Api Request Error => " + mAction + " : " + ex.getMessage());
        } finally {
            try {
                client.close();
            } catch (Exception ignore) {
            }
        }
        if (result != null) {
            mListener.onSuccess(mAction, result);
        } else {
            mListener.onError(mAction, status);
        }
    }
}
