package com.evnovo.evnevia.abc.util;

import java.io.File;

/**
 * Size of a file in the unit asked for: 1 bytes, 2 KB, 3 MB, 4 GB.
 */
public class FileSizeUtil {

    public static double getFileSize(String path, int sizeType) {
        double size = new File(path).length();
        switch (sizeType) {
            case 2:
                return size / 1024;
            case 3:
                return size / (1024 * 1024);
            case 4:
                return size / (1024 * 1024 * 1024);
            default:
                return size;
        }
    }
}
