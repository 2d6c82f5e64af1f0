package solbevel.solution.util

import android.content.Context

object CleanDataUtils {
    /** Deletes everything in the app's internal and external cache folders, keeping the folders. */
    fun clearCacheFile(context: Context) {
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}
