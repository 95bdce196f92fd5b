// Stand-in of the JD channel framework's settings (the framework itself is not available): key/value pairs the game sets by code.
package com.jd.anysdk.game;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

    private final Map<String, String> values = new HashMap<String, String>();

    public SDKParams put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String getString(String key) {
        return values.get(key);
    }

    /** A missing or non-numeric value gives 1 (the default coin ratio). */
    public int getInt(String key) {
        try {
            return Integer.parseInt(values.get(key).trim());
        } catch (Exception e) {
            return 1;
        }
    }
}
