/*
 * Creates an empty, uniquely named JPEG file in the app's external Pictures directory and returns
 * a FileProvider content Uri for it. It returns null when that directory is unavailable or cannot
 * be created.
 */
package com.solnevo.base.utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileUitl {
    companion object instance {
        fun createUri(context: Context): Uri? {
            // The millisecond timestamp, together with the random part that createTempFile adds,
            // keeps file names from colliding.
            val timeStamp: String =
                SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(Date())
            val imageFileName = "JPEG_${timeStamp}_"
            var shotUri: Uri? = null;
            val  storage = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            val img = if (storage != null && (storage.exists() || storage.mkdirs())){
                File.createTempFile(
                    imageFileName,  /* prefix */
                    ".jpg",         /* suffix */
                    storage      /* directory */
                );

            }else{
                return null
            }

            // The authority is the package name plus ".fileProvider". It must match a declared
            // FileProvider, or getUriForFile throws IllegalArgumentException.
            shotUri = FileProvider.getUriForFile(context, "${context.packageName}.fileProvider", img)
            return shotUri
        }
    }




}
