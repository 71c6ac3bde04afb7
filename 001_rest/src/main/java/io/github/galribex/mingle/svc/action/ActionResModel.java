package io.github.galribex.mingle.svc.action;

/**
 * Marks the model of an action response body.
 */
public interface ActionResModel {
}
