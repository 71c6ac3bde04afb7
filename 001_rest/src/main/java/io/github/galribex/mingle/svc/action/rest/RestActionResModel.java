/*
 * Abstract base for REST response bodies: subclasses supply a code and a description, and shared
 * constants hold the success code and message.
 */
package io.github.galribex.mingle.svc.action.rest;

import io.github.galribex.mingle.svc.action.ActionResModel;

/**
 * Abstract class for REST response body.
 */
public abstract class RestActionResModel implements ActionResModel {
    public static final String actionSuccessCode = "0";
    public static final String actionSuccessMsg = "successful";

    public abstract String getCode();

    public abstract String getDesc();
}
