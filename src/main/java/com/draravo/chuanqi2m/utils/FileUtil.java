/*
 * Static helpers that write bytes or a JPEG-compressed bitmap to a path, read or write a file as
 * UTF-8 text, and turn an image file into an unwrapped Base64 JPEG string. Errors come back as
 * results rather than exceptions. saveFile calls its listener only after a complete write.
 * fileText and fileToBase64 return null, and saveText returns false.
 */
package com.draravo.chuanqi2m.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    /**
     * 文件完成的回调
     */
    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * 存储文件的回调
     *
     * @param context  上下文对象
     * @param absPath  存储路径
     * @param bitmap   bitmap对象
     * @param listener 文件存储结束的回调
     */
    public static void saveFile(Context context, String absPath, Bitmap bitmap, OnFinishListener listener) {
        // The bitmap is compressed first, so the saved file holds JPEG data.
        saveFile(context, absPath, bitmapToBytes(bitmap), listener);
    }

    /**
     * 存储文件的回调
     *
     * @param context  上下文对象
     * @param absPath  存储路径
     * @param bytes    bitmap对象的字节数组
     * @param listener 文件存储结束的回调
     */
    public static void saveFile(Context context, String absPath, byte[] bytes, OnFinishListener listener) {
        FileOutputStream out = null;
        try {
            // A path without a slash makes lastIndexOf return -1 and substring throw; the catch
            // prints it and the listener is not called.
            String filepath = absPath.substring(0, absPath.lastIndexOf("/"));
            File parent = new File(filepath);
            if (!parent.exists()) {
                parent.mkdirs();
            }
            File file = new File(absPath);
            if (file.exists()) {
                file.delete();
            }
            out = new FileOutputStream(file);
            out.write(bytes);
            out.flush();
            // Runs inside the try, so an exception from the listener is caught and printed too.
            listener.onFinish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * bitmap转换成File文件字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // 超过1MB时以较低质量重新压缩一次
        if (out.toByteArray().length / 1024 > 1024) {
            // reset drops the first encoding so the buffer holds only the quality-50 one.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        }
        return out.toByteArray();
    }

    public static String fileText(File file) {
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream is = new FileInputStream(file)) {
            // Reads 1 KB chunks until read returns -1 at the end of the stream.
            byte[] buf = new byte[1024];
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            while (true) {
                int readLen = is.read(buf);
                if (readLen == -1) {
                    break;
                }
                bytes.write(buf, 0, readLen);
            }
            // Any read or decoding failure returns null, the same as a missing file.
            return new String(bytes.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @return false when the text could not be written
     */
    public static boolean saveText(File file, String content) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // Opening the stream truncates old content, so the file ends up holding exactly
            // content.
            try (FileOutputStream os = new FileOutputStream(file)) {
                os.write(content.getBytes("UTF-8"));
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static String fileToBase64(String path) {
        String base64 = null;
        ByteArrayOutputStream out = null;
        try {
            // The image is decoded and re-encoded at quality 100, so the Base64 is of a fresh
            // JPEG, not of the file's own bytes; a file that does not decode gives null.
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                return null;
            }
            out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            byte[] bytes = out.toByteArray();
            // NO_WRAP leaves out line breaks, giving one continuous string.
            base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return base64;
    }
}
