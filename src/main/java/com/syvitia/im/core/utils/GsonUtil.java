/*
 * Holds one shared Gson instance with default settings for callers to reuse.
 */
package com.syvitia.im.core.utils;

import com.google.gson.Gson;

public class GsonUtil {

    public static Gson gson = new Gson();

}
