// Stand-in for the host SDK (com.dorvivia.game): parses JSON text into a Jackson subclass (org.json -> LinkedHashMap/ArrayList tree).
package com.dorvivia.game.jackson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class JacksonParser {

    /**
     * A new instance of type (a Jackson subclass with a no-arg constructor) whose container is
     * the parsed JSON object. Unparsable text or a non-object root throws IllegalArgumentException.
     */
    public static <T> T parser(String json, Class<T> type) {
        if (type == null || !Jackson.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("not a Jackson class: " + type);
        }
        Object root;
        try {
            root = new JSONTokener(json == null ? "" : json).nextValue();
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad JSON: " + e.getMessage(), e);
        }
        if (!(root instanceof JSONObject)) {
            throw new IllegalArgumentException("JSON root is not an object: " + json);
        }
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T instance = constructor.newInstance();
            ((Jackson) instance).setContainer(toMap((JSONObject) root));
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + type.getName(), e);
        }
    }

    static Map<String, Object> toMap(JSONObject object) {
        Map<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toJava(object.opt(key)));
        }
        return map;
    }

    private static List<Object> toList(JSONArray array) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(toJava(array.opt(i)));
        }
        return list;
    }

    private static Object toJava(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return toList((JSONArray) value);
        }
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
