/*
 * Stand-in for LitePal (an ORM for SQLite) as the certificate SDK bundles it under a renamed
 * package. Each model class is one table (its simple name) with a TEXT column per public instance
 * field, kept in the database "litepal_n.db"; conditions are SQL with ? placeholders, as LitePal
 * takes them.
 */
package com.litepal_n;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LitePal {
    private static SQLiteDatabase database;

    public static synchronized void initialize(Context context) {
        if (database == null) {
            database = context.getApplicationContext().openOrCreateDatabase("litepal_n.db", Context.MODE_PRIVATE, null);
        }
    }

    /** The open database, with the model's table made if it is not there yet. */
    public static synchronized SQLiteDatabase tableOf(Class<?> model) {
        if (database == null) {
            throw new IllegalStateException("LitePal.initialize was not called");
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(model.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(model)) {
            sql.append(", ").append(f.getName()).append(" TEXT");
        }
        database.execSQL(sql.append(')').toString());
        return database;
    }

    /** The model's public instance fields, one column each. */
    public static List<Field> columns(Class<?> model) {
        List<Field> fields = new ArrayList<>();
        for (Field f : model.getFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                fields.add(f);
            }
        }
        return fields;
    }

    /** The model's non-null fields as column values. */
    public static ContentValues valuesOf(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                Object v = f.get(model);
                if (v != null) {
                    values.put(f.getName(), String.valueOf(v));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static int deleteAll(Class<?> model, String... conditions) {
        SQLiteDatabase db = tableOf(model);
        if (conditions == null || conditions.length == 0) {
            return db.delete(model.getSimpleName(), null, null);
        }
        return db.delete(model.getSimpleName(), conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }
}
