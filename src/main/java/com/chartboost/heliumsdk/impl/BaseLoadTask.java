/*
 * Base for load tasks that get batch results and pass them to an AdScheduler. Successful entries
 * go to the scheduler's Handler as message 8 and failed ones as message 6. The scheduler is then
 * moved to foreground or background, and both flags are reset. Storage and the cache snapshot are
 * fetched on first use and kept after that.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

abstract class BaseLoadTask implements BatchCallback {
	Context context;
	SdkAdapter settings;
	boolean loading = false;
	boolean pending = false;

	private AdScheduler callback;
	private MessageQueueManager dataSource;
	private MetricsSnapshot cache;
	private EventUploadCallback notifier;

	BaseLoadTask(Context context, AdScheduler callback) {
		this.context = context;
		this.callback = callback;
		settings = SdkManager2.peekInstance().getAdapter();
		notifier = new EventUploadCallback(this);
	}

	@Override
	public final void onItemsAdded(List<AdCacheEntry> successfulDownload) {
		Handler handler = callback.getHandler();

		// A null or empty list sends no message, but the flags are still cleared and the scheduler
		// is still notified.
		if (successfulDownload != null && !successfulDownload.isEmpty()) {
			Message msg = Message.obtain();
			msg.what = 8;
			msg.obj = successfulDownload;
			handler.sendMessage(msg);
		}

		callback.onForeground();
		loading = false;
		pending = false;

		// The success path passes false here; the failure path passes true.
		callback.onVisibilityChanged(false);
	}

	@Override
	public void onItemsRemoved(List<AdCacheEntry> unsuccessfulDownload) {
		Handler handler = callback.getHandler();

		if (unsuccessfulDownload != null && !unsuccessfulDownload.isEmpty()) {
			Message msg = Message.obtain();
			msg.what = 6;
			msg.obj = unsuccessfulDownload;
			handler.sendMessage(msg);
		}

		callback.onBackground();
		loading = false;
		pending = false;

		callback.onVisibilityChanged(true);

	}

	public final MessageQueueManager getDataSource() {
		if (dataSource == null) {
			dataSource = callback.getStorage();
		}
		return dataSource;
	}

	final void notifyListeners(List<AdCacheEntry> ads) {
		notifier.upload(ads);
	}

	/**
	 * Only loading is cleared here; pending keeps its value.
	 */
	public final void clearLoading() {
		if (loading) {
			loading = false;
		}
	}

	final MetricsSnapshot getCache() {
		if (this.cache == null) {
			cache = settings.getCacheSnapshot();
		}

		return cache;
	}
}
