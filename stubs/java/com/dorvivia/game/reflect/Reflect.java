// Stand-in for the host SDK (com.dorvivia.game): reads (static) fields by reflection.
package com.dorvivia.game.reflect;

import java.lang.reflect.Field;

public class Reflect {
    private final Class<?> mType;
    private final Object mObject;

    private Reflect(Class<?> type, Object object) {
        mType = type;
        mObject = object;
    }

    /** Wraps a class, for its static fields. */
    public static Reflect on(Class<?> type) {
        return new Reflect(type, null);
    }

    /** Loads and wraps a class; an unknown name throws an unchecked exception. */
    public static Reflect on(String className) {
        try {
            return on(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The value of the named field (any visibility, searched up the class hierarchy). */
    @SuppressWarnings("unchecked")
    public <T> T get(String fieldName) {
        for (Class<?> type = mType; type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(fieldName);
                field.setAccessible(true);
                return (T) field.get(mObject);
            } catch (NoSuchFieldException e) {
                // try the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException(new NoSuchFieldException(mType.getName() + "." + fieldName));
    }
}
