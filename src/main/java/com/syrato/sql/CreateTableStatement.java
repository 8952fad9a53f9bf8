package com.syrato.sql;

public class CreateTableStatement {
	private final Table table;

	public CreateTableStatement(Table table) {
		this.table = table;
	}

	/**
	 * The CREATE TABLE text, for example "CREATE TABLE t (_id INTEGER PRIMARY KEY, name TEXT)".
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("CREATE TABLE ").append(table.getName()).append(" (");
		Column[] columns = table.getColumns();
		for (int i = 0; i < columns.length; i++) {
			sb.append(i > 0 ? ", " : "").append(columns[i]);
		}
		return sb.append(')').toString();
	}
}
