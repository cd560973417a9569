/*
 * Lets the user take an avatar photo with the camera, pick one from the gallery, or ask for its
 * removal, and hands the resulting file path to callbacks. showPickerOptions opens the source
 * dialog, and the camera and gallery branches either request a runtime permission or start an
 * activity for result. The host activity must forward its onRequestPermissionsResult and
 * onActivityResult calls here. A granted permission reruns the same launch, and a result is routed
 * by request code to processImage for camera photos or to prepareChosenImage for picked images.
 * The camera file path is kept in an instance field between launch and result, so the same
 * instance must receive both.
 */
package app.photopick

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.core.callback.ErrorCallback
import app.core.callback.SuccessCallback
import app.core.exception.ImageException
import app.ui.support.BitmapUtils
import app.ui.support.DialogUtils
import app.ui.support.ImageFileHelper
import com.quadevik.presentation.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class ImagePicker {

    companion object {
        private val tag: String = ImagePicker::class.java.simpleName
    }

    /*
    * Interface to notify when the delete photo option has been selected
    */
    interface DeletePhotoListener {
        fun onDeleteRequested()
    }

    // Var with the full path of the image taken
    private var currentPhotoPath: String = ""
    /**
     * Assigned only when the delete option is tapped, right before it is called, so it is never
     * read before initialization.
     */
    private lateinit var deletePhotoListener: DeletePhotoListener

    fun showPickerOptions(activity: Activity, deletePhotoListener: DeletePhotoListener) {
        // Each of the three click handlers ignores its dialog arguments: the first starts the
        // camera flow, the second the gallery flow, and the third forwards to the listener.
        DialogUtils.createAvatarSourceDialog(
            activity,
            { _, _ -> launchCamera(activity) },
            { _, _ ->  pickImage(activity)},
            { _, _ ->
                this.deletePhotoListener = deletePhotoListener
                this.deletePhotoListener.onDeleteRequested()
            }
        )
    }

    /**
     * Pick an image from the gallery, requesting the read permissions first if they are missing
     */
    private fun pickImage(activity: Activity) {
        // On Android 14 and later without partial media access, the system content picker is used
        // instead, which needs no media permission; its result comes back under request code 2 and
        // is handled like a gallery pick.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                addCategory(Intent.CATEGORY_OPENABLE)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)
            }
            activity.startActivityForResult(intent, 2)
        } else {
            // Otherwise the read permission for the running API level is requested first. For
            // example, on API 34 with user-selected access granted but READ_MEDIA_IMAGES denied,
            // code 102 is requested and the pick is retried from onRequestPermissionsResult after
            // a grant.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_MEDIA_IMAGES
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission read images for Android 13+
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                    102
                )

            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Permission read external storage
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    102
                )

            } else {
                // Launch gallery with select image
                val galleryIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                activity.startActivityForResult(galleryIntent, 2)
            }
        }

    }

    /**
     * Handle request permissions for camera and take photo
     */
    private fun launchCamera(activity: Activity) {
        // Without camera permission, code 101 is requested, and onRequestPermissionsResult calls
        // this method again once it is granted.
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(Manifest.permission.CAMERA),
                101
            )
        } else {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Nothing is launched if no app handles image capture or if the image file cannot be
            // created.
            if (cameraIntent.resolveActivity(activity.packageManager) != null) {
                val context =
                    activity.applicationContext
                var photoFile = ImageFileHelper.createImageFile(context)
                if (photoFile != null) {
                    val photoURI: Uri? = photoFile.let {
                        FileProvider.getUriForFile(
                            activity, activity.resources.getString(R.string.app_file_provider),
                            it
                        )
                    }
                    // onActivityResult for code 1 reads this path rather than the result intent to
                    // find the captured photo.
                    currentPhotoPath = photoFile.absolutePath
                    val resInfoList: List<ResolveInfo> = activity.packageManager.queryIntentActivities(
                            cameraIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )
                    // Read and write access to the content URI is granted to every app that can
                    // handle the capture intent, so whichever camera app runs can write into the
                    // file.
                    for (resolveInfo in resInfoList) {
                        val packageName: String = resolveInfo.activityInfo.packageName
                        activity.grantUriPermission(
                            packageName,
                            photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }
                    // EXTRA_OUTPUT makes the camera write the full image into the prepared file
                    // instead of returning only a thumbnail.
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                    cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
                    cameraIntent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1)
                    cameraIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true)
                    activity.startActivityForResult(cameraIntent, 1)
                }
            }
        }
    }

    fun onActivityResult(
        activity: Activity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        success: SuccessCallback<String?>?,
        error: ErrorCallback?
    ) {
        Log.d(tag, "onActivityResult -> requestCode: $requestCode, resultCode: $resultCode")
        // Cancelled or failed results are ignored and call neither callback.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    Log.d(tag, "onActivityResult -> currentPhotoPath: $currentPhotoPath")
                    processImage(currentPhotoPath, true, success, error)
                }

                2 -> {
                    // Gallery and content-picker results carry the chosen URI in the intent, and a
                    // missing intent is reported as an error.
                    data?.let {
                        prepareChosenImage(activity, it, success, error)
                    } ?: error?.onError(ImageException("Fail to get image"))
                }

                else -> {}
            }
        }
    }

    fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            101 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera(activity)
                }

            102 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pickImage(activity)
                }

            else -> {}
        }
    }

    /*
    * Copy the chosen image into the app's cache directory and downsample it there
    */
    fun prepareChosenImage(context: Context, data: Intent?, success: SuccessCallback<String?>?, error: ErrorCallback?) {
        Log.d(tag, "prepareChosenImage -> data: ${data!!}")
        data.data?.let { uri ->
            val file = File(context.cacheDir, "avatar")
            var inStream: InputStream? = null
            var output: FileOutputStream? = null
            try {
                inStream = context.contentResolver.openInputStream(uri)
                output = FileOutputStream(file)
                val buffer = ByteArray(4 * 1024) // or other buffer size
                var read: Int
                // read returns -1 at end of stream, and each chunk of up to 4096 bytes is written
                // with its actual length.
                while (inStream!!.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
                Log.d(tag, "prepareChosenImage -> file: $file")
                if (file.exists()) {
                    Log.d(tag, "prepareChosenImage -> file.getPath(): ${file.path}")
                    Log.d(tag, "prepareChosenImage -> file.getAbsolutePath(): ${file.absolutePath}")
                    Log.d(tag, "prepareChosenImage -> file.length(): ${file.length()}")
                    //Reduce file size before obtaining image path
                    ImageFileHelper.downsampleImage(file, 1024)
                    // The return skips the error callback below, and the finally block still
                    // closes both streams first.
                    success?.onSuccess(file.path)
                    return
                }
            } catch (e: IOException) {
                // An IOException falls through to the error callback after the streams are closed.
                e.printStackTrace()
            } finally {
                try {
                    inStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                try {
                    output?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // Reached when the intent has no URI, when the copy throws an IOException, or when the
        // file is missing afterwards.
        error?.onError(ImageException("Fail to prepare image"))
    }

    /*
    * Decode the image at the given path and rotate it; a photo taken with the camera
    * is compressed and written back to the same path
    */
    fun processImage(imagePath: String, isTakenPhoto: Boolean, success: SuccessCallback<String?>?, error: ErrorCallback?) {
        // An empty path, or a bitmap that fails to decode, ends the call with neither callback.
        if (!TextUtils.isEmpty(imagePath)) {
            val scaledBitmap = BitmapUtils.decodeScaledBitmap(imagePath) ?: return
            // Rotation follows the orientation read from the file at imagePath, so it must run
            // before that file is rewritten below.
            val rotatedBitmap = BitmapUtils.rotateBitmapByExif(scaledBitmap, imagePath)
            if (rotatedBitmap == null) {
                error?.onError(ImageException("Rotation error"))
                return
            }
            if(isTakenPhoto) {
                val bos = ByteArrayOutputStream()
                // Re-encoding as JPEG at quality 75 shrinks the camera file and stores the already
                // rotated pixels in it.
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)
                val buffer: ByteArray = bos.toByteArray()
                try {
                    FileOutputStream(imagePath).use { outputStream ->
                        outputStream.write(buffer)
                        outputStream.flush()
                    }
                } catch (e: Exception) {
                    // A write failure is only logged, and success is still reported with the
                    // unchanged path.
                    Log.e(tag, e.message ?: e.toString())
                }
            }
            success?.onSuccess(imagePath)
        }
    }
}
