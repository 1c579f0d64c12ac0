/*
 * Keeps one shared instance that listens to nine device sensors and stores each latest reading in
 * a field, then packs those readings into a Bundle on request. sampleSensors registers the
 * listener for all nine and posts a stop to the main thread one second later, so readings arrive
 * only in that window. getSensorBundle reads whatever values are held when it is called: before
 * any event arrives, arrays are empty and scalars are zero. Errors while sampling or packing are
 * logged, not thrown.
 */
package com.chartboost.heliumsdk.impl;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class SensorDataCollector implements SensorEventListener {
   /**
    * Set to true when listening stops. Nothing in this class sets it back to false, so isStopped
    * stays true even if sensors are registered again.
    */
   private final AtomicBoolean stopped = new AtomicBoolean(false);
   /**
    * Array fields start empty and scalar fields start at zero, so a bundle built before any event
    * carries these defaults.
    */
   private float[] magneticField = new float[0];
   private float[] orientation = new float[0];
   private float[] gyroscope = new float[0];
   private float pressure;
   private float light;
   private float temperature;
   private float proximity;
   private float[] accelerometer = new float[0];
   private float[] gravity = new float[0];

   /**
    * Looked up once, when the single instance is created.
    */
   private final SensorManager sensorManager =
           (SensorManager) AppContextHolder2.getInstance().getContext().getSystemService(Context.SENSOR_SERVICE);

   private SensorDataCollector() {}

   /**
    * Holder idiom: the instance is created on the first call, and class initialization guarantees
    * that happens once.
    */
   public static SensorDataCollector getInstance() {
      return SensorDataCollector.InstanceHolder.INSTANCE;
   }

   public static void sampleSensors() {
      try {
         SensorDataCollector.getInstance().registerSensors();
         // Every call schedules its own stop, so listening ends about one second after the
         // earliest pending call.
         SensorDataCollector.getInstance().scheduleStop();
      } catch (Exception ex) {
         DefaultTagHolder.getInstance().logError(Log.getStackTraceString(ex));
      }
   }

   public static Bundle getSensorBundle() {
      Bundle sensorData = new Bundle();
      try {
         sensorData.putFloatArray("ots", SensorDataCollector.getInstance().getOrientation());
         sensorData.putFloat("ls", SensorDataCollector.getInstance().getLight());
         sensorData.putFloatArray("ms", SensorDataCollector.getInstance().getMagneticField());
         sensorData.putFloat("pxs", SensorDataCollector.getInstance().getProximity());
         sensorData.putFloat("tps", SensorDataCollector.getInstance().getTemperature());
         sensorData.putFloatArray("gs", SensorDataCollector.getInstance().getGyroscope());
         sensorData.putFloat("pss", SensorDataCollector.getInstance().getPressure());
         sensorData.putFloatArray("gvs", SensorDataCollector.getInstance().getGravity());
         sensorData.putFloatArray("ams", SensorDataCollector.getInstance().getAccelerometer());
      } catch (Exception ex) {
         DefaultTagHolder.getInstance().logError(Log.getStackTraceString(ex));
      }
      return sensorData;
   }

   @Override
   public void onSensorChanged(SensorEvent event) {
      // Drops events with no sensor or an empty values array, which keeps the values[0] reads
      // below in range.
      if (event != null && event.sensor != null && event.values != null && event.values.length >= 1) {
         // Type codes match Android's Sensor constants: 1 accelerometer, 2 magnetic field, 3
         // orientation, 4 gyroscope, 5 light, 6 pressure, 7 temperature, 8 proximity, 9 gravity.
         // Multi-axis sensors keep the whole values array, single-value sensors keep only
         // values[0], and any other type is ignored.
         switch (event.sensor.getType()) {
            case 1:
               // Keeps a reference to the event's own array rather than a copy.
               this.accelerometer = event.values;
               return;
            case 2:
               this.magneticField = event.values;
               return;
            case 3:
               this.orientation = event.values;
               return;
            case 4:
               this.gyroscope = event.values;
               return;
            case 5:
               this.light = event.values[0];
               return;
            case 6:
               this.pressure = event.values[0];
               return;
            case 7:
               this.temperature = event.values[0];
               return;
            case 8:
               this.proximity = event.values[0];
               return;
            case 9:
               this.gravity = event.values;
               return;
         }
      }
   }

   public void onAccuracyChanged(Sensor sensor, int accuracy) {}

   /**
    * Register all sensors
    */
   public void registerSensors() {
      // Rate 0 is SENSOR_DELAY_FASTEST. The registration order does not matter, because each type
      // updates only its own field.
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(3), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(5), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(2), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(8), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(7), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(4), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(6), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(9), 0);
      this.sensorManager.registerListener(this, this.sensorManager.getDefaultSensor(1), 0);
   }

   public boolean isStopped() {
      return this.stopped.get();
   }

   /**
    * Unregisters from every sensor at once. The fields keep their last values, so getSensorBundle
    * still reports them afterwards.
    */
   private void stopListening() {
      this.stopped.set(true);
      this.sensorManager.unregisterListener(this);
   }

   public float getTemperature() {
      return this.temperature;
   }

   public float[] getOrientation() {
      return this.orientation;
   }

   public float[] getAccelerometer() {
      return this.accelerometer;
   }

   public float getLight() {
      return this.light;
   }

   public float[] getGravity() {
      return this.gravity;
   }

   public void scheduleStop() {
      // Posting to the main looper runs the stop on the main thread wherever this is called from.
      // The one-second delay sets the sampling window.
      final Handler handler = new Handler(Looper.getMainLooper());

      handler.postDelayed(() -> stopListening(), 1000L);
   }

   public float getPressure() {
      return this.pressure;
   }

   public float[] getGyroscope() {
      return this.gyroscope;
   }

   public float[] getMagneticField() {
      return this.magneticField;
   }

   public float getProximity() {
      return this.proximity;
   }

   private static class InstanceHolder {
      private static final SensorDataCollector INSTANCE = new SensorDataCollector();
   }
}
