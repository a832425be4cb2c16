/*
 * Callback pair for an asynchronous call: a JSON result or an exception.
 */
package allavio.infiviz.services;

import org.json.JSONObject;

public interface SyncCallback {
    void success(JSONObject result);

    void error(Exception e);
}
