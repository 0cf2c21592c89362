/*
 * Stateless column descriptor with no data; Columns.rowNumber creates instances.
 */
package com._1c.dmf.source.columns;

public class RowNumber {
	RowNumber() {
	}
}
