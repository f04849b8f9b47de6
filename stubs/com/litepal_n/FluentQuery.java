/*
 * Stand-in for LitePal's query builder (renamed package of the certificate SDK): where, order,
 * then find the rows as model objects.
 */
package com.litepal_n;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String order;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String order) {
        this.order = order;
        return this;
    }

    public <T> List<T> find(Class<T> model) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        List<T> rows = new ArrayList<>();
        try (Cursor c = LitePal.tableOf(model).query(model.getSimpleName(), null, where, args, null, null, order)) {
            while (c.moveToNext()) {
                T row = model.newInstance();
                for (Field f : LitePal.columns(model)) {
                    int i = c.getColumnIndex(f.getName());
                    if (i >= 0 && !c.isNull(i) && f.getType() == String.class) {
                        f.set(row, c.getString(i));
                    }
                }
                rows.add(row);
            }
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
