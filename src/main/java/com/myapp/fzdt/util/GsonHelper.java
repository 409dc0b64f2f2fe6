/*
 * Lazily creates one shared Gson, built with HTML escaping turned off, and offers helpers that
 * parse JSON into a given type or into a list of OilBean.
 */
package com.myapp.fzdt.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.myapp.jiankangma.beans.OilBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonHelper {

    private static GsonHelper instance;

    private static Gson gson;

    private GsonHelper(){
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }

    public static GsonHelper getInstance() {
        if (instance == null) {
            instance = new GsonHelper();
        }
        return instance;
    }

    public <T> T fromJson(String json, Type type) {
        // json must be non-null; whitespace around it is trimmed before parsing, which
        // fromJsonList does not do.
        return gson.fromJson(json.trim(), type);
    }

    public List<OilBean> fromJsonList(String content) {
        return gson.fromJson(content, new TypeToken<ArrayList<OilBean>>(){}.getType());
    }
}
