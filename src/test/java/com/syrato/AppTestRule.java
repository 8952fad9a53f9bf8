package com.syrato;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.syrato.util.Debug;
import com.syrato.util.ErrorReporter;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Robolectric keeps one class loader for all tests, and every test starts the app again: after
 * each test this puts back the static state that ShowMyIPApplication sets once (Debug's one-way
 * switch and ErrorReporter's single install). Every Robolectric test class uses it.
 */
public class AppTestRule extends ExternalResource {

	@Override
	protected void after() {
		setStatic(Debug.class, "debugMode", Boolean.TRUE);
		setStatic(ErrorReporter.class, "instance", null);
	}

	private static void setStatic(Class<?> type, String name, Object value) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			field.set(null, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The text that the activity's TextView with this id shows. */
	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Runs the main looper for the given time, as the clock passes. */
	public static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Runs the main looper while background tasks work, until the condition holds. */
	public static void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("condition not met in 10 s");
		}
	}
}
