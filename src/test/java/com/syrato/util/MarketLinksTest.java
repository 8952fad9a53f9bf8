/*
 * Checks that MarketLinks.toWebUri turns market URIs into store web addresses. A publisher search
 * keeps its percent-encoded space, and a details URI keeps both its query and its fragment.
 */
package com.syrato.util;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.syrato.AppTestRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarketLinksTest {
	@Rule
	public final AppTestRule rule = new AppTestRule();

	@Test
	public void marketLinksMapToStoreWebPages() {
		assertEquals("http://play.google.com/store/search?q=pub:Foo%20Bar",
				MarketLinks.toWebUri(MarketLinks.searchPublisherUri("Foo Bar")).toString());
		assertEquals("http://play.google.com/store/apps/details?id=a.b#top",
				MarketLinks.toWebUri(Uri.parse("market://details?id=a.b#top")).toString());
	}
}
