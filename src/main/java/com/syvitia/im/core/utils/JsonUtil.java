package com.syvitia.im.core.utils;

import org.json.JSONObject;

import java.util.Map;

public class JsonUtil {
    /**
     * Map 转 JSON 对象字符串，键按 map 的迭代顺序输出。
     */
    public static String MapToJson(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
