package com.safedk.android.analytics;

import com.safedk.android.analytics.events.AdIntelligenceFillEvent;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the brand-safety events for the SafeDK report. The report's server is not part of this
 * library, so the events are only kept and logged.
 */
public class StatsCollector {
    private static final String TAG = "StatsCollector";
    private static final StatsCollector instance = new StatsCollector();

    private final List<AdIntelligenceFillEvent> brandSafetyEvents = new ArrayList<>();

    public static StatsCollector getInstance() {
        return instance;
    }

    public synchronized void addBrandSafetyEvent(AdIntelligenceFillEvent event) {
        brandSafetyEvents.add(event);
        Logger.d(TAG, "brand safety event " + event);
    }
}
