package com.syrato.ads;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class AdUtilsTest {

	@Test
	public void xorPairsBytesFromTheEndsAndWritesThemReversed() {
		assertArrayEquals(new byte[]{2 ^ 8, 1 ^ 4}, AdUtils.xorBytes(new byte[]{1, 2}, new byte[]{4, 8}));
		// a short key is padded with the indexes of the missing bytes: {7} becomes {7, 1, 2}
		assertArrayEquals(new byte[]{2 ^ 9, 1 ^ 9, 7 ^ 9}, AdUtils.xorBytes(new byte[]{7}, new byte[]{9, 9, 9}));
		// a longer key leaves its leading bytes unused
		assertArrayEquals(new byte[]{3 ^ 4}, AdUtils.xorBytes(new byte[]{1, 2, 3}, new byte[]{4}));
	}
}
