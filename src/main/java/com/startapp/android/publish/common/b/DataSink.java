package com.startapp.android.publish.common.b;

/**
 * Where a background task's data goes; the tasks only hold it.
 */
public interface DataSink {
}
