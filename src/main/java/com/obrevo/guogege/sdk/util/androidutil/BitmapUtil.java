/*
 * Image helpers for Universal Image Loader display options, EXIF rotation lookup, and building a
 * rotated, cropped thumbnail that can be saved as JPEG. The file overload of getThumbail decodes a
 * subsampled bitmap and passes it to the bitmap overload. That overload reads the angle through
 * getDegreeFromPath, rotates the bitmap, then crops it to size.
 */
package com.obrevo.guogege.sdk.util.androidutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具:ImageLoader显示参数、缩略图、旋转角度
 */
public class BitmapUtil {

    /**
     * ImageLoader的显示参数,加载中、失败和地址为空时显示resId
     */
    public static DisplayImageOptions getOptions(int resId) {
        // RGB_565 uses two bytes per pixel and drops alpha. Images are cached both in memory and
        // on disk.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageOnFail(resId)
                .showImageForEmptyUri(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    /**
     * 图片EXIF中记录的旋转角度
     */
    public static float getDegreeFromPath(String path) {
        // Flips, a missing tag and any value other than the three rotations give 0, and so does a
        // file that cannot be read.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * 从文件读取宽高为width*height的缩略图(按EXIF旋转)
     */
    public static Bitmap getThumbail(String path, int width, int height) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight and allocates no pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        if (width > 0 && height > 0) {
            // The sample doubles while halving once more still leaves both sides at least the
            // target. For example, a 4000x3000 image with a 500x500 target gives sample 4, which
            // decodes to 1000x750, because sample 8 would give a height of 375. With a
            // non-positive size the sample stays 1 and the image decodes at full size.
            while (opts.outWidth / (sample * 2) >= width && opts.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        // decodeFile gives null for a missing or undecodable file, and the caller then gets null
        // too.
        if (bitmap == null) {
            return null;
        }
        return getThumbail(bitmap, path, width, height);
    }

    /**
     * 把bitmap按path的EXIF角度旋转,再裁成宽高为width*height的缩略图
     */
    public static Bitmap getThumbail(Bitmap bitmap, String path, int width, int height) {
        // A null path skips rotation entirely.
        float degree = path == null ? 0 : getDegreeFromPath(path);
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The rotated copy is filtered, and at 90 or 270 degrees its width and height swap.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        if (width > 0 && height > 0) {
            // extractThumbnail scales the bitmap to cover width x height and keeps the centre.
            // Non-positive sizes return the rotated bitmap unchanged.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height);
        }
        return bitmap;
    }

    /**
     * 以JPEG保存到file,返回保存路径,失败返回""
     */
    public static String saveThumbail(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File dir = file.getParentFile();
        // The result of mkdirs is not checked. If the directory still does not exist, opening the
        // stream throws an IOException and the method returns an empty string.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Quality is 80 of 100. The boolean result of compress is not checked, so the path is
            // returned once the flush succeeds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
