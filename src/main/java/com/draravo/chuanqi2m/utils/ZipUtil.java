package com.draravo.chuanqi2m.utils;

import java.io.IOException;
import java.util.zip.ZipFile;

public class ZipUtil {
    /**
     * The comment of the zip file at the path (a channel may write its JSON there), or null when
     * the file has none or cannot be read.
     */
    public static String getZipComment(String path) {
        try (ZipFile zipFile = new ZipFile(path)) {
            return zipFile.getComment();
        } catch (IOException e) {
            return null;
        }
    }
}
