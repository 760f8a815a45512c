package com.library.light.func.lightmessenger.ggao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A part of the app that reads its values from the server config.
 */
public interface ConfigLoader {
    /**
     * JSON errors are passed to the caller rather than handled here.
     */
    void load(JSONObject json) throws JSONException;
}
