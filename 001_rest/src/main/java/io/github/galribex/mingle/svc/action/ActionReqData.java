package io.github.galribex.mingle.svc.action;

/**
 * Base class of the data used to build an action request.
 */
public class ActionReqData {
}
