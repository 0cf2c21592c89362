/*
 * Holds a non-null column name; its package-private constructor allows creating it only from this
 * package.
 */
package com._1c.dmf.source.columns;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Колонка по ее названию.
 */
public class Column {

	private final String name;

	Column(String name) {
		checkNotNull(name, "name must not be null");
		this.name = name;
	}

	public String getName() {
		return name;
	}

}
