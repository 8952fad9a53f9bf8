/*
 * SQL type names for columns. Column prints each constant's name as written.
 */
package com.syrato.sql;

public enum ColumnType {
	INTEGER, BIGINT, TEXT
}
