package io.github.galribex.mingle.svc.action.rest.handler;

import okhttp3.OkHttpClient;

/**
 * An interface, you should implement it to configure the instance of OkHttpClient.
 */
public interface RestClientHandler {
    /**
     * Returns the OkHttpClient instance as configured by the implementation.
     */
    OkHttpClient getClient();
}
