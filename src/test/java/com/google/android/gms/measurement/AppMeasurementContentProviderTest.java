/*
 * Checks AppMeasurementContentProvider in three cases: created by the host from the manifest,
 * attached with the library's default authority, and attached while the analytics SDK is switched
 * off. Each CRUD call is expected to return null or 0 in both the enabled and the disabled case.
 * getType is the only difference: null when enabled, an empty string when switched off.
 */
package com.google.android.gms.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.pm.ProviderInfo;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.safedk.android.TestSettings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppMeasurementContentProviderTest {
    /**
     * Any path under the app's own provider authority works here, because the calls below only
     * need a URI and no real table.
     */
    private static final Uri URI = Uri.parse("content://com.privotec.inmobiadsproviders.google_measurement_service/x");

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    @Test
    public void hostCreatesItFromTheManifestAndItStartsTheService() {
        // Robolectric builds the provider from its manifest entry, attaches it and runs onCreate.
        // The next lines expect the app's package as its context and a log line timing onCreate.
        AppMeasurementContentProvider provider = Robolectric.setupContentProvider(AppMeasurementContentProvider.class);

        assertEquals("com.privotec.inmobiadsproviders", provider.getContext().getPackageName());
        assertTrue(TestSettings.logged("AppMeasurementContentProvider;->onCreate()Z took"));
        assertNull(provider.query(URI, null, null, null, null));
        assertNull(provider.insert(URI, null));
        assertNull(provider.getType(URI));
        assertEquals(0, provider.update(URI, null, null, null));
        assertEquals(0, provider.delete(URI, null, null));
    }

    @Test
    public void defaultAuthorityIsRefusedAndSwitchedOffSdkSkipsEverything() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.google.android.gms.measurement.google_measurement_service";
        try {
            // Attaching with the authority named after the library's own package is expected to
            // throw IllegalStateException.
            new AppMeasurementContentProvider().attachInfo(RuntimeEnvironment.getApplication(), info);
            fail("the library's default authority must be refused");
        } catch (IllegalStateException expected) {
        }

        // switchOff first creates a provider of its own, so the one attached here is a second
        // instance. With analytics off it is expected to skip attaching, which leaves getContext
        // null.
        TestSettings.switchOff("com.google.firebase.analytics");
        AppMeasurementContentProvider provider = new AppMeasurementContentProvider();
        info.authority = "com.privotec.inmobiadsproviders.google_measurement_service";
        provider.attachInfo(RuntimeEnvironment.getApplication(), info);

        assertNull(provider.getContext());
        assertNull(provider.query(URI, null, null, null, null));
        assertNull(provider.insert(URI, null));
        assertEquals("", provider.getType(URI));
        assertEquals(0, provider.update(URI, null, null, null));
        assertEquals(0, provider.delete(URI, null, null));
    }
}
