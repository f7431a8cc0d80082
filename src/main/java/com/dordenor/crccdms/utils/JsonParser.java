/*
 * Turns a speech dictation result in JSON into plain text. For
 * {"ws":[{"cw":[{"w":"ab"}]},{"cw":[{"w":"c"}]}]} it returns "abc".
 */
package com.dordenor.crccdms.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析讯飞听写结果
 */
public class JsonParser {

    /**
     * 拼接 ws 中每个词的第一个候选
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                ret.append(items.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            // On malformed input, the words appended so far are kept, so a partial result is
            // returned instead of nothing.
            e.printStackTrace();
        }
        return ret.toString();
    }
}
