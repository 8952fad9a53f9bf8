/*
 * A column constraint held as its SQL text. Instances come only from the factory methods, because
 * the constructor is private.
 */
package com.syrato.sql;

public class ColumnConstraint {
	private final String sql;

	private ColumnConstraint(String sql) {
		this.sql = sql;
	}

	public static ColumnConstraint primaryKey() {
		return new ColumnConstraint("PRIMARY KEY");
	}

	public static ColumnConstraint notNull() {
		return new ColumnConstraint("NOT NULL");
	}

	@Override
	public String toString() {
		return sql;
	}
}
