/*
 * File-system helpers built on the application context from AppConfigHelper and on MediaStore.
 * They provide private directory paths, single-file deletion, and writing a bitmap into the shared
 * image collection.
 */
package cn.cytaria.framework.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.OutputStream;

import cn.cytaria.framework.AppConfigHelper;

/**
 * 应用目录与文件
 */
public class AppFileOperateHelper {
    private AppFileOperateHelper() {
    }

    /**
     * 应用私有的 files 目录
     */
    public static String getAppFilesDirPath() {
        return AppConfigHelper.getContext().getFilesDir().getAbsolutePath();
    }

    /**
     * 下载目录（应用私有 files/download，不存在时创建）
     */
    public static String getAppDownloadDirPath() {
        File dir = new File(AppConfigHelper.getContext().getFilesDir(), "download");
        // The result of mkdirs is not checked, so the path is returned even if the directory could
        // not be created.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        // Returns false for a missing file or a failed delete; File.delete also fails on a
        // non-empty directory.
        return file.exists() && file.delete();
    }

    /**
     * 把图片存入系统相册，成功返回 true。
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap, String name) {
        ContentValues values = new ContentValues();
        // The .png suffix is appended here, so name should carry no extension.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The insert creates the media entry before any bytes are written; a null Uri means the
        // resolver refused it, and nothing is written.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            // PNG is lossless, so the quality value 100 is ignored. Any exception, including a
            // failed open, is reported as false, and try-with-resources closes the stream.
            return out != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            return false;
        }
    }
}
