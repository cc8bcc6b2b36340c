/*
 * Holds an update description parsed from a JSON string. newModel reads all five keys with the
 * strict getters, so a missing or mistyped key, or text that is not a JSON object, prints the
 * stack trace and returns null.
 */
package com.draravo.chuanqi2m.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable so the dialog that shows it can carry the model in its argument Bundle.
 */
public class UpdateModel implements Serializable {
    public int version;
    public String name;
    public boolean must;
    public String content;
    public String url;

    public static UpdateModel newModel(String strResult) {
        try {
            JSONObject jsonObject = new JSONObject(strResult);
            UpdateModel updateModel = new UpdateModel();
            updateModel.version = jsonObject.getInt("version");
            updateModel.name = jsonObject.getString("name");
            updateModel.must = jsonObject.getBoolean("must");
            updateModel.content = jsonObject.getString("content");
            updateModel.url = jsonObject.getString("url");
            return updateModel;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
