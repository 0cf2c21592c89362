/*
 * Column descriptor that stores which join side, LEFT or RIGHT, a function applies to, together
 * with that function.
 */
package com._1c.dmf.source.columns;

import com._1c.dmf.source.IRow;

import java.io.Serializable;
import java.util.function.Function;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Колонка, значение которой вычисляется функцией по левой или правой части соединения.
 */
public class JoinPartColumn {

	private final Part joinPart;
	private final Function<IRow, Object> function;

	JoinPartColumn(Part joinPart, Function<IRow, Object> function) {
		checkNotNull(joinPart, "joinPart must not be null");
		checkNotNull(function, "function must not be null");
		// Same rule as the Source classes: a function that is not serializable is refused with
		// IllegalArgumentException.
		checkArgument(function instanceof Serializable, "function must be serializable");
		this.joinPart = joinPart;
		this.function = function;
	}

	public Part getJoinPart() {
		return joinPart;
	}

	public Function<IRow, Object> getFunction() {
		return function;
	}

	public enum Part {LEFT, RIGHT}

}
