/*
 * A table's name and columns, which CreateTableStatement reads to build its CREATE TABLE text.
 */
package com.syrato.sql;

public abstract class Table {
	public abstract String getName();

	public abstract Column[] getColumns();
}
