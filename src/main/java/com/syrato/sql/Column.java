/*
 * One column of a table definition, rendered by toString as the text that CreateTableStatement
 * joins into CREATE TABLE.
 */
package com.syrato.sql;

public class Column {
	private final String name;
	private final ColumnType type;
	private final ColumnConstraint[] constraints;

	public Column(String name, ColumnType type, ColumnConstraint... constraints) {
		this.name = name;
		this.type = type;
		this.constraints = constraints;
	}

	/**
	 * The column's definition, for example "timestamp BIGINT NOT NULL".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append(' ').append(type);
		// With no constraints nothing is added, which leaves just "name TYPE". Each constraint
		// gets one leading space.
		for (ColumnConstraint constraint : constraints) {
			sb.append(' ').append(constraint);
		}
		return sb.toString();
	}
}
