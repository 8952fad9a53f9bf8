/*
 * Keeps a retained, view-less fragment whose Handler holds back messages while delivery is paused
 * or no callback is attached, and replays them on resume. The host context, cast to
 * MessageCallback in onAttach(), receives each delivered message, and onDetach() clears it.
 * setRetainInstance(true) keeps the handler and its queue across activity recreation.
 */
package com.syrato.base;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

public class PauseStateFragment extends Fragment {

	public static PauseStateFragment newInstance(Context context) {
		return (PauseStateFragment) instantiate(context, PauseStateFragment.class.getName(), null);
	}

	public interface MessageCallback {
		void onMessage(Message message);
	}

	private final SafeHandler handler = new SafeHandler();

	private static class SafeHandler extends Handler {

		private final ArrayList<Message> queue = new ArrayList<>();

		private MessageCallback callback;
		private boolean resumed;

		final void setCallback(MessageCallback callback) {
			this.callback = callback;
		}

		void resume() {
			resumed = true;
			while (!queue.isEmpty()) {
				// Each queued message is posted again rather than delivered directly, so it passes
				// through dispatchMessage() and is queued again if delivery pauses before it runs.
				sendMessage(queue.remove(0));
			}
		}

		void pause() {
			resumed = false;
		}

		@Override
		public void dispatchMessage(Message msg) {
			if (resumed) {
				MessageCallback c = callback;
				if (c != null) {
					c.onMessage(msg);
					return;
				}
			}
			// Copied because the Looper recycles msg after dispatchMessage() returns.
			queue.add(Message.obtain(msg));
		}

		@Override
		public void handleMessage(Message msg) {
			// dispatchMessage() never calls the superclass, so normal delivery does not reach
			// this.
			throw new UnsupportedOperationException();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		handler.setCallback((MessageCallback) context);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);
	}

	public void resumeDelivery() {
		handler.resume();
	}

	public void pauseDelivery() {
		handler.pause();
	}

	final public Handler getHandler() {
		return handler;
	}

	@Override
	public void onDetach() {
		handler.setCallback(null);
		super.onDetach();
	}
}
