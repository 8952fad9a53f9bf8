package com.syrato.db;

import android.content.ContentValues;

import java.util.Date;

/**
 * A table row: its row id comes from _id, and subclasses read and write their columns through
 * ContentValues. A row that was never stored has no row id, so an insert assigns one.
 */
public abstract class Entity {
	private static final String ROW_ID = "_id";

	private final Long rowId;

	protected Entity() {
		rowId = null;
	}

	protected Entity(ContentValues v) {
		rowId = v.getAsLong(ROW_ID);
	}

	public Long getRowId() {
		return rowId;
	}

	public ContentValues toContentValues() {
		ContentValues v = new ContentValues();
		fillValues(v);
		return v;
	}

	protected void fillValues(ContentValues v) {
		if (rowId != null) {
			v.put(ROW_ID, rowId);
		}
	}

	protected static String readString(ContentValues v, String key) {
		return v.getAsString(key);
	}

	/**
	 * Dates are stored as milliseconds since the epoch; a missing value reads as null.
	 */
	protected static Date readDate(ContentValues v, String key) {
		Long time = v.getAsLong(key);
		return time != null ? new Date(time) : null;
	}

	protected static void putString(ContentValues v, String key, String value) {
		v.put(key, value);
	}

	protected static void putDate(ContentValues v, String key, Date value) {
		v.put(key, value != null ? value.getTime() : null);
	}
}
