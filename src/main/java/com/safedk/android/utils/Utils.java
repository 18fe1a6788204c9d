package com.safedk.android.utils;

import java.lang.reflect.Field;

public class Utils {
    /**
     * The value of the named field, declared in the object's class or any superclass, or null
     * when there is no such field or it cannot be read.
     */
    public static Object getReflectionFieldValue(Object object, String fieldName) {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Exception e) {
                Logger.e("Utils", e.getMessage());
                return null;
            }
        }
        return null;
    }
}
