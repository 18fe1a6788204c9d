/*
 * Checks that each AppsFlyerFilesBridge call acts like the file or stream operation it wraps while
 * the com.appsflyer SDK is enabled. Once that SDK is switched off, every call is expected to be
 * refused. Refusal shows as false, 0, an empty string or an empty array from queries, and as
 * IOException or FileNotFoundException from operations that open or create. The test then checks
 * that the refused calls left the disk unchanged. Each test gets a fresh temporary folder, and
 * enableAll clears the switch-off afterwards.
 */
package com.safedk.android.internal.partials;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.safedk.android.TestSettings;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerFilesBridgeTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void enableAll() {
        TestSettings.clear();
    }

    @Test
    public void fileCallsRunWhileAppsFlyerIsEnabled() throws IOException {
        File dir = new File(folder.getRoot(), "af");
        assertTrue(AppsFlyerFilesBridge.fileMkdir(dir));
        File file = new File(dir, "data.txt");
        assertTrue(AppsFlyerFilesBridge.fileCreateNewFile(file));
        // Append mode on a new empty file, so exactly the five bytes of "hello" end up in it.
        try (FileOutputStream out = AppsFlyerFilesBridge.fileOutputStreamCtor(file.getPath(), true)) {
            out.write("hello".getBytes("UTF-8"));
        }
        assertTrue(AppsFlyerFilesBridge.fileExists(file));
        assertEquals(5, AppsFlyerFilesBridge.fileLength(file));
        assertEquals("data.txt", AppsFlyerFilesBridge.fileGetName(file));
        assertEquals(file.getPath(), AppsFlyerFilesBridge.fileGetPath(file));
        // The directory holds only the file just created, so the listing must be that one entry.
        assertArrayEquals(new File[] {file}, AppsFlyerFilesBridge.fileListFiles(dir));
        char[] buffer = new char[5];
        try (FileReader reader = AppsFlyerFilesBridge.fileReaderCtor(file)) {
            assertEquals(5, AppsFlyerFilesBridge.fileReaderRead(reader, buffer));
        }
        assertEquals("hello", new String(buffer));
        try (RandomAccessFile raf = AppsFlyerFilesBridge.randomAccessFileCtor(file, "r")) {
            assertEquals(5, raf.length());
        }
        assertTrue(AppsFlyerFilesBridge.fileDelete(file));
        assertFalse(file.exists());
    }

    @Test
    public void fileCallsAreRefusedOnceAppsFlyerIsSwitchedOff() throws IOException {
        File file = folder.newFile("kept.txt");
        // Opened directly before the switch-off, so fileReaderRead is tested on a reader that
        // already works.
        FileReader openReader = new FileReader(file);
        TestSettings.switchOff("com.appsflyer");

        // Refused queries report false even though the file exists, and the refused delete must
        // leave it in place.
        assertFalse(AppsFlyerFilesBridge.fileExists(file));
        assertFalse(AppsFlyerFilesBridge.fileDelete(file));
        assertTrue(file.exists());
        assertFalse(AppsFlyerFilesBridge.fileMkdir(new File(folder.getRoot(), "no")));
        assertEquals(0, AppsFlyerFilesBridge.fileLength(file));
        assertEquals("", AppsFlyerFilesBridge.fileGetName(file));
        assertEquals("", AppsFlyerFilesBridge.fileGetPath(file));
        // A refused listing returns an empty array rather than null, so callers can take its
        // length.
        assertEquals(0, AppsFlyerFilesBridge.fileListFiles(folder.getRoot()).length);
        try {
            // Refused creation throws IOException, and the last assertion checks that no file was
            // created on disk.
            AppsFlyerFilesBridge.fileCreateNewFile(new File(folder.getRoot(), "new.txt"));
            fail();
        } catch (IOException expected) {
        }
        try {
            AppsFlyerFilesBridge.fileReaderRead(openReader, new char[1]);
            fail();
        } catch (IOException expected) {
        }
        // The test closes the reader itself, because the bridge refused to read from it.
        openReader.close();
        try {
            AppsFlyerFilesBridge.fileReaderCtor(file);
            fail();
        } catch (FileNotFoundException expected) {
        }
        try {
            // Opening without append is refused with FileNotFoundException, like the reader and
            // random-access constructors.
            AppsFlyerFilesBridge.fileOutputStreamCtor(file.getPath(), false);
            fail();
        } catch (FileNotFoundException expected) {
        }
        try {
            AppsFlyerFilesBridge.randomAccessFileCtor(file, "r");
            fail();
        } catch (FileNotFoundException expected) {
        }
        assertFalse(new File(folder.getRoot(), "new.txt").exists());
    }
}
