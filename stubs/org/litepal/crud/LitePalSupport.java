// Stand-in for LitePal (not served by any registry): base class of the stored entities; save/update write the
// object's fields to its table in SQLite, and rows are read back into objects by reflection.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.tablemanager.Connector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LitePalSupport {

    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Forgets the stored row, so the next save() inserts a new one. */
    public void clearSavedState() {
        baseObjId = 0;
    }

    /** Inserts the object (or rewrites its row if it was saved or loaded before); sets its id. */
    public boolean save() {
        SQLiteDatabase db = Connector.getDatabase();
        String table = Connector.ensureTable(getClass());
        // Only fields of simple column types are written; LitePal's save also stores the object's
        // associated models, which this stub skips.
        ContentValues values = values(false);
        try {
            if (isSaved()) {
                db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)});
            } else {
                long rowId = db.insert(table, null, values);
                if (rowId == -1) return false;
                assignId(this, rowId);
            }
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** Writes the fields that do not hold their type's default value into row id; returns the rows changed. */
    public int update(long id) {
        String table = Connector.ensureTable(getClass());
        ContentValues values = values(true);
        if (values.size() == 0) return 0;
        return Connector.getDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)});
    }

    private ContentValues values(boolean skipDefaults) {
        ContentValues values = new ContentValues();
        for (Field f : Connector.columnFields(getClass())) {
            Object v;
            try {
                v = f.get(this);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            if (skipDefaults && isDefault(v)) continue;
            String name = f.getName();
            if (v == null) values.putNull(name);
            else if (v instanceof Boolean) values.put(name, ((Boolean) v) ? 1 : 0);
            else if (v instanceof Date) values.put(name, ((Date) v).getTime());
            else if (v instanceof Integer || v instanceof Short || v instanceof Byte || v instanceof Long) values.put(name, ((Number) v).longValue());
            else if (v instanceof Float || v instanceof Double) values.put(name, ((Number) v).doubleValue());
            else if (v instanceof byte[]) values.put(name, (byte[]) v);
            else values.put(name, String.valueOf(v));
        }
        return values;
    }

    private static boolean isDefault(Object v) {
        if (v == null) return true;
        if (v instanceof Boolean) return !((Boolean) v);
        if (v instanceof Number) return ((Number) v).doubleValue() == 0;
        if (v instanceof Character) return (Character) v == 0;
        return false;
    }

    private static void assignId(Object obj, long id) {
        if (obj instanceof LitePalSupport) ((LitePalSupport) obj).baseObjId = id;
        Field idField = Connector.idField(obj.getClass());
        if (idField == null) return;
        try {
            Class<?> t = idField.getType();
            if (t == int.class || t == Integer.class) idField.set(obj, (int) id);
            else idField.set(obj, id);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Reads every row of the cursor into a new object of the entity class. */
    public static <T> List<T> load(Class<T> type, Cursor cursor) {
        List<T> list = new ArrayList<>();
        List<Field> fields = Connector.columnFields(type);
        while (cursor.moveToNext()) {
            T obj = newInstance(type);
            try {
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(obj, cursor.getShort(i));
                    else if (t == byte.class || t == Byte.class) f.set(obj, (byte) cursor.getInt(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(i) != 0);
                    else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(i));
                    else if (t == double.class || t == Double.class) f.set(obj, cursor.getDouble(i));
                    else if (t == Date.class) f.set(obj, new Date(cursor.getLong(i)));
                    else if (t == byte[].class) f.set(obj, cursor.getBlob(i));
                    else if (t == char.class || t == Character.class) {
                        String s = cursor.getString(i);
                        if (!s.isEmpty()) f.set(obj, s.charAt(0));
                    } else f.set(obj, cursor.getString(i));
                }
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
            assignId(obj, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            list.add(obj);
        }
        return list;
    }

    /** Uses the no-argument constructor, or else the one with the fewest parameters fed with default values. */
    private static <T> T newInstance(Class<T> type) {
        Constructor<?> best = null;
        for (Constructor<?> c : type.getDeclaredConstructors()) {
            if (c.isSynthetic()) continue;
            if (best == null || c.getParameterTypes().length < best.getParameterTypes().length) best = c;
        }
        if (best == null) throw new IllegalStateException("no constructor for " + type.getName());
        Class<?>[] params = best.getParameterTypes();
        Object[] args = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            Class<?> p = params[i];
            if (p == boolean.class) args[i] = false;
            else if (p == char.class) args[i] = (char) 0;
            else if (p == byte.class) args[i] = (byte) 0;
            else if (p == short.class) args[i] = (short) 0;
            else if (p == int.class) args[i] = 0;
            else if (p == long.class) args[i] = 0L;
            else if (p == float.class) args[i] = 0f;
            else if (p == double.class) args[i] = 0d;
        }
        try {
            best.setAccessible(true);
            return type.cast(best.newInstance(args));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
