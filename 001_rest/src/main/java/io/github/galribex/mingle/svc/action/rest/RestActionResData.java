package io.github.galribex.mingle.svc.action.rest;

import io.github.galribex.mingle.svc.action.ActionResData;
import io.github.galribex.mingle.svc.action.ActionResModel;

import java.util.List;
import java.util.Map;

/**
 * Class used to save the REST response information.
 */
public class RestActionResData<Res extends ActionResModel> extends ActionResData<Res> {
    private String uri;
    /**
     * Stays 0 until set, since an int cannot be null.
     */
    private int httpCode;
    /**
     * Each header name maps to a list, so a repeated header keeps all its values.
     */
    private Map<String, List<String>> responseHeaderValue;

    /**
     * Get the uri.
     * @return the uri.
     */
    public String getUri() {
        return uri;
    }

    /**
     * Get the http code.
     * @return the http code.
     */
    public int getHttpCode() {
        return httpCode;
    }

    /**
     * Get the response header value.
     * @return the response header value.
     */
    public Map<String, List<String>> getResponseHeaderValue() {
        return responseHeaderValue;
    }

    /**
     * Set the uri.
     * @param uri the uri.
     */
    void setUri(final String uri) {
        // Package-private: only classes in this package fill in response details; others only read
        // them.
        this.uri = uri;
    }

    /**
     * Set the http code.
     * @param httpCode the code.
     */
    void setHttpCode(final int httpCode) {
        this.httpCode = httpCode;
    }

    /**
     * Set the response header value.
     * @param responseHeaderValue the response header value.
     */
    void setResponseHeaderValue(final Map<String, List<String>> responseHeaderValue) {
        this.responseHeaderValue = responseHeaderValue;
    }
}
