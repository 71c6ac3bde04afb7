package io.github.galribex.mingle.svc.action.rest.json.view;

public class Views {

    /**
     * Used for properties that are ignored in request body.
     */
    public interface ExcludeRequestBody {}

}
