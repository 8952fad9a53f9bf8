/*
 * Delivers error reports to a remote endpoint and keeps undelivered ones in an on-device SQLite
 * table. install creates the single static instance and must run before report, which checks an
 * opt-out preference and queues a SendTask on AsyncTask's serial executor. On the background
 * thread, saveReport first tries to flush stored reports and then the new one, storing the new one
 * only if either step failed. Stored reports from a different app version are deleted without
 * being sent. sendReport posts a form-encoded body with Basic authentication and counts only HTTP
 * 200 as delivered.
 */
package com.syrato.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.AsyncTask;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.syrato.ads.AdUtils;
import com.syrato.db.Entity;
import com.syrato.io.IoUtils;
import com.syrato.sql.Column;
import com.syrato.sql.ColumnConstraint;
import com.syrato.sql.ColumnType;
import com.syrato.sql.CreateTableStatement;
import com.syrato.sql.Table;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;

public class ErrorReporter {
    /**
     * When the referenced context has been collected, report and saveReport return without doing
     * anything.
     */
    private final WeakReference<Context> contextRef;
    private final String preferenceKey;

    private static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * Call once, before any report; a second call fails the assertion.
     */
    public static void install(Context context, String preferenceKey) {
        Debug.assertTrue(instance == null);
        instance = new ErrorReporter(context, preferenceKey);
    }

    /**
     * Only report building happens on the caller's thread, so the timestamp is the call time.
     * Database and network work runs later on the serial executor, one report at a time in
     * submission order.
     */
    public static void report(String message) {
        if (instance == null) {
            throw new IllegalStateException();
        }

        Context context = instance.contextRef.get();
        if (context == null) return;

        // A missing preference counts as enabled, so reporting is on until the key is stored as
        // false.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(instance.preferenceKey, true)) {
            return;
        }

