package com.landalia.plugincommonbase.callback;

/**
 * Result of an asynchronous request: an error code (0 is success) and the response.
 */
public interface ResultCallback {

    void onSuccess(int err_code, Object response);

    void onFailure(int err_code, Object response);
}
