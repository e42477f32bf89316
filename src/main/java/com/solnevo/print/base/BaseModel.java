package com.solnevo.print.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 数据库实体的 toString：列出对象（含父类）的非静态字段。
 */
public class BaseModel {

    public String objectToString(Object object) {
        if (object == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(object.getClass().getSimpleName()).append('{');
        boolean first = true;
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            if (type.getName().startsWith("org.litepal.")) {
                break;
            }
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || Modifier.isTransient(field.getModifiers()) || field.getType() == BaseModel.class) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (!first) {
                        builder.append(", ");
                    }
                    builder.append(field.getName()).append('=').append(field.get(object));
                    first = false;
                } catch (Exception ignored) {
                }
            }
        }
        return builder.append('}').toString();
    }
}
