package com.obravan.sdk.common.net;

/**
 * Answer of a server call: the parsed result, or the HTTP status (-1 when the server could not be
 * reached). method is the action the call was made with.
 */
public interface ApiRequestListener {
    boolean onSuccess(int method, Object result);

    boolean onError(int method, int statusCode);
}
