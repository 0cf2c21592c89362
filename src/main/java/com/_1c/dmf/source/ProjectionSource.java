package com._1c.dmf.source;

import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.function.Function;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Определяет для каждой колонки ее итоговое значение в терминах значений исходных данных.
 * Опираясь на этот набор функций проекции формируется результирующая таблица.
 * | id | name     |
 * | 1  | Maria    |
 * | 2  | Andrey   |
 * | 3  | Pavel    |
 * projection(projectedColumns = [
 * NewName -> name
 * ])
 * | NewName |
 * | Maria   |
 * | Andrey  |
 * | Pavel   |
 */
public class ProjectionSource extends Source {

    private final Source source;
    /**
     * Keys are the result column aliases. The map is immutable, and each function computes that
     * column's value from one source row.
     */
    private final ImmutableMap<String, Function<IRow, Object>> columns;

    /**
     * Package-private; instances come from Sources.projectionSource, which copies the caller's
     * map.
     */
    ProjectionSource(Source source, ImmutableMap<String, Function<IRow, Object>> columns) {
        checkNotNull(source, "source must not be null");
        checkNotNull(columns, "columns must not be null");
        checkArgument(!columns.isEmpty(), "columns must not be empty");
        // Every projection function ends up inside a Serializable Source, so each map value must
        // be Serializable. A single non-serializable function fails the whole constructor.
        checkArgument(
            columns.values().stream().allMatch(projection -> projection instanceof Serializable),
            "All values in columns must be serializable"
        );
        this.source = source;
        this.columns = columns;
    }

    public Source getSource() {
        return source;
    }

    /**
     * @return псевдоним колонки, функция которая будет вычисляться для каждой строки исходных данных
     */
    public ImmutableMap<String, Function<IRow, Object>> getColumns() {
        return columns;
    }

}
