/*
 * Stand-in for LitePal's model base class (renamed package of the certificate SDK): a model saves
 * itself as a new row, or updates the rows its conditions select with its non-null fields.
 */
package com.litepal_n.crud;

import com.litepal_n.LitePal;

import java.util.Arrays;

public class LitePalSupport {

    public boolean save() {
        return LitePal.tableOf(getClass()).insert(getClass().getSimpleName(), null, LitePal.valuesOf(this)) != -1;
    }

    public int updateAll(String... conditions) {
        String where = conditions == null || conditions.length == 0 ? null : conditions[0];
        String[] args = where == null ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
        return LitePal.tableOf(getClass()).update(getClass().getSimpleName(), LitePal.valuesOf(this), where, args);
    }
}
