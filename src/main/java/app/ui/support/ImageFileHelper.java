/*
 * Manages JPEG files in the app's external pictures directory. createImageFile reserves a fresh
 * file. downsampleImage decodes a file at reduced resolution and writes the result back over the
 * same file through saveBitmap, which re-encodes any bitmap as JPEG into a given file.
 */
package app.ui.support;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageFileHelper {

    private static final String logTag = ImageFileHelper.class.getSimpleName();

    private Context context;

    public ImageFileHelper(Context context) {
        this.context = context;
    }

    public static File createImageFile(Context context) {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", storageDir);
        } catch (IOException e) {
            Log.d(logTag, "createImageFile -> e -> " + e);
        }
        // Null when the file can't be created, so callers must check the result.
        return image;
    }

    public static void downsampleImage(File file, int sampleFactor) throws IOException {
        // Get the dimensions of the original bitmap image
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        int photoWidth = options.outWidth;
        int photoHeight = options.outHeight;

        // Determine how much to scale down the image
        int scaleFactor = Math.min(photoWidth / sampleFactor, photoHeight / sampleFactor);

        // Decode the image file into a scaled-down Bitmap
        options.inJustDecodeBounds = false;
        options.inSampleSize = scaleFactor;

        Bitmap resizedBitmap = BitmapFactory
                .decodeFile(file.getAbsolutePath(), options);

        // If decoding fails, the file is left untouched.
        if (resizedBitmap != null) {
            saveBitmap(file, resizedBitmap);
        }
    }

    public static File saveBitmap(File file, Bitmap bitmap) throws IOException {

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The image is encoded into memory at quality 70 and then written in one go, overwriting
        // the file. The stream is closed even if the write throws.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, bos);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(bos.toByteArray());
        } finally {
            fos.close();
        }
        return file;
    }
}
