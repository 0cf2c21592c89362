/*
 * Static factory for the Source subclasses and for SqlSource.ParamInfo. Each method copies caller
 * collections into Guava immutable lists or maps and then calls the package-private constructor.
 * The constructors do the argument checks; the factory adds none of its own.
 */
package com._1c.dmf.source;

import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.operators.SelectOperator;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public class Sources {

    /**
     * Фильтрация исходных данных по условию.
     */
    public static FilteredSource filteredSource(Source source, Predicate<IRow> filter) {
        return new FilteredSource(source, filter);
    }

    public static FixedDataSource fixedDataSource(List<String> columns, List<Object[]> data) {
        // ImmutableList.copyOf throws NullPointerException on a null list or a null element before
        // the constructor runs. The row arrays themselves stay the caller's objects.
        return new FixedDataSource(ImmutableList.copyOf(columns), ImmutableList.copyOf(data));
    }

    /**
     * Соединение двух источников данных.
     *
     * @param joinType  тип соединения
     * @param left      левый источник
     * @param right     правый источник
     * @param condition условие соединения
     */
    public static JoinedSources joinedSources(JoinedSources.JoinType joinType, Source left, Source right, Predicate<IRow> condition) {
        return new JoinedSources(joinType, left, right, condition);
    }

    public static SqlSource.ParamInfo paramInfo(SqlIdentifier sqlParamName, Function<IRow, ConstantSqlExpression> fromExternal) {
        return new SqlSource.ParamInfo(sqlParamName, fromExternal);
    }

    /**
     * @param columns - псевдоним колонки, функция которая будет вычисляться для каждой строки исходных данных
     */
    public static ProjectionSource projectionSource(Source source, Map<String, Function<IRow, Object>> columns) {
        // ImmutableMap.copyOf keeps the caller map's iteration order, so getColumns later yields
        // the aliases in that order. It also rejects null keys or values.
        return new ProjectionSource(source, ImmutableMap.copyOf(columns));
    }

    public static RowNumeratorSource rowNumerator(Source source, List<Function<IRow, Object>> window, Function<IRow, Integer> startNumber) {
        return new RowNumeratorSource(source, ImmutableList.copyOf(window), startNumber);
    }

    public static SourceWithSubSources sourceWithSubSources(Source mainSource, Map<UUID, Source> subSources) {
        // An empty map passes both the copy and the constructor; a null key or value is refused by
        // the copy.
        return new SourceWithSubSources(mainSource, ImmutableMap.copyOf(subSources));
    }

    public static SqlSource sqlSource(SelectOperator select, List<SqlSource.ParamInfo> params) {
        return new SqlSource(select, ImmutableList.copyOf(params));
    }

}
