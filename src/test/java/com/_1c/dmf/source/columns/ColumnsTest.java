/*
 * Checks that each column kind is built through the Columns factory and returns what it was given:
 * an id, a name, an SQL name with its value class, sub-source parameters and a join part with its
 * function.
 */
package com._1c.dmf.source.columns;

import com._1c.dmf.source.IRow;
import com._1c.dmf.sql.SqlIdentifier;
import org.junit.jupiter.api.Test;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ColumnsTest {

	@Test
	void everyColumnKindComesFromColumns() {
		UUID id = UUID.randomUUID();
		assertEquals(id, Columns.external(id).getId());
		assertEquals("name", Columns.column("name").getName());
		SqlColumn sqlColumn = Columns.sqlColumn(new SqlIdentifier("NAME"), String.class);
		assertEquals("NAME", sqlColumn.getSqlColumnName().getName());
		assertEquals(String.class, sqlColumn.getValueClass());
		assertNotNull(Columns.rowNumber());

		Map<UUID, Object> parameters = new HashMap<>();
		parameters.put(id, 1);
		SubSourceColumn subSource = Columns.subSource(id, parameters);
		// Clearing the caller's map afterwards must leave the sub-source column's parameters
		// intact.
		parameters.clear();
		assertEquals(1, subSource.getParameters().get(id));

		// This row returns "Maria" for any key.
		IRow row = key -> "Maria";
		JoinPartColumn joinPart = Columns.joinPart(JoinPartColumn.Part.RIGHT,
			(Function<IRow, Object> & Serializable) r -> r.getObject("name"));
		assertEquals(JoinPartColumn.Part.RIGHT, joinPart.getJoinPart());
		assertEquals("Maria", joinPart.getFunction().apply(row));
		// A plain Function lambda is not Serializable, so joinPart is expected to reject it.
		assertThrows(IllegalArgumentException.class, () -> Columns.joinPart(JoinPartColumn.Part.LEFT, r -> null));
	}

}
