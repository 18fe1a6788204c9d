package com.startapp.android.publish.common.e;

import android.hardware.SensorEvent;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the latest values of each sensor type it has been handed.
 */
public class SensorReader {
	private final Map<Integer, float[]> values = new TreeMap<Integer, float[]>();

	/**
	 * Keeps the event's values under its sensor type and returns how many sensor types it holds.
	 */
	public synchronized int getType(SensorEvent event) {
		values.put(event.sensor.getType(), event.values.clone());
		return values.size();
	}

	public synchronized JSONArray getData() throws JSONException {
		JSONArray data = new JSONArray();
		for (Map.Entry<Integer, float[]> entry : values.entrySet()) {
			JSONArray sensorValues = new JSONArray();
			for (float value : entry.getValue()) {
				sensorValues.put((double) value);
			}
			data.put(new JSONObject().put("type", entry.getKey()).put("values", sensorValues));
		}
		return data;
	}
}
