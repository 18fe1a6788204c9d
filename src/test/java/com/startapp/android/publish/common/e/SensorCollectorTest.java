/*
 * Tests SensorCollector against Robolectric's shadow SensorManager. registerListeners attaches one
 * listener, covering at least the light and gravity sensors. Repeated events from a sensor produce
 * no report until gravity has also sent one. The collector then passes the callback a single list
 * with the last reading of each sensor as {"type", "values"} records, and unregisters itself. A
 * second test checks that nothing is registered while "com.startapp" is switched off.
 */
package com.startapp.android.publish.common.e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.safedk.android.TestSettings;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class SensorCollectorTest {
    private final List<Object> results = new ArrayList<>();

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    private ShadowSensorManager device(Sensor... sensors) {
        // The shadow belongs to the application's own SensorManager, so sensors added here are the
        // ones the collector finds.
        ShadowSensorManager manager = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
        for (Sensor sensor : sensors) {
            manager.addSensor(sensor);
        }
        return manager;
    }

    @Test
    public void readsEveryRegisteredSensorOnceThenReportsThem() {
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        Sensor gravity = ShadowSensor.newInstance(Sensor.TYPE_GRAVITY);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager manager = device(light, gravity, accelerometer);
        SensorCollector collector = new SensorCollector(RuntimeEnvironment.getApplication(), results::add);

        collector.registerListeners();
        // A single listener serves every sensor; it is checked on light and gravity below.
        assertEquals(1, manager.getListeners().size());
        assertTrue(manager.hasListener(manager.getListeners().get(0), light));
        assertTrue(manager.hasListener(manager.getListeners().get(0), gravity));

        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {120f}).build(), light);
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {80f}).build(), light);
        // Two light readings alone give no report, because gravity has not yet sent an event.
        assertEquals(0, results.size());
        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(gravity, new float[] {0f, 9.5f, 1f}).build(), gravity);

        // Types 5 and 9 are Android's TYPE_LIGHT and TYPE_GRAVITY. Only the later light value, 80,
        // is kept, and whole floats print without a decimal part, as 0 and 1 beside 9.5.
        assertEquals("[[{\"type\":5,\"values\":[80]},{\"type\":9,\"values\":[0,9.5,1]}]]", results.toString());
        // After reporting, the collector has removed its listener, so later events are not
        // collected.
        assertEquals(0, manager.getListeners().size());
    }

    @Test
    public void registersNothingWhileStartAppIsSwitchedOff() {
        ShadowSensorManager manager = device(ShadowSensor.newInstance(Sensor.TYPE_LIGHT));
        TestSettings.switchOff("com.startapp");
        new SensorCollector(RuntimeEnvironment.getApplication(), results::add).registerListeners();
        assertEquals(0, manager.getListeners().size());
    }
}
