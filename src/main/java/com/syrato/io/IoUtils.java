package com.syrato.io;

import java.io.Closeable;
import java.io.IOException;

public class IoUtils {
	/**
	 * Closes quietly: null is skipped and a failure to close is ignored.
	 */
	public static void close(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException ignore) {
			}
		}
	}
}
