/*
 * Builds a fixed two-row table, filters it by id and projects it to one new column, and also
 * builds an SQL source whose parameter is computed from a row. It writes the projection and the
 * SQL source into one byte buffer with Java serialization and reads them back. It then walks the
 * copied chain from the projection down to the fixed data, prints that data and the SQL text, and
 * runs the restored filter and column function on two rows to show the lambdas survived.
 */
package com._1c.dmf.example;

import com._1c.dmf.source.FilteredSource;
import com._1c.dmf.source.FixedDataSource;
import com._1c.dmf.source.IRow;
import com._1c.dmf.source.ProjectionSource;
import com._1c.dmf.source.Sources;
import com._1c.dmf.source.SqlSource;
import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.operators.SelectOperator;
import com.google.common.collect.ImmutableMap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Пример: строит источники через Sources, записывает их Java-сериализацией, читает обратно и печатает.
 */
public class Example {

    public static void main(String[] args) throws Exception {
        FixedDataSource people = Sources.fixedDataSource(Arrays.asList("id", "name"),
            Arrays.asList(new Object[]{1, "Maria"}, new Object[]{2, "Andrey"}));
        // The intersection cast makes the lambda Serializable; the tests expect Sources to reject
        // a plain lambda with IllegalArgumentException.
        FilteredSource filtered = Sources.filteredSource(people,
            (Predicate<IRow> & Serializable) row -> ((Integer) row.getObject("id")) > 1);
        ProjectionSource projection = Sources.projectionSource(filtered,
            Collections.singletonMap("NewName", (Function<IRow, Object> & Serializable) row -> row.getObject("name")));
        // The value for &name is computed per row: the row's "name" is wrapped in a
        // ConstantSqlExpression.
        SqlSource sql = Sources.sqlSource(new SelectOperator("SELECT id, name FROM people WHERE name = &name"),
            Collections.singletonList(Sources.paramInfo(new SqlIdentifier("name"),
                (Function<IRow, ConstantSqlExpression> & Serializable) row -> new ConstantSqlExpression(row.getObject("name")))));

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Only the projection is written for the first chain; the filter and the fixed data
            // are written with it because it references them.
            out.writeObject(projection);
            out.writeObject(sql);
        }
        ProjectionSource projectionCopy;
        SqlSource sqlCopy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Objects must be read in the order they were written, projection first and then SQL,
            // or these casts fail.
            projectionCopy = (ProjectionSource) in.readObject();
            sqlCopy = (SqlSource) in.readObject();
        }

        FilteredSource filteredCopy = (FilteredSource) projectionCopy.getSource();
        FixedDataSource peopleCopy = (FixedDataSource) filteredCopy.getSource();
        System.out.println("columns: " + peopleCopy.getColumns());
        for (Object[] row : peopleCopy.getData()) {
            System.out.println("row: " + Arrays.toString(row));
        }
        System.out.println("query: " + sqlCopy.getSelectQuery().getQuery());
        System.out.println("parameter: " + sqlCopy.getParams().get(0).getSqlParamName().getName());

        // A method reference to ImmutableMap.get serves as an IRow; a key that is not in the map
        // gives null.
        IRow maria = ImmutableMap.<Object, Object>of("id", 1, "name", "Maria")::get;
        IRow andrey = ImmutableMap.<Object, Object>of("id", 2, "name", "Andrey")::get;
        for (IRow row : Arrays.asList(maria, andrey)) {
            // For Maria the filter gives false because 1 > 1 fails, and for Andrey it gives true;
            // NewName returns each row's name in both cases.
            System.out.println("filter on " + row.getObject("name") + ": " + filteredCopy.getFilter().test(row)
                + ", NewName: " + projectionCopy.getColumns().get("NewName").apply(row));
        }
    }

}
