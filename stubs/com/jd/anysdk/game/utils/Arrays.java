// Stand-in of the JD channel framework's array helper.
package com.jd.anysdk.game.utils;

public class Arrays {

    public static <T> boolean contain(T[] array, T value) {
        for (T t : array) {
            if (t == null ? value == null : t.equals(value)) {
                return true;
            }
        }
        return false;
    }
}
