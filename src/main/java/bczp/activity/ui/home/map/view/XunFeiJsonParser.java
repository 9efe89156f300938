package bczp.activity.ui.home.map.view;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of one dictation result: the words of {"ws":[{"cw":[{"w":...}]}]} joined
 * in order (the first candidate of each word).
 */
public class XunFeiJsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
