package com.dravirix.moa.addon.data.translation

/**
 * Small text files kept in the app's private storage.
 */
interface FileSystemProvider {
    fun readFile(fileName: String): String?

    fun writeFile(fileName: String, content: String)
}
