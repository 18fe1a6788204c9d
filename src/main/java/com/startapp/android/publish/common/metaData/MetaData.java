package com.startapp.android.publish.common.metaData;

/**
 * The SDK's configuration. Its server is not part of this library, so it holds the defaults.
 */
public class MetaData {
	private static final MetaData instance = new MetaData();

	private SensorsConfig sensorsConfig = new SensorsConfig();

	public static MetaData getInstance() {
		return instance;
	}

	public SensorsConfig getSensorsConfig() {
		return sensorsConfig;
	}
}
