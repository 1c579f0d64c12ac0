/*
 * Hands a bound service's binder from the connection callback to a waiting thread.
 * onServiceConnected puts the binder into a one-slot queue, and awaitBinder blocks until it
 * arrives. awaitBinder may run only once per instance; a second call fails the consumed check.
 */
package com.chartboost.heliumsdk.impl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

import org.jetbrains.annotations.Nullable;

public final class BlockingServiceConnection implements ServiceConnection {
   @Nullable
   public final LinkedBlockingQueue<IBinder> binderQueue;
   public boolean consumed;

   public BlockingServiceConnection() {
      // With a capacity of one, a second onServiceConnected before the binder is taken blocks in
      // put until awaitBinder removes the first.
      this.binderQueue = new LinkedBlockingQueue(1);
   }

   @Nullable
   public final IBinder awaitBinder() throws InterruptedException {
      if (!this.consumed) {
         // Set before taking, so even an interrupted wait uses up the single allowed call.
         this.consumed = true;
         LinkedBlockingQueue<IBinder> queue = this.binderQueue;
         return queue == null ? null : queue.take();
      } else {
         throw new IllegalStateException("Check failed.".toString());
      }
   }

   public void onServiceConnected(@Nullable ComponentName name, @Nullable IBinder binder) {
      try {
         LinkedBlockingQueue<IBinder> queue = this.binderQueue;
         if (queue != null) {
            queue.put(binder);
         }
      } catch (InterruptedException neverHappens) {
         ErrorReporter reporter = ErrorReporter.INSTANCE;
         reporter.report((Throwable)neverHappens);
      }
   }

   public void onServiceDisconnected(@Nullable ComponentName name) {
   }
}
