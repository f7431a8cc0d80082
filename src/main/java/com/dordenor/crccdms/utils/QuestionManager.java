/*
 * Posts a JSON body to the given url. When the JSON answer has type redirect, it stores the
 * category and tag names in Constants.redirectBean. The call blocks on network I/O. On Android,
 * calling it on the main thread raises NetworkOnMainThreadException, which the catch logs like any
 * other failure. Every failure leaves redirectBean null.
 */
package com.dordenor.crccdms.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dordenor.crccdms.model.RedirectBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

/**
 * 问答机器人：提交识别出的问题，机器人给出跳转时记入 Constants.redirectBean
 */
public class QuestionManager {

    public static void executeHttpPost(String url, String body) {
        // Cleared first, so a failed or non-redirect reply never leaves the previous answer in
        // place.
        Constants.redirectBean = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            // 10 seconds for connecting and 10 for each read, given in milliseconds.
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getInputStream throws for error statuses such as 404 or 500, so those replies end in
            // the catch.
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    answer.write(buffer, 0, len);
                }
            }
            // The null check below covers text that parses to null.
            JSONObject result = JSONObject.parseObject(answer.toString("UTF-8"));
            //type 为 redirect 时跳转到类别和标签，未给出的一项为空
            if (result != null && "redirect".equals(result.getString("type"))) {
                // {"type":"redirect","cat_name":"A"} gives cat_name "A" and tag_name "", because
                // Objects.toString replaces a missing value with the default.
                Constants.redirectBean = new RedirectBean(Objects.toString(result.getString("cat_name"), ""), Objects.toString(result.getString("tag_name"), ""));
            }
        } catch (Exception e) {
            Log.e("QuestionManager", "post failed", e);
        }
    }
}
