/*
 * Names new photo files in the app's private photos folder and shrinks pictures for upload. decode
 * reads the bounds first and picks a power-of-two sample size that brings the longest side to 1280
 * or less; write saves a JPEG at quality 80 and frees the bitmap. compressPic overwrites its
 * source, compressNewPic writes a new file, and content Uris map to paths through the media
 * store's DATA column.
 */
package cn.com.gallelia.zb.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.com.gallelia.zb.common.app.Application;

/** Photo files: where they go, and shrinking them before upload. */
public class PhotoUtil {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /** A new .jpg in the photos folder, which the manifest's FileProvider serves (res/xml/file_paths). */
    public static String getPhotoFileName() {
        File dir = new File(Application.getInstance().getFilesDir(), "photos");
        dir.mkdirs();
        // The millisecond part keeps two calls within the same second from sharing a name.
        String name = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + ".jpg";
        return new File(dir, name).getAbsolutePath();
    }

    /** Shrinks the JPEG at path in place. */
    public static void compressPic(String path) throws IOException {
        Bitmap bitmap = decode(path);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        // The file is fully decoded before write truncates it, so reading and writing the same
        // path works.
        write(bitmap, path);
    }

    /** Shrinks the picture at path into a new photo file and answers its path (null if it can't). */
    public static String compressNewPic(String path) {
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            return null;
        }
        String newPath = getPhotoFileName();
        try {
            write(bitmap, newPath);
        } catch (IOException e) {
            return null;
        }
        return newPath;
    }

    /** The file path of a picked picture. */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // A Uri with no matching row gives null.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private static Bitmap decode(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Example: for a 4000×3000 image the longest side steps through 4000, 2000 and then 1000,
        // which is at most 1280, so inSampleSize ends at 4 and the decode is about 1000×750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static void write(Bitmap bitmap, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
        } finally {
            // The bitmap is recycled even when writing fails, so it can't be used after this call.
            bitmap.recycle();
        }
    }
}
