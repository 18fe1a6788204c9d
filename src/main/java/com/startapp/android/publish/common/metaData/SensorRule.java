package com.startapp.android.publish.common.metaData;

/**
 * Whether one sensor is sampled, from which API level, and at what rate.
 */
public class SensorRule {
	private final boolean enabled;
	private final int minSdk;
	private final int rate;

	public SensorRule(boolean enabled, int minSdk, int rate) {
		this.enabled = enabled;
		this.minSdk = minSdk;
		this.rate = rate;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public int getMinSdk() {
		return minSdk;
	}

	public int getRate() {
		return rate;
	}
}
