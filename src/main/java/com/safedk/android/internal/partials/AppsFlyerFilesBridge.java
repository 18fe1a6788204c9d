/*
 * Runs java.io file operations on behalf of one fixed package key, but only while
 * FilesBridge.isFilesEnabled reports file access enabled for that key. Each method logs a debug
 * line naming its own signature, then checks the flag again on every call, so access can be
 * granted or revoked between calls. When access is off, methods that query or modify a file return
 * a neutral value (false, an empty string, 0 or an empty array). Methods that must hand back an
 * open handle or read data throw the checked exception the wrapped call already declares, so
 * existing catch blocks handle the denial.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AppsFlyerFilesBridge {
    /**
     * When disabled this throws a message-less IOException instead of returning false, because
     * false from createNewFile means the file already existed and would be misread.
     */
    public static boolean fileCreateNewFile(File file) throws IOException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileCreateNewFile(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.createNewFile();
        } else {
            throw new IOException();
        }
    }

    /**
     * Returning false when disabled looks the same to the caller as a delete that failed.
     */
    public static boolean fileDelete(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileDelete(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.delete();
        } else {
            return false;
        }
    }

    /**
     * When disabled the file is reported as absent, so callers take their missing-file path.
     */
    public static boolean fileExists(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileExists(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.exists();
        } else {
            return false;
        }
    }

    /**
     * When disabled this returns a new empty string rather than null, so callers can use the
     * result without a null check.
     */
    public static String fileGetName(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileGetName(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.getName();
        } else {
            return new String();
        }
    }

    public static String fileGetPath(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileGetPath(Ljava/io/File;)Ljava/lang/String;");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.getPath();
        } else {
            return new String();
        }
    }

    /**
     * 0 when disabled matches what File.length reports for a file that does not exist.
     */
    public static long fileLength(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileLength(Ljava/io/File;)J");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.length();
        } else {
            return 0;
        }
    }

    /**
     * When disabled this returns a zero-length array rather than null, so a loop over the result
     * runs zero times; when enabled, File.listFiles can still return null for a path that is not a
     * directory.
     */
    public static File[] fileListFiles(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileListFiles(Ljava/io/File;)[Ljava/io/File;");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.listFiles();
        } else {
            return new File[0];
        }
    }

    public static boolean fileMkdir(File file) {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileMkdir(Ljava/io/File;)Z");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return file.mkdir();
        } else {
            return false;
        }
    }

    /**
     * FileNotFoundException is the type the FileReader constructor declares, so a denial reaches
     * the same handler as a missing file.
     */
    public static FileReader fileReaderCtor(File file) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileReaderCtor(Ljava/io/File;)Ljava/io/FileReader;");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return new FileReader(file);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * The flag is checked on each read, so if access is revoked partway through a file, the next
     * read fails with IOException.
     */
    public static int fileReaderRead(FileReader fileReader, char[] buffer) throws IOException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileReaderRead(Ljava/io/FileReader;[C)I");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return fileReader.read(buffer);
        } else {
            throw new IOException();
        }
    }

    /**
     * The append flag is passed through unchanged; when disabled no stream is created and the
     * target file is not touched.
     */
    public static FileOutputStream fileOutputStreamCtor(String filePath, boolean append) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->fileOutputStreamCtor(Ljava/lang/String;Z)Ljava/io/FileOutputStream;");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return new FileOutputStream(filePath, append);
        } else {
            throw new FileNotFoundException();
        }
    }

    /**
     * The mode string goes straight to RandomAccessFile; when disabled the file is neither opened
     * nor created.
     */
    public static RandomAccessFile randomAccessFileCtor(File filePath, String mode) throws FileNotFoundException {
        Logger.d("AppsFlyerFiles|SafeDK: Partial-Files> Lcom/safedk/android/internal/partials/AppsFlyerFilesBridge;->randomAccessFileCtor(Ljava/io/File;Ljava/lang/String;)Ljava/io/RandomAccessFile;");
        if (FilesBridge.isFilesEnabled("com.appsflyer")) {
            return new RandomAccessFile(filePath, mode);
        } else {
            throw new FileNotFoundException();
        }
    }
}
