/*
 * Static factory for column descriptors, where each method only calls a constructor. subSource
 * first copies its parameter map into an ImmutableMap, which keeps the caller's order and refuses
 * null keys or values.
 */
package com._1c.dmf.source.columns;

import com._1c.dmf.source.IRow;
import com._1c.dmf.sql.SqlIdentifier;
import com.google.common.collect.ImmutableMap;

import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Фабрика колонок различных видов.
 */
public class Columns {

    public static ExternalColumn external(UUID externalId) {
        return new ExternalColumn(externalId);
    }

    /**
     * @param name название колонки
     */
    public static Column column(String name) {
        return new Column(name);
    }

    public static SqlColumn sqlColumn(SqlIdentifier sqlColumnName, Class<?> valueClass) {
        return new SqlColumn(sqlColumnName, valueClass);
    }

    public static SubSourceColumn subSource(UUID subSourceId, Map<UUID, Object> parameters) {
        return new SubSourceColumn(subSourceId, ImmutableMap.copyOf(parameters));
    }

    public static JoinPartColumn joinPart(JoinPartColumn.Part part, Function<IRow, Object> function) {
        return new JoinPartColumn(part, function);
    }

    /**
     * RowNumber has no state, so each call returns an equivalent fresh instance.
     */
    public static RowNumber rowNumber() {
        return new RowNumber();
    }

}
