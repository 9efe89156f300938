/*
 * Base class for the IM request beans. getJSONObject writes the bean to JSON text through
 * GsonConvert and parses it into an org.json object, returning an empty JSONObject if that parsing
 * fails.
 */
package bczp.activity.ui.im.bean;

import bczp.activity.ui.im.impl.ISendable;

import cn.cytaria.framework.widget.gson.GsonConvert;

import org.json.JSONException;
import org.json.JSONObject;

public class IMBaseBean implements ISendable {
    @Override
    public JSONObject getJSONObject() {
        try {
            return new JSONObject(GsonConvert.toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