        new SendTask(instance, new ErrorReport(
                instance.getVersionName(context),
                Build.VERSION.RELEASE,
                new Date(),
                message
        )).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }

    private static ErrorReporter instance;

    ErrorReporter(Context context, String preferenceKey) {
        // Keeping the application context means the reporter never holds on to an Activity.
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        this.preferenceKey = preferenceKey;
        Debug.assertTrue(this.preferenceKey != null);
    }

    /**
     * The backlog goes first, and because || short-circuits, a failed backlog skips sendReport and
     * stores the new report directly. Example: two stored reports, the first send fails, so
     * neither is deleted and the new one is inserted, leaving three for the next attempt.
     */
    private void saveReport(ErrorReport errorReport) {
        Context context = contextRef.get();
        if (context == null) return;

        ErrorDatabaseHelper db = new ErrorDatabaseHelper(context);
        try {
            boolean success = sendStoredReports(context, db);
            if (!success  ||  !sendReport(context, errorReport)) {
                db.getWritableDatabase().insert(ErrorReportSchema.ErrorReportTable.TABLE_NAME, null, errorReport.toContentValues());
            }
        } finally {
            db.close();
        }
    }

    /**
     * Returns false when a stored report fails to send or the database work throws, and true for
     * an empty table. Sending stops at the first failure, leaving later rows for next time. Row
     * ids are collected and deleted only after the cursor is closed.
     */
    private boolean sendStoredReports(Context context, ErrorDatabaseHelper db) {
        boolean success = true;
        HashSet<Long> toRemove = new HashSet<Long>();
        Cursor cursor = null;
        try {
            try {
                String packageVersion = getVersionName(context);
                cursor = db.getReadableDatabase().query(ErrorReportSchema.ErrorReportTable.TABLE_NAME, null, null, null, null, null, null);
                while (cursor.moveToNext()) {
                    ContentValues v = new ContentValues();
                    DatabaseUtils.cursorRowToContentValues(cursor, v);
                    ErrorReport e = new ErrorReport(v);
                    // Null-safe compare: if getVersionName returned null, only rows whose version
                    // is also null are sent.
                    if (!ObjectUtils.equal(e.packageVersion, packageVersion)) {
                        toRemove.add(e.getRowId());
                    } else {
                        if (sendReport(context, e)) {
                            toRemove.add(e.getRowId());
                        } else {
                            success = false;
                            break;
                        }
                    }
                }
            } catch (Throwable e) {
                // A failure while reading is only logged; rows already sent are still deleted
                // below, and success keeps the value it had.
                Debug.logException(e);
            } finally {
                if (cursor != null) cursor.close();
            }
            for (Long rowId : toRemove) {
                db.getWritableDatabase().delete(ErrorReportSchema.ErrorReportTable.TABLE_NAME, ErrorReportSchema.ErrorReportTable._ID + " = ?", new String[]{ Long.toString(rowId) });
            }
        } catch (Throwable e) {
            Debug.logException(e);
            success = false;
        }
        return success;
    }

    /**
     * Returns null when the package can't be looked up; that null goes into new reports and into
     * the version comparison.
     */
    String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * One report as a table row. The ContentValues constructor rebuilds a stored row, whose id
     * Entity reads and getRowId later returns; the other constructor creates a new, unsaved
     * report.
     */
    static class ErrorReport extends Entity {
        final String packageVersion;
        final String androidVersion;
        final Date timestamp;
        final String message;

        ErrorReport(ContentValues v) {
            super(v);
            packageVersion = readString(v, ErrorReportSchema.ErrorReportTable.PACKAGE_VERSION);
            androidVersion = readString(v, ErrorReportSchema.ErrorReportTable.ANDROID_VERSION);
            timestamp = readDate(v, ErrorReportSchema.ErrorReportTable.TIMESTAMP);
            message = readString(v, ErrorReportSchema.ErrorReportTable.MESSAGE);
        }

        ErrorReport(String packageVersion, String androidVersion, Date timestamp, String message) {
            this.packageVersion = packageVersion;
            this.androidVersion = androidVersion;
            this.timestamp = timestamp;
            this.message = message;
        }

        @Override
        protected void fillValues(ContentValues v) {
            super.fillValues(v);
            putString(v, ErrorReportSchema.ErrorReportTable.PACKAGE_VERSION, packageVersion);
            putString(v, ErrorReportSchema.ErrorReportTable.ANDROID_VERSION, androidVersion);
            putDate(v, ErrorReportSchema.ErrorReportTable.TIMESTAMP, timestamp);
            putString(v, ErrorReportSchema.ErrorReportTable.MESSAGE, message);
        }
    }

    private static final class ErrorReportSchema {
        static final class ErrorReportTable extends Table {
            static final String TABLE_NAME = "errors";
            static final String _ID = "_id";
            static final String PACKAGE_VERSION = "package_version";
            static final String ANDROID_VERSION = "android_version";
            static final String TIMESTAMP = "timestamp";
            static final String MESSAGE = "message";

            @Override
            public String getName() {
                return "errors";
            }

            @Override
            public Column[] getColumns() {
                return new Column[] {
                        new Column(_ID, ColumnType.INTEGER, ColumnConstraint.primaryKey()),
                        new Column(PACKAGE_VERSION, ColumnType.TEXT),
                        new Column(ANDROID_VERSION, ColumnType.TEXT),
                        new Column(TIMESTAMP, ColumnType.BIGINT, ColumnConstraint.notNull()),
                        new Column(MESSAGE, ColumnType.TEXT, ColumnConstraint.notNull())
                };
            }
        }
    }

    private static class ErrorDatabaseHelper extends SQLiteOpenHelper {
        ErrorDatabaseHelper(Context context) {
            // The database file is named after this class, and the schema version is 2.
            super(context, ErrorReporter.class.getName() + ".db", null, 2);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(new CreateTableStatement(new ErrorReportSchema.ErrorReportTable()).toString());
        }

        /**
         * Any version change drops every stored report instead of migrating it.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            db.execSQL("DROP TABLE errors");
            onCreate(db);
        }
    }

    /**
     * Any exception, from encoding, network or stream handling, is logged and turned into false,
     * so the caller keeps or stores the report.
     */
    boolean sendReport(Context context, ErrorReport errorReport) {
        try {
            ByteArrayOutputStream memoryOutput = new ByteArrayOutputStream();
            OutputStreamWriter contentWriter = new OutputStreamWriter(memoryOutput);
            try {
                // The whole body is built in memory first so that Content-Length is known before
                // the connection is written. Fields go in a fixed order, each value URL-encoded as
                // UTF-8.
                contentWriter.write("package_name=");
                contentWriter.write(URLEncoder.encode(context.getPackageName(), "utf-8"));
                contentWriter.write("&package_version=");
                contentWriter.write(URLEncoder.encode(errorReport.packageVersion, "utf-8"));
                contentWriter.write("&device=");
                contentWriter.write(URLEncoder.encode(getDeviceName(), "utf-8"));
                contentWriter.write("&android_version=");
                contentWriter.write(URLEncoder.encode(errorReport.androidVersion, "utf-8"));
                contentWriter.write("&timestamp=");
                // The timestamp is sent as US-style medium date-time text in the device's default
                // time zone, not as a number.
                contentWriter.write(URLEncoder.encode(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.US).format(errorReport.timestamp), "utf-8"));
                contentWriter.write("&message=");
                contentWriter.write(URLEncoder.encode(errorReport.message, "utf-8"));
            } finally {
                IoUtils.close(contentWriter);
            }

            byte[] contentData = memoryOutput.toByteArray();

            HttpURLConnection connection = (HttpURLConnection) new URL("https://reports.example/error_reporter/report.php").openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                connection.setRequestProperty("Content-Length", Integer.toString(contentData.length));

                // The user name is fixed as "android"; the password is whatever AdUtils.decrypt
                // returns for the embedded bytes and getCipherKey.
                String authString = "android:" + new String(AdUtils.decrypt("wt9KHFLqayuhI2Hn".getBytes(), getCipherKey()));
                // NO_WRAP keeps the Base64 text on one line, as a header value needs.
                connection.setRequestProperty("Authorization", "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP));

                OutputStream os = new BufferedOutputStream(connection.getOutputStream());
                try {
                    os.write(contentData);
                } finally {
                    IoUtils.close(os);
                }

                int statusCode = connection.getResponseCode();

                // Any other status, including other 2xx codes and redirects, counts as not
                // delivered.
                return statusCode == 200;
            } finally {
                connection.disconnect();
            }
        } catch (Throwable e) {
            Debug.logException(e);
            return false;
        }
    }

    private static byte[] getCipherKey() {
        return "KEY_PLACEHOLDER_".getBytes();
    }

    private static class SendTask extends AsyncTask<Void, Void, Void> {
        private final ErrorReport report;
        private final ErrorReporter reporter;

        SendTask(ErrorReporter reporter, ErrorReport report) {
            this.reporter = reporter;
            this.report = report;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Locking on the shared reporter keeps two saveReport calls from running at once,
            // whichever executor runs the task. Exceptions are logged here so none leaves the
            // background thread.
            synchronized (reporter) {
                try {
                    reporter.saveReport(report);
                } catch (Throwable e) {
                    Debug.logException(e);
                }
            }
            return null;
        }
    }
}
