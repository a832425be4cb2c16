/*
 * Pairs an external session id with an internal one; both are set only in the constructor and read
 * back through getters, since the class has no setters.
 */
package allavio.infiviz.models;

public class ExternalAndInternalSessionModel {

    private String externalSessionId;
    private String internalSessionId;

    public ExternalAndInternalSessionModel(String externalSessionId, String internalSessionId) {
        this.externalSessionId = externalSessionId;
        this.internalSessionId = internalSessionId;
    }

    public String getExternalSessionId() {
        return externalSessionId;
    }

    public String getInternalSessionId() {
        return internalSessionId;
    }
}
