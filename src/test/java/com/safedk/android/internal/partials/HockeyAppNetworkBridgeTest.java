/*
 * Tests HockeyAppNetworkBridge's network wrappers against a real HTTP server on the loopback
 * address. While HockeyApp is enabled, the wrappers pass calls through to the connection, and the
 * request is counted once under "request net.hockeyapp.android " plus the URL. After TestSettings
 * switches off "net.hockeyapp.android", opening, connecting and reading each throw "Network access
 * denied.", connectivity looks absent and WebView loads are dropped. The server is made fresh
 * before each test and stopped after it, and TestSettings is cleared at the same point.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.safedk.android.TestSettings;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HockeyAppNetworkBridgeTest {
    private HttpServer server;
    private URL url;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick any free port, so tests never clash over a fixed one; the
        // chosen port is read back when url is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/crashes", exchange -> {
            byte[] body = "ok".getBytes("UTF-8");
            // The declared length, 2 bytes, matches the body exactly, so the client gets a
            // Content-Length and reads to a clean end.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        url = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/crashes");
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Clearing here undoes the switch-off made in networkIsDeniedOnceHockeyAppIsSwitchedOff
        // before the next test runs.
        TestSettings.clear();
    }

    @Test
    public void requestRunsAndIsMonitoredOnceWhileEnabled() throws IOException {
        ShadowLog.clear();
        HttpURLConnection connection = (HttpURLConnection) HockeyAppNetworkBridge.urlOpenConnection(url);

        assertEquals(200, HockeyAppNetworkBridge.httpUrlConnectionGetResponseCode(connection));
        InputStream in = HockeyAppNetworkBridge.urlConnectionGetInputStream(connection);
        // HttpURLConnection hands back the same stream on repeated calls, so assertSame proves the
        // bridge returns the connection's own stream and does not wrap it.
        assertSame(connection.getInputStream(), in);
        // "OK" is the reason phrase the JDK server sends with status 200.
        assertEquals("OK", HockeyAppNetworkBridge.httpUrlConnectionGetResponseMessage(connection));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0; b = in.read()) {
            body.write(b);
        }
        in.close();

        assertEquals("ok", body.toString("UTF-8"));
        // Four bridge calls were made on one connection, yet the URL is counted only once.
        assertEquals(1, TestSettings.count("request net.hockeyapp.android " + url));
    }

    @Test
    public void networkIsDeniedOnceHockeyAppIsSwitchedOff() throws IOException {
        // The connection is opened directly, before the switch-off, so each wrapper below must
        // refuse an already open connection on its own.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        TestSettings.switchOff("net.hockeyapp.android");
        ShadowLog.clear();

        try {
            HockeyAppNetworkBridge.urlOpenConnection(url);
            fail();
        } catch (IOException e) {
            assertEquals("Network access denied.", e.getMessage());
        }
        // Each pass checks one wrapper in turn (0 connect, 1 response code, 2 input stream), and
        // each must throw the same denial message.
        for (int call = 0; call < 3; call++) {
            try {
                if (call == 0) {
                    HockeyAppNetworkBridge.urlConnectionConnect(connection);
                } else if (call == 1) {
                    HockeyAppNetworkBridge.httpUrlConnectionGetResponseCode(connection);
                } else {
                    HockeyAppNetworkBridge.urlConnectionGetInputStream(connection);
                }
                fail();
            } catch (IOException e) {
                assertEquals("Network access denied.", e.getMessage());
            }
        }
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // While HockeyApp is switched off the bridge reports no active network, and a null
        // NetworkInfo counts as not connected.
        assertNull(HockeyAppNetworkBridge.connectivityManagerGetActiveNetworkInfo(connectivity));
        assertFalse(HockeyAppNetworkBridge.networkInfoIsConnected(null));
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        HockeyAppNetworkBridge.webviewLoadDataWithBaseURL(webView, null, "<p>ad</p>", "text/html", "UTF-8", null);
        // No last loadDataWithBaseURL call is recorded, so the HTML never reached the WebView.
        assertNull(org.robolectric.Shadows.shadowOf(webView).getLastLoadDataWithBaseURL());
        assertEquals(0, TestSettings.count("request net.hockeyapp.android"));
    }
}
