/*
 * Tests BackgroundTask with Robolectric. doInBackground must run on a thread other than the main
 * one. Work given to runDelayed must run on the main looper once its delay has passed, even when
 * it is posted from another thread, and pending delayed work is dropped once onResult runs the
 * result runnable. A second test checks that execute starts no work while "com.startapp" is
 * switched off. The paused main looper is only advanced through idleFor.
 */
package com.startapp.android.publish.common.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.safedk.android.TestSettings;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTaskTest {
    private final List<String> ran = new ArrayList<>();
    private final CountDownLatch worked = new CountDownLatch(1);
    private volatile Thread workThread;

    /**
     * The subclass records which thread did the work and opens the latch, so the tests can wait
     * for the work and see where it ran.
     */
    private final BackgroundTask task = new BackgroundTask(RuntimeEnvironment.getApplication(), () -> ran.add("result runnable"), null) {
        @Override
        protected void doInBackground() {
            workThread = Thread.currentThread();
            worked.countDown();
        }
    };

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void worksInTheBackgroundAndCallsBackOnTheMainThread() throws InterruptedException {
        task.execute();
        assertTrue(worked.await(5, TimeUnit.SECONDS));
        assertNotSame(Looper.getMainLooper().getThread(), workThread);

        // The delay is posted from a fresh thread so the assertion below shows the runnable is
        // moved onto the main thread.
        Thread poster = new Thread(() -> task.runDelayed(() -> ran.add("delayed on " + Thread.currentThread().getName()), 1000));
        poster.start();
        poster.join();
        // At 999 ms nothing has run; the single extra millisecond reaches the 1000 ms delay and
        // the runnable then runs on the main thread.
        idleFor(999);
        assertEquals("[]", ran.toString());
        idleFor(1);
        assertEquals("[delayed on " + Looper.getMainLooper().getThread().getName() + "]", ran.toString());

        ran.clear();
        task.runDelayed(() -> ran.add("dropped"), 1000);
        // onResult arrives before the 1000 ms delay ends; after 2000 ms only the result runnable
        // has run, so "dropped" was discarded.
        task.onResult("data");
        idleFor(2000);
        assertEquals("[result runnable]", ran.toString());
    }

    @Test
    public void noWorkStartsWhileStartAppIsSwitchedOff() throws InterruptedException {
        TestSettings.switchOff("com.startapp");
        task.execute();
        // Waiting 300 ms without the latch opening shows doInBackground never started.
        assertFalse(worked.await(300, TimeUnit.MILLISECONDS));
    }
}
