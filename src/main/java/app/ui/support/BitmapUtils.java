/*
 * Turns image files into display-ready bitmaps. decodeScaledBitmap reads a file and shrinks it so
 * its longer side is at most maxImageSize pixels. rotateBitmapByExif then turns a bitmap upright
 * from the file's EXIF orientation tag, using rotateBitmap. When a rotation happens, a new bitmap
 * is returned and the one passed in is recycled, so callers must keep only the returned reference.
 */
package app.ui.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

public class BitmapUtils {

    private static final String logTag = BitmapUtils.class.getSimpleName();
    /**
     * Upper bound in pixels on the longer side of any bitmap that decodeScaledBitmap scales down.
     */
    private static int maxImageSize = 1024;

    public static Bitmap rotateBitmap(Bitmap bitmap, int rotationAngleDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationAngleDegree);
        Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The source is recycled once the rotated copy exists, so the caller's original reference
        // must not be drawn or reused after this call.
        bitmap.recycle();
        return rotateBitmap;
    }

    public static Bitmap rotateBitmapByExif(Bitmap bitmap, String filePath) {
        ExifInterface ei = null;
        try {
            ei = new ExifInterface(filePath);
        } catch (IOException e) {
            Log.d(logTag, "maybeRotateImage -> " + ei);
            e.printStackTrace();
            // If the EXIF data can't be read, the bitmap comes back unrotated rather than the call
            // failing.
            return bitmap; // don't rotate
        }
        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        // Only the three pure rotation codes are handled; normal, mirrored and transposed
        // orientations and a missing tag all leave the bitmap unchanged.
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                bitmap = rotateBitmap(bitmap, 90);
                break;

            case ExifInterface.ORIENTATION_ROTATE_180:
                bitmap = rotateBitmap(bitmap, 180);
                break;

            case ExifInterface.ORIENTATION_ROTATE_270:
                bitmap = rotateBitmap(bitmap, 270);
                break;
        }
        return bitmap;
    }

    public static Bitmap decodeScaledBitmap(String filePath) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this call only fills outWidth and outHeight; no pixels are
        // allocated and the returned bitmap is null.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, bmOptions);

        int photoWidth = bmOptions.outWidth;
        int photoHeight = bmOptions.outHeight;

        Log.d(logTag, "decodeImage -> photoWidth: " + photoWidth + ", photoHeight: " + photoHeight);


        if (photoWidth > maxImageSize || photoHeight > maxImageSize) {
            // The aspect ratio fixes the shorter side. A 4000x3000 photo gives 1.333 and is scaled
            // to 1024x768. A 3000x4000 photo gives 0.75 and becomes 768x1024. A square image takes
            // the else branch and becomes 1024x1024.
            double ratio = (double) photoWidth / (double) photoHeight;
            if (ratio > 1) {
                // width > height
                bitmap = BitmapFactory.decodeFile(filePath);
                return Bitmap.createScaledBitmap(bitmap, maxImageSize, (int) (maxImageSize / ratio), false);
            } else {
                // width <= height
                bitmap = BitmapFactory.decodeFile(filePath);
                return Bitmap.createScaledBitmap(bitmap, (int) (maxImageSize * ratio), maxImageSize, false);
            }
        } else {
            // Images already within the bound are decoded at their own size without scaling.
            bitmap = BitmapFactory.decodeFile(filePath);
        }

        return bitmap;
    }
}
