package com.dravirix.moa.addon.data.translation

import java.io.File
import splitties.init.appCtx

/**
 * Files live in a "translations" folder of the app's files directory.
 */
class FileSystemProviderImpl(
    private val directory: File = File(appCtx.filesDir, "translations"),
) : FileSystemProvider {

    override fun readFile(fileName: String): String? =
        File(directory, fileName).takeIf { it.isFile }?.readText()

    override fun writeFile(fileName: String, content: String) {
        directory.mkdirs()
        // Written next to the target first, so a reader never sees a half-written file.
        val temp = File(directory, "$fileName.tmp")
        temp.writeText(content)
        temp.renameTo(File(directory, fileName))
    }
}
