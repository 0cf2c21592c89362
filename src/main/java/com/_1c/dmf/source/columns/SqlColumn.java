/*
 * Column descriptor pairing a SQL column identifier with the Java class of its values. Both are
 * required, and a null fails with NullPointerException.
 */
package com._1c.dmf.source.columns;

import com._1c.dmf.sql.SqlIdentifier;

import static com.google.common.base.Preconditions.checkNotNull;

public class SqlColumn {

	private final SqlIdentifier sqlColumnName;
	private final Class<?> valueClass;

	SqlColumn(SqlIdentifier sqlColumnName, Class<?> valueClass) {
		checkNotNull(sqlColumnName, "sqlColumnName must not be null");
		checkNotNull(valueClass, "valueClass must not be null");
		this.sqlColumnName = sqlColumnName;
		this.valueClass = valueClass;
	}

	public SqlIdentifier getSqlColumnName() {
		return sqlColumnName;
	}

	public Class<?> getValueClass() {
		return valueClass;
	}

}
