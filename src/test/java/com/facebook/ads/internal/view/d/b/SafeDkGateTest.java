/*
 * Checks that an instrumented call logs, is timed while its SDK is enabled and returns null once
 * switched off. It also checks DexBridge.generateEmptyObject on several descriptors and that an
 * unmatched stopMeasure stays silent.
 */
package com.facebook.ads.internal.view.d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.safedk.android.TestSettings;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SafeDkGateTest {
    private static final String CALL = "Lcom/facebook/ads/internal/view/d/b/k;->a(Lcom/facebook/ads/internal/view/d/b/k;)Lcom/facebook/ads/internal/view/d/b/l;";

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    @Test
    public void instrumentedCallLogsRunsTimedWhileEnabledAndGivesNeutralValueWhenOff() {
        k overlay = new k(RuntimeEnvironment.getApplication());
        // The log is cleared after construction, so only lines from the k.a call below are
        // counted.
        ShadowLog.clear();

        assertSame(overlay.getChildAt(0), k.a(overlay));
        assertEquals(1, TestSettings.count("SafeDK: Execution> " + CALL));
        // Counts the line StartTimeStats.stopMeasure writes, whose message puts " took" right
        // after the signature.
        assertEquals(1, TestSettings.count(CALL + " took"));

        TestSettings.switchOff("com.facebook.ads");
        ShadowLog.clear();
        // Switched off, the call must return null and still log its execution, but no timing line
        // may appear.
        assertNull(k.a(overlay));
        assertEquals(1, TestSettings.count("SafeDK: Execution> " + CALL));
        assertEquals(0, TestSettings.count(CALL + " took"));
        // A k built while switched off is expected to add no child view.
        assertEquals(0, new k(RuntimeEnvironment.getApplication()).getChildCount());
    }

    @Test
    public void emptyObjectsAndUnmatchedStops() {
        // String has a public no-argument constructor, so an empty string comes back; Cursor is an
        // interface and the last type does not exist, so both give null.
        assertEquals("", DexBridge.generateEmptyObject("Ljava/lang/String;"));
        assertNotNull(DexBridge.generateEmptyObject("Ljava/util/ArrayList;"));
        assertNull(DexBridge.generateEmptyObject("Landroid/database/Cursor;"));
        assertNull(DexBridge.generateEmptyObject("Lno/such/Type;"));

        ShadowLog.clear();
        StartTimeStats.getInstance().stopMeasure("never started");
        // stopMeasure returns before logging when no start was recorded, so no line names the
        // signature.
        assertEquals(0, TestSettings.count("never started"));
    }
}
