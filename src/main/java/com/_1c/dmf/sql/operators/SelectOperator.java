package com._1c.dmf.sql.operators;

import java.io.Serializable;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * SELECT-запрос: его текст в том виде, в каком он задан, с именованными параметрами.
 */
public class SelectOperator implements Serializable {

    private final String query;

    /**
     * The text is stored as given. This class does not parse it or match markers such as &name to
     * parameters. Null throws NullPointerException.
     */
    public SelectOperator(String query) {
        checkNotNull(query, "query must not be null");
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

}
