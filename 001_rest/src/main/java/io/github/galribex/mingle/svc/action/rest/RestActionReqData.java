package io.github.galribex.mingle.svc.action.rest;

import io.github.galribex.mingle.svc.action.ActionReqData;

import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Class used to build the REST request.
 */
public class RestActionReqData extends ActionReqData {
    /**
     * Null until set; no default builder is created here.
     */
    OkHttpClient.Builder okHttpClientBuilder;
    /**
     * Null until set; the caller's map is stored by reference, so later changes to it show here.
     */
    Map<String, String> headerValueMap;

    /**
     * Get the okHttpClientBuilder.
     * @return the okHttpClientBuilder.
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        // Returns the stored builder itself, not a copy.
        return okHttpClientBuilder;
    }

    /**
     * Get the headerValueMap.
     * @return the headerValueMap.
     */
    public Map<String, String> getHeaderValueMap() {
        return headerValueMap;
    }

    /**
     * Set the okHttpClientBuilder.
     * @param okHttpClientBuilder the okHttpClientBuilder.
     */
    public void setOkHttpClientBuilder(final OkHttpClient.Builder okHttpClientBuilder) {
        this.okHttpClientBuilder = okHttpClientBuilder;
    }

    /**
     * Set the headerValueMap.
     * @param headerValueMap the headerValueMap.
     */
    public void setHeaderValueMap(final Map<String, String> headerValueMap) {
        this.headerValueMap = headerValueMap;
    }
}
