// Stand-in for LitePal (not served by any registry): the static entry points the app calls, over Android's SQLite.
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

public class LitePal {

    private static Context context;

    public static void initialize(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static Context getContext() {
        return context;
    }

    public static FluentQuery where(String... conditions) {
        FluentQuery query = new FluentQuery();
        query.conditions = conditions;
        return query;
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        List<T> list = where("id = ?", String.valueOf(id)).find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }

    public static <T> List<T> findAll(Class<T> modelClass, long... ids) {
        if (ids.length == 0) return order("id").find(modelClass);
        String[] conditions = new String[ids.length + 1];
        char[] marks = new char[ids.length * 2 - 1];
        Arrays.fill(marks, ',');
        for (int i = 0; i < ids.length; i++) {
            marks[i * 2] = '?';
            conditions[i + 1] = String.valueOf(ids[i]);
        }
        conditions[0] = "id in (" + new String(marks) + ")";
        return where(conditions).order("id").find(modelClass);
    }

    /**
     * Only the row in the model's own table is deleted here, while LitePal's delete also clears
     * the rows of associated models that refer to it.
     */
    public static int delete(Class<?> modelClass, long id) {
        String table = Connector.ensureTable(modelClass);
        return Connector.getDatabase().delete(table, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = Connector.ensureTable(modelClass);
        if (conditions.length == 0 || conditions[0] == null) {
            return Connector.getDatabase().delete(table, null, null);
        }
        return Connector.getDatabase().delete(table, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
