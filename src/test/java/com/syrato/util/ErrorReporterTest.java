/*
 * Tests ErrorReporter's queue of reports, which is kept in an SQLite database named after the
 * class in the app's database directory. Each test calls Debug.reportException and then reads the
 * errors table directly. It polls with idleUntil because the row appears asynchronously. The
 * checks cover the stored row format and the table's CREATE text, the order of kept rows, the
 * removal of a row from another app version, and the preference switch that stops reports from
 * being queued at all.
 */
package com.syrato.util;

import static com.syrato.AppTestRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Build;
import android.preference.PreferenceManager;

import com.syrato.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.syrato.showmyip.R;

@RunWith(RobolectricTestRunner.class)
public class ErrorReporterTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	private final Application app = RuntimeEnvironment.getApplication();
	private final File database = app.getDatabasePath(ErrorReporter.class.getName() + ".db");

	/** The stored reports, a "version|android|message" line each, in table order. */
	private List<String> storedReports() {
		List<String> rows = new ArrayList<>();
		// A missing file means nothing has been queued yet, and opening it read-only would fail.
		if (!database.exists()) {
			return rows;
		}
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			 Cursor cursor = db.rawQuery("SELECT package_version, android_version, timestamp, message FROM errors ORDER BY _id", null)) {
			while (cursor.moveToNext()) {
				// Only a positive timestamp is checked, because its exact value depends on the
				// clock.
				assertTrue(cursor.getLong(2) > 0);
				rows.add(cursor.getString(0) + "|" + cursor.getString(1) + "|" + cursor.getString(3));
			}
		} catch (SQLiteException tableNotYetCreated) {
			// The file can exist before the errors table does. The query then fails, and this poll
			// simply sees no rows yet.
			rows.clear();
		}
		return rows;
	}

	@Test
	public void reportsThatCannotBeSentAreKeptAndRetriedFirst() {
		Debug.reportException(new IllegalStateException("first failure"), "context");
		idleUntil(() -> storedReports().size() == 1);
		String first = storedReports().get(0);
		// The message is the context string, then the exception message, then a stack trace whose
		// first frame is this test class. The leading "1.0" is the package version of the test
		// build.
		assertTrue(first, first.startsWith("1.0|" + Build.VERSION.RELEASE + "|context\nfirst failure\n"
				+ "java.lang.IllegalStateException: first failure\n\tat " + getClass().getName()));

		Debug.reportException(new IllegalStateException("second failure"));
		idleUntil(() -> storedReports().size() == 2);
		// The first row is unchanged and stays ahead of the newer one in _id order.
		assertEquals(first, storedReports().get(0));
		assertTrue(storedReports().get(1).contains("second failure"));

		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READONLY);
			 Cursor cursor = db.rawQuery("SELECT sql FROM sqlite_master WHERE name = ?", new String[]{"errors"})) {
			cursor.moveToFirst();
			// This is the text CreateTableStatement builds from the Column definitions, so
			// changing any column's type or constraints changes this string.
			assertEquals("CREATE TABLE errors (_id INTEGER PRIMARY KEY, package_version TEXT, android_version TEXT, "
					+ "timestamp BIGINT NOT NULL, message TEXT NOT NULL)", cursor.getString(0));
		}
	}

	@Test
	public void reportsOfAnotherVersionAreDroppedUnsent() {
		Debug.reportException(new IllegalStateException("current"));
		idleUntil(() -> storedReports().size() == 1);
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(database.getPath(), null, SQLiteDatabase.OPEN_READWRITE)) {
			ContentValues old = new ContentValues();
			// With _id 0 this row sorts before the existing one, and its 0.9 version differs from
			// the running build. android_version may be left out because only timestamp and
			// message are NOT NULL.
			old.put("_id", 0);
			old.put("package_version", "0.9");
			old.put("timestamp", 1L);
			old.put("message", "old");
			db.insert("errors", null, old);
		}
		Debug.reportException(new IllegalStateException("next"));
		// The count is already two right after the insert, so waiting for "next" in the second
		// slot is what shows the old row was removed.
		idleUntil(() -> storedReports().size() == 2 && storedReports().get(1).contains("next"));
		assertTrue(storedReports().get(0).contains("current"));
	}

	@Test
	public void nothingIsQueuedWithTheSwitchOff() {
		String key = app.getString(R.string.pref_key_error_reporting);
		// commit writes the switch synchronously, so the next report is made with it off.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, false).commit();
		Debug.reportException(new IllegalStateException("while off"));
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, true).commit();
		Debug.reportException(new IllegalStateException("while on"));
		idleUntil(() -> storedReports().size() == 1);
		// The single stored row must be the report made with the switch on.
		assertTrue(storedReports().get(0).contains("while on"));
	}
}
