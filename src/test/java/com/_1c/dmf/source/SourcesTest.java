/*
 * Tests the Sources factory method by method. Each test checks that a source keeps what it was
 * given and, where collections are passed, keeps its own copy, so later changes by the caller have
 * no effect. It also checks that empty, null or non-serializable arguments are rejected. The last
 * test serializes a whole tree of sources and checks every level after reading it back, including
 * that the stored lambdas still work.
 */
package com._1c.dmf.source;

import com._1c.dmf.sql.SqlIdentifier;
import com._1c.dmf.sql.expressions.ConstantSqlExpression;
import com._1c.dmf.sql.operators.SelectOperator;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SourcesTest {

    /**
     * Lambdas typed with these interfaces are Serializable, which the factories require; plain
     * Predicate or Function lambdas are used below to provoke rejection.
     */
    interface SerializablePredicate extends Predicate<IRow>, Serializable {
    }

    interface SerializableFunction<T> extends Function<IRow, T>, Serializable {
    }

    /**
     * A row backed by an immutable map; ImmutableMap.get returns null for any key other than "id"
     * and "name".
     */
    private static final IRow MARIA = ImmutableMap.<Object, Object>of("id", 1, "name", "Maria")::get;
    /**
     * Integer.valueOf(1).equals(...) gives false instead of throwing when "id" is missing or null.
     */
    private static final SerializablePredicate ID_IS_ONE = row -> Integer.valueOf(1).equals(row.getObject("id"));
    private static final SerializableFunction<Object> NAME = row -> row.getObject("name");
    private static final SerializableFunction<ConstantSqlExpression> NAME_PARAMETER =
        row -> new ConstantSqlExpression(row.getObject("name"));

    private static FixedDataSource people() {
        return Sources.fixedDataSource(Arrays.asList("id", "name"),
            Arrays.asList(new Object[]{1, "Maria"}, new Object[]{2, "Andrey"}));
    }

    @Test
    void fixedDataCopiesItsListsAndRejectsBadInput() {
        // Both lists are mutable so the test can change them after the source is built and show
        // that the source kept its own copies.
        List<String> columns = new ArrayList<>(Arrays.asList("id", "name"));
        List<Object[]> rows = new ArrayList<>();
        rows.add(new Object[]{1, "Maria"});
        FixedDataSource source = Sources.fixedDataSource(columns, rows);
        columns.add("age");
        rows.clear();
        assertEquals(ImmutableList.of("id", "name"), source.getColumns());
        assertArrayEquals(new Object[]{1, "Maria"}, source.getData().get(0));

        List<Object[]> oneRow = Collections.singletonList(new Object[]{1});
        // Empty columns, empty data and a one-value row under two columns each give
        // IllegalArgumentException; a null column name or a null row gives NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> Sources.fixedDataSource(Collections.emptyList(), oneRow));
        assertThrows(IllegalArgumentException.class, () -> Sources.fixedDataSource(Arrays.asList("id"), Collections.emptyList()));
        assertThrows(IllegalArgumentException.class,
            () -> Sources.fixedDataSource(Arrays.asList("id", "name"), oneRow));
        assertThrows(NullPointerException.class, () -> Sources.fixedDataSource(Arrays.asList("id", null), oneRow));
        assertThrows(NullPointerException.class, () -> Sources.fixedDataSource(Arrays.asList("id"), Arrays.asList(new Object[]{1}, null)));
    }

    @Test
    void filterAndJoinHoldSerializableConditionsOnly() {
        FixedDataSource people = people();
        FilteredSource filtered = Sources.filteredSource(people, ID_IS_ONE);
        assertSame(people, filtered.getSource());
        assertTrue(filtered.getFilter().test(MARIA));
        // row -> true here is a plain Predicate, not Serializable, so the factory is expected to
        // throw.
        assertThrows(IllegalArgumentException.class, () -> Sources.filteredSource(people, row -> true));

        // A left join of people with the filtered source; assertSame shows that both sides are
        // kept as the same instances, not copies.
        JoinedSources joined = Sources.joinedSources(JoinedSources.JoinType.LEFT, people, filtered, ID_IS_ONE);
        assertEquals(JoinedSources.JoinType.LEFT, joined.getType());
        assertSame(people, joined.getLeft());
        assertSame(filtered, joined.getRight());
        assertThrows(IllegalArgumentException.class,
            () -> Sources.joinedSources(JoinedSources.JoinType.INNER, people, people, row -> true));
    }

    @Test
    void projectionCopiesItsMapAndRejectsEmptyOrNonSerializable() {
        Map<String, Function<IRow, Object>> columns = new HashMap<>();
        columns.put("NewName", NAME);
        ProjectionSource projection = Sources.projectionSource(people(), columns);
        // Clearing the caller's map after construction must not affect the projection, which still
        // yields Maria for NewName.
        columns.clear();
        assertEquals("Maria", projection.getColumns().get("NewName").apply(MARIA));

        // columns is empty after the clear above, so this call checks that an empty projection is
        // rejected.
        assertThrows(IllegalArgumentException.class, () -> Sources.projectionSource(people(), columns));
        // This lambda is typed as Function, not SerializableFunction, so the projection is
        // rejected even though NAME would pass.
        columns.put("NewName", row -> row.getObject("name"));
        assertThrows(IllegalArgumentException.class, () -> Sources.projectionSource(people(), columns));
    }

    @Test
    void rowNumeratorKeepsWindowOrderAndRejectsEmptyOrNonSerializable() {
        SerializableFunction<Object> id = row -> row.getObject("id");
        SerializableFunction<Integer> one = row -> 1;
        // The window keeps its functions in the given order, NAME before id, and the start number
        // here is always 1.
        RowNumeratorSource numbered = Sources.rowNumerator(people(), Arrays.asList(NAME, id), one);
        assertEquals(Arrays.asList(NAME, id), numbered.getWindow());
        assertEquals(1, numbered.getStartNumber().apply(MARIA));

        assertThrows(IllegalArgumentException.class, () -> Sources.rowNumerator(people(), Collections.emptyList(), one));
        // One non-serializable function in the window is enough for rejection, as is a
        // non-serializable start-number function.
        assertThrows(IllegalArgumentException.class,
            () -> Sources.rowNumerator(people(), Arrays.asList(NAME, row -> row.getObject("id")), one));
        assertThrows(IllegalArgumentException.class, () -> Sources.rowNumerator(people(), Arrays.asList(NAME), row -> 1));
    }

    @Test
    void subSourcesAreCopiedAndMayBeEmpty() {
        UUID id = UUID.randomUUID();
        Map<UUID, Source> subSources = new HashMap<>();
        subSources.put(id, people());
        SourceWithSubSources source = Sources.sourceWithSubSources(people(), subSources);
        // Clearing the map after construction leaves the source's copy intact, and an empty map is
        // accepted here, unlike the empty collections rejected elsewhere.
        subSources.clear();
        assertEquals(ImmutableList.of(id), source.getSubSources().keySet().asList());
        assertTrue(Sources.sourceWithSubSources(people(), subSources).getSubSources().isEmpty());
    }

    @Test
    void sqlSourceComputesItsParametersFromARow() {
        // Returns a constant with a null value, which stands for SQL NULL, so the second
        // parameter's value is null.
        SerializableFunction<ConstantSqlExpression> none = row -> new ConstantSqlExpression(null);
        SqlSource sql = Sources.sqlSource(new SelectOperator("SELECT id FROM people WHERE name = &name OR age = &age"),
            Arrays.asList(Sources.paramInfo(new SqlIdentifier("name"), NAME_PARAMETER), Sources.paramInfo(new SqlIdentifier("age"), none)));
        assertEquals("SELECT id FROM people WHERE name = &name OR age = &age", sql.getSelectQuery().getQuery());
        assertEquals("name", sql.getParams().get(0).getSqlParamName().getName());
        assertEquals("Maria", sql.getParams().get(0).getFromExternal().apply(MARIA).getValue());
        assertEquals(null, sql.getParams().get(1).getFromExternal().apply(MARIA).getValue());

        // A query without parameters is allowed with an empty parameter list.
        assertTrue(Sources.sqlSource(new SelectOperator("SELECT 1"), Collections.emptyList()).getParams().isEmpty());
        assertThrows(IllegalArgumentException.class,
            () -> Sources.paramInfo(new SqlIdentifier("name"), row -> new ConstantSqlExpression(null)));
    }

    @Test
    void treeReadsBackWithItsValuesAndFunctions() throws Exception {
        Map<String, Function<IRow, Object>> columns = new LinkedHashMap<>();
        columns.put("NewName", NAME);
        SqlSource sql = Sources.sqlSource(new SelectOperator("SELECT id FROM people WHERE name = &name"),
            Arrays.asList(Sources.paramInfo(new SqlIdentifier("name"), NAME_PARAMETER)));
        // The tree is an inner join: the left side is a projection of filtered people, the right
        // side is the SQL source, and ID_IS_ONE is the join condition.
        JoinedSources tree = Sources.joinedSources(JoinedSources.JoinType.INNER,
            Sources.projectionSource(Sources.filteredSource(people(), ID_IS_ONE), columns), sql, ID_IS_ONE);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            // Only the root is written; every nested source, value and lambda is reached through
            // its references.
            out.writeObject(tree);
        }
        JoinedSources copy;
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            copy = (JoinedSources) in.readObject();
        }

        assertEquals(JoinedSources.JoinType.INNER, copy.getType());
        assertTrue(copy.getCondition().test(MARIA));
        ProjectionSource projection = (ProjectionSource) copy.getLeft();
        assertEquals("Maria", projection.getColumns().get("NewName").apply(MARIA));
        FilteredSource filtered = (FilteredSource) projection.getSource();
        assertTrue(filtered.getFilter().test(MARIA));
        FixedDataSource fixed = (FixedDataSource) filtered.getSource();
        assertEquals(ImmutableList.of("id", "name"), fixed.getColumns());
        // Row 1 is still Andrey, whom the filter would exclude; the fixed data keeps all its rows,
        // and the filter is only stored with the source.
        assertArrayEquals(new Object[]{2, "Andrey"}, fixed.getData().get(1));
        SqlSource sqlCopy = (SqlSource) copy.getRight();
        assertEquals("SELECT id FROM people WHERE name = &name", sqlCopy.getSelectQuery().getQuery());
        assertEquals("name", sqlCopy.getParams().get(0).getSqlParamName().getName());
        assertEquals("Maria", sqlCopy.getParams().get(0).getFromExternal().apply(MARIA).getValue());
    }

}
