/*
 * Holds one SensorRule per sensor kind, each built at field initialisation and handed out through
 * a getter; nothing in this class replaces them. Each rule pairs an enabled flag with a
 * Build.VERSION_CODES level and a SensorManager delay constant.
 */
package com.startapp.android.publish.common.metaData;

import android.hardware.SensorManager;
import android.os.Build;

/**
 * The sensor rules of the metadata. The defaults enable every sensor from the API level at which
 * its type appeared, at the normal rate.
 */
public class SensorsConfig {
	/**
	 * ICE_CREAM_SANDWICH is API level 14, so this rule and the relative humidity rule share the
	 * same minimum.
	 */
	private SensorRule ambientTemperature = new SensorRule(true, Build.VERSION_CODES.ICE_CREAM_SANDWICH, SensorManager.SENSOR_DELAY_NORMAL);
	/**
	 * GINGERBREAD is API level 9, the minimum shared by gravity, linear acceleration, pressure and
	 * rotation vector.
	 */
	private SensorRule gravity = new SensorRule(true, Build.VERSION_CODES.GINGERBREAD, SensorManager.SENSOR_DELAY_NORMAL);
	/**
	 * CUPCAKE is API level 3, the lowest minimum here, shared with the magnetic field rule.
	 */
	private SensorRule light = new SensorRule(true, Build.VERSION_CODES.CUPCAKE, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule linearAcceleration = new SensorRule(true, Build.VERSION_CODES.GINGERBREAD, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule magneticField = new SensorRule(true, Build.VERSION_CODES.CUPCAKE, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule pressure = new SensorRule(true, Build.VERSION_CODES.GINGERBREAD, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule relativeHumidity = new SensorRule(true, Build.VERSION_CODES.ICE_CREAM_SANDWICH, SensorManager.SENSOR_DELAY_NORMAL);
	private SensorRule rotationVector = new SensorRule(true, Build.VERSION_CODES.GINGERBREAD, SensorManager.SENSOR_DELAY_NORMAL);
	/**
	 * JELLY_BEAN_MR2 is API level 18, the highest minimum of all nine rules.
	 */
	private SensorRule uncalibratedGyroscope = new SensorRule(true, Build.VERSION_CODES.JELLY_BEAN_MR2, SensorManager.SENSOR_DELAY_NORMAL);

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
