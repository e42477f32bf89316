// Stand-in for LitePal (not served by any registry): opens the app's SQLite database (fixed name litepal.db)
// and creates or widens one table per entity class from its fields.
package org.litepal.tablemanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Connector {

    public static final String DB_NAME = "litepal.db";

    private static SQLiteDatabase database;
    /** The application the database was opened for: a new one (a new install under Robolectric) opens its own. */
    private static Context openedFor;
    private static final Set<String> knownTables = new HashSet<>();

    public static synchronized SQLiteDatabase getDatabase() {
        if (database == null || !database.isOpen() || openedFor != LitePal.getContext()) {
            Context context = LitePal.getContext();
            openedFor = context;
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(context) was not called");
            }
            // LitePal opens its database through its own SQLiteOpenHelper, which is named and
            // versioned by litepal.xml; this stub opens the file directly and has no version or
            // upgrade step.
            database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
            knownTables.clear();
        }
        return database;
    }

    /** The stored fields of an entity class: its own and its superclasses' up to LitePalSupport. */
    public static List<Field> columnFields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) continue;
                Column column = f.getAnnotation(Column.class);
                if (column != null && column.ignore()) continue;
                if (sqlType(f.getType()) == null) continue;
                if (isId(f)) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    /** The entity's own id field ("id" or "_id"), which mirrors the table's id column; null if it has none. */
    public static Field idField(Class<?> type) {
        for (Class<?> c = type; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && isId(f)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean isId(Field f) {
        String n = f.getName();
        Class<?> t = f.getType();
        return ("id".equalsIgnoreCase(n) || "_id".equalsIgnoreCase(n))
                && (t == int.class || t == long.class || t == Integer.class || t == Long.class);
    }

    public static String sqlType(Class<?> t) {
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class || t == Date.class) return "integer";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "real";
        if (t == String.class || t == char.class || t == Character.class) return "text";
        if (t == byte[].class) return "blob";
        return null;
    }

    public static String tableName(Class<?> type) {
        return type.getSimpleName();
    }

    /** Creates the entity's table if missing and adds the columns of fields that are new since. */
    public static synchronized String ensureTable(Class<?> type) {
        SQLiteDatabase db = getDatabase();
        String table = tableName(type);
        if (knownTables.contains(table)) return table;
        List<Field> fields = columnFields(type);
        StringBuilder sql = new StringBuilder("create table if not exists \"").append(table)
                .append("\" (id integer primary key autoincrement");
        for (Field f : fields) {
            sql.append(", \"").append(f.getName()).append("\" ").append(sqlType(f.getType()));
        }
        db.execSQL(sql.append(")").toString());
        Set<String> existing = new HashSet<>();
        try (Cursor c = db.rawQuery("pragma table_info(\"" + table + "\")", null)) {
            int nameIndex = c.getColumnIndex("name");
            while (c.moveToNext()) existing.add(c.getString(nameIndex).toLowerCase());
        }
        // Here columns are only ever added, never dropped or retyped; LitePal drops the columns of
        // removed fields when the litepal.xml version rises.
        for (Field f : fields) {
            if (!existing.contains(f.getName().toLowerCase())) {
                db.execSQL("alter table \"" + table + "\" add column \"" + f.getName() + "\" " + sqlType(f.getType()));
            }
        }
        knownTables.add(table);
        return table;
    }
}
