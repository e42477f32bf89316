// Stand-in for LitePal (not served by any registry): a query built from where/order/limit/offset; the
// where conditions are SQL with ? placeholders, their values are passed as parameters.
package org.litepal;

import android.database.Cursor;

import org.litepal.crud.LitePalSupport;
import org.litepal.tablemanager.Connector;

import java.util.Arrays;
import java.util.List;

/**
 * Only order, limit, offset and find exist in this stub, while LitePal's FluentQuery also offers
 * select, count, findFirst and the aggregate queries.
 */
public class FluentQuery {

    String[] conditions;
    String order;
    int limit = -1;
    int offset = -1;

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = value;
        return this;
    }

    public FluentQuery offset(int value) {
        offset = value;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        String table = Connector.ensureTable(modelClass);
        StringBuilder sql = new StringBuilder("select * from \"").append(table).append('"');
        String[] args = null;
        if (conditions != null && conditions.length > 0 && conditions[0] != null) {
            sql.append(" where ").append(conditions[0]);
            args = Arrays.copyOfRange(conditions, 1, conditions.length);
        }
        if (order != null) sql.append(" order by ").append(order);
        if (limit >= 0 || offset >= 0) sql.append(" limit ").append(limit >= 0 ? limit : -1);
        if (offset >= 0) sql.append(" offset ").append(offset);
        try (Cursor cursor = Connector.getDatabase().rawQuery(sql.toString(), args)) {
            return LitePalSupport.load(modelClass, cursor);
        }
    }
}
