/*
 * Runs subclass work off the main thread and finishes through a shared completion path: execute
 * starts a new thread at background priority that calls doInBackground, runDelayed posts onto a
 * main-looper handler, and onResult clears every pending post on that handler before running the
 * stored runnable.
 */
package com.startapp.android.publish.common.d;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.safedk.android.internal.partials.StartAppThreadBridge;
import com.startapp.android.publish.common.ResultListener;
import com.startapp.android.publish.common.b.DataSink;

public abstract class BackgroundTask implements ResultListener {
	protected final Context context;
	protected final Runnable runnable;
	protected DataSink listener;
	private Handler handler;

	public BackgroundTask(Context context, Runnable runnable, DataSink sink) {
		this.context = context;
		this.runnable = runnable;
		this.listener = sink;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void execute() {
		StartAppThreadBridge.threadStart(new Thread(new Runnable() {
			@Override
			public void run() {
				android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
				doInBackground();
			}
		}));
	}

	protected abstract void doInBackground();

	protected void runDelayed(Runnable runnable, long delay) {
		handler.postDelayed(runnable, delay);
	}

	@Override
	public void onResult(Object data) {
		if (handler != null) {
			// A null token removes every pending callback and message, so nothing queued through
			// runDelayed still runs after a result arrives.
			handler.removeCallbacksAndMessages(null);
		}
		runnable.run();
	}
}
