/*
 * Tests Entity's ContentValues round trip through Note, a small subclass that stores a text and a
 * date. A newly built Note carries no row id, so its values leave out _id. Values shaped like a
 * cursor row, with every column as a string, still read back as a Long id, the same text and a
 * Date of the same milliseconds.
 */
package com.syrato.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;

import com.syrato.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class EntityTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	/**
	 * A minimal subclass. Its ContentValues constructor reads the columns, and fillValues writes
	 * them after super has put _id.
	 */
	static class Note extends Entity {
		final String text;
		final Date time;

		Note(String text, Date time) {
			this.text = text;
			this.time = time;
		}

		Note(ContentValues v) {
			super(v);
			text = readString(v, "text");
			time = readDate(v, "time");
		}

		@Override
		protected void fillValues(ContentValues v) {
			// Calling super first puts _id only when the row has one, which is why a new Note's
			// values lack it.
			super.fillValues(v);
			putString(v, "text", text);
			putDate(v, "time", time);
		}
	}

	@Test
	public void valuesRoundTripAndOnlyAStoredRowHasAnId() {
		ContentValues v = new Note("hello", new Date(1234)).toContentValues();
		assertFalse(v.containsKey("_id"));
		assertNull(new Note(v).getRowId());

		// a row read from a cursor holds every column as text
		ContentValues row = new ContentValues();
		row.put("_id", "5");
		row.put("text", "hello");
		// readDate goes through getAsLong, which parses the string "1234" into the millisecond
		// value.
		row.put("time", "1234");
		Note stored = new Note(row);
		assertEquals(Long.valueOf(5), stored.getRowId());
		assertEquals("hello", stored.text);
		assertEquals(new Date(1234), stored.time);
		// String.valueOf is used because the id is written back as a Long, not as the string it
		// was read from.
		assertEquals("5", String.valueOf(stored.toContentValues().get("_id")));
	}
}
