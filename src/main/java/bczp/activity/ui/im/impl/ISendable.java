package bczp.activity.ui.im.impl;

import org.json.JSONObject;

/**
 * A body the legacy socket IM sends: its JSON.
 */
public interface ISendable {
    JSONObject getJSONObject();
}
