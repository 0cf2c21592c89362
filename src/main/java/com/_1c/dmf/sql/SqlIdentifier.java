/*
 * Wraps a non-null name of an SQL parameter or result column and is Serializable, so it can be
 * written inside serialized sources.
 */
package com._1c.dmf.sql;

import java.io.Serializable;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * SQL-имя: параметра запроса или колонки результата.
 */
public class SqlIdentifier implements Serializable {

    private final String name;

    public SqlIdentifier(String name) {
        checkNotNull(name, "name must not be null");
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
