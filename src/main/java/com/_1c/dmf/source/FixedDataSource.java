/*
 * Holds an in-memory table: a non-empty list of column aliases and a non-empty list of rows. Each
 * row is an Object array whose positions line up with the aliases.
 */
package com._1c.dmf.source;

import com.google.common.collect.ImmutableList;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Источник с фиксированным набором данных
 */
public class FixedDataSource extends Source {

    private final ImmutableList<String> columns;
    private final ImmutableList<Object[]> data;

    FixedDataSource(ImmutableList<String> columns, ImmutableList<Object[]> data) {
        checkNotNull(columns, "columns must not be null");
        checkNotNull(data, "data must not be null");
        checkArgument(!columns.isEmpty(), "columns must not be empty");
        checkArgument(!data.isEmpty(), "data must not be empty");
        // Each row must have exactly one value per alias. With columns [id, name], a row of length
        // 3 fails here with IllegalArgumentException.
        checkArgument(
            data.stream().allMatch(row -> row.length == columns.size()),
            "All data row must have same size as columns"
        );
        this.columns = columns;
        this.data = data;
    }

    /**
     * @return список псевдонимов колонок
     */
    public ImmutableList<String> getColumns() {
        return columns;
    }

    /**
     * @return непосредственно данные
     */
    public ImmutableList<Object[]> getData() {
        return data;
    }

}
