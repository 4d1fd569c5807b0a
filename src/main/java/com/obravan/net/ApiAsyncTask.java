/*
 * Performs one blocking HTTPS form POST for an API action and reports through ApiRequestListener
 * on the calling thread, so it is meant to run off the main thread. run builds a fresh client from
 * createHttpClient and sends mParams to the URL Hosts gives for mAction. ApiResponseFactory turns
 * a 200 answer into an object, and the client is closed before exactly one of onSuccess or onError
 * is called. TlsSocketFactory supplies the sockets: a plain TCP connect, then a TLS layer with
 * host name checking.
 */
package com.obravan.net;

import android.content.Context;
import android.util.Log;

import com.obravan.sdk.common.net.ApiRequestListener;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.config.Registry;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.BasicHttpClientConnectionManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HttpContext;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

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
     * TLS over a connected socket: the default trust store, and the host name checked against the
     * certificate. httpclient's own SSLConnectionSocketFactory is not used, because the platform's
     * older org.apache.http.conn.ssl classes stand in the way of its verifiers.
     */
    private static class TlsSocketFactory extends PlainConnectionSocketFactory implements LayeredConnectionSocketFactory {
        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            Socket plain = super.connectSocket(connectTimeout, socket, host, remoteAddress, localAddress, context);
            if (connectTimeout > 0 && plain.getSoTimeout() == 0) {
                plain.setSoTimeout(connectTimeout); // a host that never answers the handshake
            }
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            // With autoClose set to true, closing the TLS socket also closes the plain socket
            // beneath it, so only the returned socket needs closing.
            SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(socket, target, port, true);
            SSLParameters params = tls.getSSLParameters();
            // With the HTTPS algorithm, the handshake itself fails when the certificate does not
            // match the host name; this is the host name check the class relies on.
            params.setEndpointIdentificationAlgorithm("HTTPS");
            tls.setSSLParameters(params);
            // Handshaking here makes connection errors surface from execute instead of on the
            // first write.
            tls.startHandshake();
            return tls;
        }
    }

    /**
     * A client for the game's hosts, which are https: only that scheme is registered.
     */
    public static CloseableHttpClient createHttpClient() {
        RequestConfig timeouts = RequestConfig.custom().setConnectTimeout(TIMEOUT_MS)
                .setSocketTimeout(TIMEOUT_MS).build();
        // A URL with any other scheme, plain http included, has no socket factory and makes
        // execute fail, which run reports as STATUS_NO_ANSWER.
        Registry<ConnectionSocketFactory> schemes = RegistryBuilder.<ConnectionSocketFactory>create()
                .register("https", new TlsSocketFactory()).build();
        // BasicHttpClientConnectionManager keeps a single connection, which is enough for the one
        // request each run sends.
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
                // Null values are left out of the form; other values become their String.valueOf
                // text, so {uid=42, token=null} posts only uid=42.
                if (entry.getValue() != null) {
                    form.add(new BasicNameValuePair(entry.getKey(), String.valueOf(entry.getValue())));
                }
            }
            HttpPost post = new HttpPost(Hosts.getApiUrls(mAction));
            post.setEntity(new UrlEncodedFormEntity(form, "UTF-8"));
            HttpResponse rsp = client.execute(post);
            status = rsp.getStatusLine().getStatusCode();
            // Any other status skips parsing, and that status, not STATUS_NO_ANSWER, reaches
            // onError.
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
        // A null from ApiResponseFactory also ends in onError, with status 200. The listener is
        // called after the client is closed and outside the try, so an exception it throws is not
        // caught here.
        if (result != null) {
            mListener.onSuccess(mAction, result);
        } else {
            mListener.onError(mAction, status);
        }
    }
}
