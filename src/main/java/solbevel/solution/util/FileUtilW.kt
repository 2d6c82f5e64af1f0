/*
 * Moves media between content uris and files. It resolves a uri to a readable path, copying the
 * data into the cache folder when the provider offers none, and saves streams as new image or
 * video entries in the shared media store, named by the current time.
 */
package solbevel.solution.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.InputStream

object FileUtilW {

    /**
     * A readable file path for uri: its own path for a file uri, the provider's media path where
     * it has one, else a copy in the cache folder.
     */
    @Suppress("DEPRECATION")
    fun getFilePathByUri(context: Context, uri: Uri): String? {
        // A file uri already carries its path; whether it can be read is not checked.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path
        val resolver = context.contentResolver
        var name: String? = null
        // A null cursor or an empty result leaves name unset and goes on to the copy.
        resolver.query(uri, null, null, null, null)?.use { c ->
            if (c.moveToFirst()) {
                // The data column may hold a path the app cannot open, so it is used only when the
                // file can be read.
                c.getColumnIndex(MediaStore.MediaColumns.DATA).takeIf { it >= 0 }?.let { c.getString(it) }
                    ?.takeIf { File(it).canRead() }?.let { return it }
                // Only the last segment of the display name is kept, and empty, . or .. are
                // refused, so the copy stays directly in the cache folder.
                name = c.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { c.getString(it) }
                    ?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
            }
        }
        // Without a usable name the copy is named by the current milliseconds; a file of the same
        // name is overwritten.
        val copy = File(context.cacheDir, name ?: "${System.currentTimeMillis()}")
        // The copy file is opened only once the provider's stream is open; a null stream gives
        // null.
        resolver.openInputStream(uri)?.use { input -> copy.outputStream().use { input.copyTo(it) } } ?: return null
        return copy.absolutePath
    }

    /** Saves a JPEG to the shared pictures folder; returns its uri, or null if the store refused. */
    fun writeInputStreamToAlbum(context: Context, input: InputStream): Uri? =
        write(context, input, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg", ".jpg", Environment.DIRECTORY_PICTURES)

    /** Saves an MP4 to the shared movies folder. */
    fun writeVideoInputStreamToAlbum(context: Context, input: InputStream): Uri? =
        write(context, input, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/mp4", ".mp4", Environment.DIRECTORY_MOVIES)

    @Suppress("DEPRECATION")
    private fun write(context: Context, input: InputStream, collection: Uri, mime: String, ext: String, dir: String): Uri? =
        input.use {
            // The name is the millisecond count plus the extension, e.g. 1234.jpg.
            val name = "${System.currentTimeMillis()}$ext"
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                // From Android Q the store places the file by relative folder; before that the
                // absolute path is set, so the public folder is created first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) put(MediaStore.MediaColumns.RELATIVE_PATH, dir)
                else put(MediaStore.MediaColumns.DATA, File(Environment.getExternalStoragePublicDirectory(dir).apply { mkdirs() }, name).path)
            }
            val resolver = context.contentResolver
            // A null insert gives null; otherwise the uri is returned even if no output stream
            // opens. The use above closes input on every path.
            resolver.insert(collection, values)?.also { uri ->
                resolver.openOutputStream(uri)?.use { out -> input.copyTo(out) }
            }
        }
}
