/*
 * Helpers for file extension and MIME type lookup, file size, and reading a file in 1 MiB parts by
 * index.
 */
package com.daltefen.creator.util;

import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class FileUtils {

    private final static String TAG = "i";

    // file utils

    public static String getExtension(String uri) {
        // Takes the text after the last dot, so "/a/b.png" gives "png"; with no dot, a trailing
        // dot, an empty string or null, the input comes back unchanged.
        if (uri != null && uri.length() > 0) {
            int dot = uri.lastIndexOf('.');
            if (dot > -1 && dot < uri.length() - 1) {
                return uri.substring(dot + 1);
            }
        }
        return uri;
    }

    public static String getFileExtension(File file) {
        String field = getExtension(file.getAbsolutePath());
        return field;
    }

    /**
     *
     * Get Mime type
     *
     * @param file
     * @return
     */
    public static String getMimeType(File file) {

        String extension = getFileExtension(file);
        // Returns null when the platform map does not know the extension.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * get file size
     *
     * @param file
     * @return
     */
    public static long getFileSize(File file) {
        // A missing path or a directory both report 0.
        if (!file.exists() || !file.isFile()) {
             return 0;
        }
        long size = file.length();
        return size;
    }


    /**
     * Reads the index-th 1048576-byte part of the file; the last part may be shorter.
     */
    public static byte[] readPart(File file, int index) throws IOException {
        // For a 2,621,440-byte file, index 2 starts at 2,097,152 and reads 524,288 bytes; index 3
        // is past the end, so length clamps to 0 and an empty array comes back.
        long start = index * 1048576L;
        int length = (int) Math.max(0L, Math.min(1048576L, file.length() - start));
        byte[] data = new byte[length];
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        try {
            raf.seek(start);
            raf.readFully(data);
        } finally {
            raf.close();
        }
        return data;
    }
}
