package com.cyvitra.zybox.net;

import java.util.HashMap;

/** Fluent builder of request parameters. */
public class ParamsX {
    private final HashMap<String, Object> map = new HashMap<>();

    public static ParamsX on() {
        return new ParamsX();
    }

    /** The value is sent as its text (an Editable as what it holds). */
    public ParamsX put(String key, Object value) {
        map.put(key, value instanceof CharSequence ? value.toString() : value);
        return this;
    }

    public HashMap<String, Object> map() {
        return map;
    }
}
