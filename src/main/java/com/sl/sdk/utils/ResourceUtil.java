/*
 * Finds resource ids and styleable values by name at run time instead of through compile-time R
 * references. getResourceId asks Resources.getIdentifier within the application package. The
 * styleable methods load the app's generated R classes by reflection from the context's package
 * name. Each method logs failures and returns a fallback instead of throwing.
 */
package com.sl.sdk.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class ResourceUtil {

    /**
     * 获取资源的ID
     *
     * @param context
     * @param type
     * @param name
     * @return 参数为空时返回-1；如果未找到资源，返回值为（0x0）
     */
    public static int getResourceId(Context context, String type, String name) {
        // The -1 result means name or type was empty, or the lookup threw. getIdentifier itself
        // returns 0 when nothing matches, so callers must check for both values.
        int id = -1;
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(type)) {
            // Looks up resources in the application package, whichever context was passed.
            Context appContext = context.getApplicationContext();
            try {
                //>> 包名
                String packageName = appContext.getPackageName();
                //>> 资源
                Resources resources = appContext.getResources();
                if (resources != null) {
                    id = resources.getIdentifier(name, type, packageName);
                }
            } catch (Exception e) {
                logError(e, "getRes");
            }
        }
        return id;
    }

    private static void log(String message, Object value) {
        LogManager.getInstance().getLogger(ResourceUtil.class.getSimpleName()).log(message, value);
    }

    private static void logError(Throwable throwable, String message) {
        LogManager.getInstance().getLogger(ResourceUtil.class.getSimpleName()).error(throwable, message);
    }

    public static int[] getStyleableIntArray(Context context, String name) {
        try {
            // The nested class is named with '$', e.g. "com.example.R$styleable" for package
            // com.example.
            String rClassName = context.getPackageName() + ".R$styleable";
            Class<?> rClass = Class.forName(rClassName);
            Field[] fields = rClass.getFields();
            for (Field field : fields) {
                // Returns the first public field named exactly like the styleable, or null when no
                // field matches or reflection fails.
                if (field.getName().equals(name)) {
                    return (int[]) field.get(null);
                }
            }
        } catch (Throwable tr) {
            logError(tr, "getStyleableIntArray");
        }
        return null;
    }

    public static int getStyleableFieldId(Context context, String arrayName, String fieldName) {
        String rClassName = context.getPackageName() + ".R";
        // Index fields follow the arrayName_fieldName form, e.g. "MyView" and "textColor" give
        // "MyView_textColor".
        String field = arrayName + "_" + fieldName;
        try {
            Class<?> rClass = Class.forName(rClassName);
            Class<?>[] nestedClasses = rClass.getClasses();
            for (Class<?> rCls : nestedClasses) {
                // Scans the public nested classes of R for the one called styleable, then reads
                // the static int index.
                if (rCls.getSimpleName().equals("styleable")) {
                    Field[] fields = rCls.getFields();
                    for (Field tmp : fields) {
                        if (tmp.getName().equals(field)) {
                            return (Integer) tmp.get(null);
                        }
                    }
                }
            }
        } catch (Throwable tr) {
            logError(tr, "getStyleableFieldId");
        }
        // 0 is returned both when no field matches and when reflection fails.
        return 0;
    }
}
