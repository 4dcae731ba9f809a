/*
 * Callback that receives one parsed JSON object as its result.
 */
package app.callback.json;

import org.json.JSONObject;

public interface JsonCallback {
    void onResult(JSONObject json);
}
