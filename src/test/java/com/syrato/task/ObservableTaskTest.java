/*
 * Runs ObservableTask and AssetTextTask for real on AsyncTask's background thread and records what
 * their observers hear. The shared events list gets a "result …" entry from the result observer,
 * marked cancelled when the task reports so, followed by "stopped" from the cancel observer. Each
 * test waits with idleUntil, which idles the main looper until the expected entries have arrived.
 */
package com.syrato.task;

import static com.syrato.AppTestRule.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import com.syrato.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class ObservableTaskTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	private final List<String> events = new ArrayList<>();

	private <R> void observe(ObservableTask<?, R> task) {
		// This produces entries such as "result done!" for a finished task or "result late
		// cancelled" for a cancelled one.
		task.addResultObserver((t, result) -> events.add("result " + result + (t.isCancelled() ? " cancelled" : "")));
		task.addCancelObserver(t -> events.add("stopped"));
	}

	@Test
	public void observersHearTheResultThenTheStop() {
		ObservableTask<String, String> task = new ObservableTask<String, String>() {
			@Override
			protected String doInBackground(String... params) {
				return params[0] + "!";
			}
		};
		observe(task);
		task.execute("done");
		// Two entries are expected from one notify pass, with result observers running before
		// cancel observers.
		idleUntil(() -> events.size() == 2);
		assertEquals("[result done!, stopped]", events.toString());
	}

	@Test
	public void aCancelledTaskStillReportsItsResultAndStop() throws Exception {
		// started lets the test cancel only once doInBackground is running. release keeps it
		// running until after the cancel, so its "late" value is still delivered, through
		// onCancelled.
		CountDownLatch started = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		ObservableTask<Void, String> task = new ObservableTask<Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				started.countDown();
				try {
					release.await();
				} catch (InterruptedException ignore) {
				}
				return "late";
			}
		};
		observe(task);
		task.execute();
		started.await();
		// Passing false means the thread is not interrupted, so await returns normally once
		// released.
		task.cancel(false);
		release.countDown();
		idleUntil(() -> events.size() == 2);
		assertEquals("[result late cancelled, stopped]", events.toString());
	}

	@Test
	public void assetTextTaskReportsAMissingAsset() {
		AssetTextTask task = new AssetTextTask(RuntimeEnvironment.getApplication(), "missing.txt");
		List<Pair<String, Exception>> results = new ArrayList<>();
		task.addResultObserver((t, result) -> results.add(result));
		task.execute();
		idleUntil(() -> !results.isEmpty());
		// The asset does not exist, so the pair has no text and carries the open failure.
		assertNull(results.get(0).first);
		assertTrue(results.get(0).second instanceof FileNotFoundException);
	}
}
