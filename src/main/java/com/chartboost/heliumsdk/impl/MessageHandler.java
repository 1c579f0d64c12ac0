/*
 * Runs scheduler work on the thread of a given Looper: callers post Messages whose what code
 * selects the action, and handleMessage dispatches each one to a scheduler held through a weak
 * reference. Codes 1 to 3 store a JSON config under different slots, and codes 4 to 8 remove or
 * retry stored entries. Code 9 reports a timer, code 10 schedules the next run, and codes 11 to 14
 * route an event object to one of four actions chosen by its runtime type. Messages that arrive
 * after the scheduler has been garbage-collected are dropped.
 */
package com.chartboost.heliumsdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.internal.connection.StringFog;

import org.json.JSONObject;

public final class MessageHandler extends Handler {
    /**
     * The reference is weak so that a queued message does not keep the scheduler alive. Once the
     * scheduler is collected, handleMessage ignores every message.
     */
    private WeakReference<AdScheduler> listenerRef;

    MessageHandler(AdScheduler listener, Looper looper) {
        super(looper);
        this.listenerRef = new WeakReference<>(listener);
    }

    final void postTrackRequest(JSONObject params) {
        // Message.obtain reuses a pooled message instead of allocating a new one each time.
        Message message = Message.obtain();
        message.what = 3;
        message.obj = params;
        // sendMessage appends to the looper's queue, so requests are handled one at a time, in
        // posting order, on the looper thread.
        this.sendMessage(message);
    }

    final void postLoadRequest(JSONObject params) {
        Message message = Message.obtain();
        message.what = 1;
        message.obj = params;
        this.sendMessage(message);
    }

    final void postFlushRequest() {
        Message message = Message.obtain();
        // Code 10 carries no payload; handleMessage only calls scheduleNext for it.
        message.what = 10;
        this.sendMessage(message);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        AdScheduler listener = this.listenerRef.get();
        if (listener != null) {
            int what = msg.what;
            if (what == 10) {
                listener.scheduleNext();
            } else {
                Object item;
                if (what == 9) {
                    // Code 9 reads its argument from arg1 rather than obj.
                    listener.onTimerFired(msg.arg1);
                } else if (what == 1) {
                    item = msg.obj;
                    // Message codes map to storage slots with different numbers: code 1 goes to
                    // slot 0, code 2 to slot 3, and code 3 to slot 2.
                    listener.storeConfig(0, (JSONObject) item);
                } else if (what == 2) {
                    item = msg.obj;
                    listener.storeConfig(3, (JSONObject) item);
                } else if (what == 3) {
                    item = msg.obj;
                    listener.storeConfig(2, (JSONObject) item);
                } else if (what == 4) {
                    // The id travels in the message's data Bundle under a fixed key, not in obj,
                    // and a missing key yields 0.
                    listener.getStorage().removeById(msg.getData().getLong(StringFog.decrypt("WFM=")));
                } else if (what == 6) {
                    item = msg.obj;
                    MessageQueueManager storage = listener.getStorage();
                    // obj must be a List for codes 6 and 8, an AdCacheEntry for code 7 and a long
                    // array for code 5. Any other type throws ClassCastException on the looper
                    // thread.
                    List entries = (List) item;
                    storage.removeAll(entries);
                } else if (what == 7) {
                    item = msg.obj;
                    MessageQueueManager store = listener.getStorage();
                    AdCacheEntry entry = (AdCacheEntry) item;
                    store.removeItem(entry);
                } else if (what == 5) {
                    item = msg.obj;
                    listener.getStorage().removeByIds((long[]) item);
                } else if (what == 8) {
                    item = msg.obj;
                    listener.getStorage().retryAll((List) item);
                } else if (what == 11 || what == 12 || what == 13 || what == 14) {
                    item = msg.obj;
                    if (item == null) {
                        return;
                    }

                    if (what == 11) {
                        // Code 11 sends a callback, cancels a task, or cancels a trace.
                        if (item instanceof ActivityCallback) {
                            ((ActivityCallback) item).send();
                        } else if (item instanceof TimedTask) {
                            ((TimedTask) item).cancel();
                        } else if (item instanceof ActivityTrace) {
                            ((ActivityTrace) item).cancelTrace();
                        }
                    } else if (what == 13) {
                        // Code 13 finishes callbacks and tasks as a click but marks a trace as
                        // hidden. Likewise, code 12 pairs impression with created, and code 14
                        // pairs complete with shown.
                        if (item instanceof ActivityCallback) {
                            ActivityCallback.finishAsClick((ActivityCallback) item);
                        } else if (item instanceof TimedTask) {
                            TimedTask.finishAsClick((TimedTask) item);
                        } else if (item instanceof ActivityTrace) {
                            ActivityTrace.onActivityHidden((ActivityTrace) item);
                        }
                    } else if (what == 12) {
                        if (item instanceof ActivityCallback) {
                            ActivityCallback.finishAsImpression((ActivityCallback) item);
                        } else if (item instanceof TimedTask) {
                            TimedTask.finishAsImpression((TimedTask) item);
                        } else if (item instanceof ActivityTrace) {
                            ActivityTrace.onActivityCreated((ActivityTrace) item);
                        }
                    } else if (what == 14) {
                        if (item instanceof ActivityCallback) {
                            ActivityCallback.finishAsComplete((ActivityCallback) item);
                        } else if (item instanceof TimedTask) {
                            TimedTask.finishAsComplete((TimedTask) item);
                        } else if (item instanceof ActivityTrace) {
                            ActivityTrace.onActivityShown((ActivityTrace) item);
                        }
                    }

                }
            }
        }
    }

    final void postUpdateRequest(JSONObject params) {
        Message message = Message.obtain();
        message.what = 2;
        message.obj = params;
        this.sendMessage(message);
    }
}
