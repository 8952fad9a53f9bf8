/*
 * Items are equal by id alone, ignoring text, and hash by id; toString returns the text an
 * ArrayAdapter displays.
 */
package com.syrato.widget;

public class ListItem {

	private int id;
	private String text;

	public final int getId() {
		return id;
	}

	final void setText(String text) {
		this.text = text;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ListItem && id == ((ListItem) o).id;
	}

	@Override
	public int hashCode() {
		return id;
	}

	@Override
	public String toString() {
		return text;
	}
}
