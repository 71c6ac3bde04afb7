package io.github.galribex.mingle.svc.action;

/**
 * Class used to save the action response body model.
 */
public class ActionResData<Res extends ActionResModel> {
    private Res resModel;

    /**
     * Get the response body model.
     * @return the response body model.
     */
    public Res getResModel() {
        return resModel;
    }

    /**
     * Set the response body model.
     * @param resModel the response body model.
     */
    public void setResModel(final Res resModel) {
        this.resModel = resModel;
    }
}
