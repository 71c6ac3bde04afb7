package io.github.galribex.mingle.svc.action.rest.enums;

/**
 * It describes whether the SSL certificate of the server should be ignored or not.
 */
public enum IgnoreSSL {
    /**
     * Use configured global settings.
     */
    GLOBAL,

    /**
     * Ignore SSL certificate.
     */
    TRUE,

    /**
     * Do not ignore SSL certificate.
     */
    FALSE
}
