package com.startapp.android.publish.common.metaData;

import android.hardware.SensorManager;

/**
 * The sensor rules of the metadata. The defaults enable every sensor from the API level at which
 * its type appeared, at the normal rate.
 */
public class SensorsConfig {
	private SensorRule ambientTemperature = new SensorRule(true, 14, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule gravity = new SensorRule(true, 9, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule light = new SensorRule(true, 3, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule linearAcceleration = new SensorRule(true, 9, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule magneticField = new SensorRule(true, 3, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule pressure = new SensorRule(true, 9, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule relativeHumidity = new SensorRule(true, 14, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule rotationVector = new SensorRule(true, 9, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule uncalibratedGyroscope = new SensorRule(true, 18, SensorManager.SENSOR_DELAY_NORMAL);

	public SensorRule getAmbientTemperature() {
		return ambientTemperature;
	}

	public SensorRule getGravity() {
		return gravity;
	}

	public SensorRule getLight() {
		return light;
	}

	public SensorRule getLinearAcceleration() {
		return linearAcceleration;
	}

	public SensorRule getMagneticField() {
		return magneticField;
	}

	public SensorRule getPressure() {
		return pressure;
	}

	public SensorRule getRelativeHumidity() {
		return relativeHumidity;
	}

	public SensorRule getRotationVector() {
		return rotationVector;
	}

	public SensorRule getUncalibratedGyroscope() {
		return uncalibratedGyroscope;
	}
}
