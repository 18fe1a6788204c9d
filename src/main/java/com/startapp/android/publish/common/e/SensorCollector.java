/*
 * Registers listeners for the device sensors enabled in the MetaData sensors config and reports
 * the collected readings. The constructor builds a map from sensor type to minimum SDK level and
 * rate. registerListeners registers each mapped sensor that meets its SDK level and exists on the
 * device, counting them. Each event goes to a SensorReader, and when the value it returns equals
 * that count, the listener unregisters and passes the reader's JSON to the callback.
 */
package com.startapp.android.publish.common.e;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;

import com.safedk.android.internal.partials.StartAppAccelerometerBridge;
import com.startapp.android.publish.common.ResultListener;
import com.startapp.android.publish.common.metaData.MetaData;
import com.startapp.android.publish.common.metaData.SensorRule;
import com.startapp.android.publish.common.metaData.SensorsConfig;

import java.util.HashMap;

import org.json.JSONArray;

public class SensorCollector {

	private class SensorSetting {
		private int minSdk;
		private int rate;

		public SensorSetting(int minSdk, int rate) {
			super();
			this.minSdk = minSdk;
			this.rate = rate;
		}

		public int getMinSdk() {
			return minSdk;
		}

		public int getRate() {
			return rate;
		}
	}

	protected SensorManager sensorManager;
	protected ResultListener callback;
	private HashMap<Integer, SensorSetting> sensorSettings = null;
	/**
	 * Number of sensors actually registered; it starts at zero, grows in registerListeners, and
	 * the event handler compares the reader's value against it.
	 */
	private int activeSensorCount;

	protected SensorReader reader = new SensorReader();

	public SensorCollector(Context context, ResultListener callback) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.callback = callback;
		activeSensorCount = 0;
		initSettings();
	}

	public void registerListeners() {
		for (Integer type : sensorSettings.keySet()) {
			SensorSetting settings = sensorSettings.get(type);
			// A sensor whose minSdk is above the running API level is skipped and not counted.
			if (Build.VERSION.SDK_INT >= settings.getMinSdk()) {
				Sensor sensor = sensorManager.getDefaultSensor(type);
				// getDefaultSensor returns null when the device lacks that sensor type; such
				// sensors are neither registered nor counted.
				if (sensor != null) {
					StartAppAccelerometerBridge.sensorManagerRegisterListener(sensorManager,sensorListener, sensor, settings.getRate());
					activeSensorCount++;
				}
			}
		}
	}

	public void unregisterListeners() {
		sensorManager.unregisterListener(sensorListener);
	}

	public JSONArray collectData() {
		JSONArray data = null;
		try {
			// Any exception from the reader leaves data null, so the caller or callback may
			// receive null.
			data = reader.getData();
		} catch (Exception e) {
		}
		return data;
	}

	private void initSettings() {
		sensorSettings = new HashMap<Integer, SensorSetting>();
		SensorsConfig config = MetaData.getInstance().getSensorsConfig();
		addSensor(Sensor.TYPE_AMBIENT_TEMPERATURE, config.getAmbientTemperature());
		addSensor(Sensor.TYPE_GRAVITY, config.getGravity());
		addSensor(Sensor.TYPE_LIGHT, config.getLight());
		addSensor(Sensor.TYPE_LINEAR_ACCELERATION, config.getLinearAcceleration());
		addSensor(Sensor.TYPE_MAGNETIC_FIELD, config.getMagneticField());
		addSensor(Sensor.TYPE_PRESSURE, config.getPressure());
		addSensor(Sensor.TYPE_RELATIVE_HUMIDITY, config.getRelativeHumidity());
		addSensor(Sensor.TYPE_ROTATION_VECTOR, config.getRotationVector());
		addSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED, config.getUncalibratedGyroscope());
	}

	private void addSensor(int type, SensorRule rule) {
		// Disabled rules never enter the map, so registerListeners never considers them.
		if (rule.isEnabled()) {
			sensorSettings.put(type, new SensorSetting(rule.getMinSdk(), rule.getRate()));
		}
	}

	private SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Stop listening and report once the reader has matched every registered sensor
			if (reader.getType(event) == activeSensorCount) {
				// Unregistering first stops further events for this listener before the result is
				// reported.
				unregisterListeners();
				if (callback != null) {
					callback.onResult(collectData());
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};
}
