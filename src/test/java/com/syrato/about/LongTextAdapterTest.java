/*
 * Checks how LongTextAdapter splits its text into one item per line. A text with a blank line
 * inside and three trailing newlines yields three items, and the inner blank one stays as an empty
 * item.
 */
package com.syrato.about;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.syrato.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LongTextAdapterTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	@Test
	public void blankLinesInsideStayAndTrailingOnesAreDropped() {
		LongTextAdapter adapter = new LongTextAdapter(RuntimeEnvironment.getApplication(), "one\n\nthree\n\n\n");
		assertEquals(3, adapter.getItemCount());
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		String[] shown = new String[3];
		for (int i = 0; i < 3; i++) {
			// Each position gets a fresh holder bound directly, without a RecyclerView, so every
			// bound text can be read back.
			RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
			adapter.onBindViewHolder(holder, i);
			shown[i] = ((TextView) holder.itemView).getText().toString();
		}
		// Joining with "|" makes the empty middle line show up as two adjacent separators.
		assertEquals("one||three", String.join("|", shown));
	}
}
