// Stand-in for xUtils' Selector (com.lidroid.xutils), which no registry serves: which table
// DbUtils.findAll reads (all rows of the bean's table).
package com.lidroid.xutils.db.sqlite;

public class Selector {
    private final Class<?> entityType;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Class<?> getEntityType() {
        return entityType;
    }
}
