/*
 * Runs network calls (connectivity queries, URLConnection opening, connecting and stream access,
 * HTTP response code and message, and WebView HTML loading) for one fixed package key, gated by
 * NetworkBridge.isNetworkEnabled. When access is off, methods returning a connection, stream or
 * response throw IOException("Network access denied."), status queries return null or false, and
 * the WebView load is skipped. When access is on, the calls that can open a connection record a
 * start time and pass the URL to NetworkBridge.monitorRequest. The stream and response methods
 * first read the connection's "connected" field by reflection and report only when their own call
 * opened the connection, so an earlier connect or response call is not reported again.
 */
package com.safedk.android.internal.partials;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;
import com.safedk.android.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class HockeyAppNetworkBridge {

    /**
     * Null when disabled is the same value getActiveNetworkInfo gives when no network is active,
     * so callers treat the device as offline.
     */
    public static NetworkInfo connectivityManagerGetActiveNetworkInfo(ConnectivityManager connectivityManager) {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->connectivityManagerGetActiveNetworkInfo(Landroid/net/ConnectivityManager;)Landroid/net/NetworkInfo;");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            return connectivityManager.getActiveNetworkInfo();
        } else {
            return null;
        }
    }

    /**
     * False when disabled, so callers treat the network as not connected.
     */
    public static boolean networkInfoIsConnected(NetworkInfo networkInfo) {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->networkInfoIsConnected(Landroid/net/NetworkInfo;)Z");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            return networkInfo.isConnected();
        } else {
            return false;
        }
    }

    /**
     * openConnection only builds the connection object without contacting the server, so nothing
     * is reported to monitorRequest here.
     */
    public static URLConnection urlOpenConnection(URL url) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlOpenConnection(Ljava/net/URL;)Ljava/net/URLConnection;");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            return url.openConnection();
        } else {
            throw new IOException("Network access denied.");
        }
    }

    /**
     * The start time is taken before connect so the reported interval covers the connection setup.
     * This path reports without checking "connected". If connect throws, monitorRequest is never
     * reached.
     */
    public static void urlConnectionConnect(URLConnection urlConnection) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlConnectionConnect(Ljava/net/URLConnection;)V");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            long startTime = System.currentTimeMillis();
            urlConnection.connect();
            String urlString = urlConnection.getURL().toString();
            NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, urlString);
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static InputStream urlConnectionGetInputStream(URLConnection urlConnection) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            long startTime = System.currentTimeMillis();
            // This must be read before getInputStream, because that call opens the connection and
            // sets the field. The cast unboxes the value returned by reflection.
            boolean isConnectionOpen = (boolean)Utils.getReflectionFieldValue(urlConnection, "connected");
            String urlString = urlConnection.getURL().toString();

            // Header logging only applies to the MoPub variant of this bridge
            if ("net.hockeyapp.android".equals("com.mopub")) {
                Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
                for (String key : headerFields.keySet()) {
                    List<String> values = headerFields.get(key);
                    for (String v : values) {
                        Logger.d("MoPubHeaders", key + " = " + v);
                    }
                }
            }

            // followInputStreamIfNeeded may return a different stream from the one it is given,
            // and that returned stream is what the caller gets.
            InputStream res = urlConnection.getInputStream();
            res = CreativeInfoManager.followInputStreamIfNeeded("net.hockeyapp.android", urlString, res);
            // Example: on a fresh HttpURLConnection the field is false, getInputStream opens the
            // connection, and the request is reported with the time since startTime. If connect
            // ran earlier, the field is true and nothing is reported.
            if (!isConnectionOpen) {
                NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, urlString);
            }
            return res;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection urlConnection) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            long startTime = System.currentTimeMillis();
            // The field is read before getOutputStream for the same reason as in the input path,
            // since that call can open the connection.
            boolean isConnectionOpen = (boolean)Utils.getReflectionFieldValue(urlConnection, "connected");
            OutputStream res = urlConnection.getOutputStream();
            String urlString = urlConnection.getURL().toString();
            // As with input, the possibly replaced stream is returned, so every byte the caller
            // writes goes through it.
            res = CreativeInfoManager.followOutputStreamIfNeeded("net.hockeyapp.android", urlString, res);
            if (!isConnectionOpen) {
                NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, urlString);
            }
            return res;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection connection) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            long startTime = System.currentTimeMillis();
            boolean isConnectionOpen = (boolean)Utils.getReflectionFieldValue(connection, "connected");
            // getResponseCode opens the connection if needed and waits for the response, so the
            // reported interval includes the server's reply time.
            int res = connection.getResponseCode();
            String urlString = connection.getURL().toString();
            if (!isConnectionOpen) {
                NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, urlString);
            }
            // The response headers are passed on after the response code is known. This runs
            // whether or not this call opened the connection.
            CreativeInfoManager.readGetUrlIfNeeded("net.hockeyapp.android", urlString, connection.getHeaderFields());
            return res;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static String httpUrlConnectionGetResponseMessage(HttpURLConnection connection) throws IOException {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->httpUrlConnectionGetResponseMessage(Ljava/net/HttpURLConnection;)Ljava/lang/String;");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            long startTime = System.currentTimeMillis();
            boolean isConnectionOpen = (boolean)Utils.getReflectionFieldValue(connection, "connected");
            String res = connection.getResponseMessage();
            if (!isConnectionOpen) {
                // The URL string is built only when a report is actually made.
                String urlString = connection.getURL().toString();
                NetworkBridge.monitorRequest("net.hockeyapp.android", startTime, urlString);
            }
            return res;
        } else {
            throw new IOException("Network access denied.");
        }
    }

    public static void webviewLoadDataWithBaseURL(WebView webView, String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        Logger.d("HockeyAppNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/HockeyAppNetworkBridge;->webviewLoadDataWithBaseURL(Landroid/webkit/WebView;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
        if (NetworkBridge.isNetworkEnabled("net.hockeyapp.android")) {
            // The HTML is passed to CreativeInfoManager before the WebView loads it, with the
            // WebView's toString value as its key. When access is off, neither step runs and no
            // exception is thrown.
            CreativeInfoManager.onDataLoadedToWebView(data, webView.toString());
            webView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }


}
