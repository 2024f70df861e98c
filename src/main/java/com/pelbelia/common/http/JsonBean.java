package com.pelbelia.common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * The server's answer: code (0 is success), msg, and info, each element as JSON text.
 */
public class JsonBean {
    private int code;
    private String msg;
    private String[] info;

    public static JsonBean parse(String text) {
        JSONObject obj = JSON.parseObject(text);
        JsonBean bean = new JsonBean();
        // A missing code reads as 0.
        bean.code = obj.getIntValue("code");
        bean.msg = obj.getString("msg");
        JSONArray array = obj.getJSONArray("info");
        // A missing info gives an empty array, never null.
        bean.info = new String[array == null ? 0 : array.size()];
        for (int i = 0; i < bean.info.length; i++) {
            Object item = array.get(i);
            // Strings are kept as they are; objects and numbers are written back as JSON text,
            // e.g. {"a":1}.
            bean.info[i] = item instanceof String ? (String) item : JSON.toJSONString(item);
        }
        return bean;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String[] getInfo() {
        return info;
    }
}
