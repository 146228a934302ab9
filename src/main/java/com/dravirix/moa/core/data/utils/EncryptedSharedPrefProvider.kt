/*
 * Keeps one process-wide provider that stores a database key in an EncryptedSharedPreferences
 * file. The constructor builds the encrypted prefs at once. If building fails, it wipes the file
 * and tries exactly once more. If that also fails, the prefs stay null: reading then returns null
 * and storing returns false. The key bytes go in and out as an ISO-8859-1 string under one fixed
 * preference key. Each read and write runs in runBlocking on the IO dispatcher, so the calling
 * thread blocks until it finishes.
 */
package com.dravirix.moa.core.data.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.dravirix.moa.core.data.BuildConfig
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import splitties.init.directBootCtx

class EncryptedSharedPrefProvider private constructor(
  private val context: Context
) {
  private var sharedPreferences: SharedPreferences? = null
  /**
   * Counts failed creation attempts. The first failure raises it to 1, which is not above 1, so
   * the file is cleared and creation is retried. A second failure raises it to 2 and stops with
   * null.
   */
  private var initCounter: Int = 0
  // ISO-8859-1 maps every byte to exactly one char, so the key survives being stored as a String
  private val charset = Charsets.ISO_8859_1

  init {
    if (BuildConfig.DEBUG) Log.d(TAG, "--> init $this")
    sharedPreferences = createEncryptedSharedPreferences()
  }

  fun getEncryptionDbKey(): ByteArray? {
    val sharedPreferences = this.sharedPreferences ?: return null
    return runBlocking(Dispatchers.IO) {
      // A missing key yields null. Any exception is logged and also turned into null, so callers
      // cannot tell a missing key from a failed read.
      runCatching { sharedPreferences.getString(DB_KEY, null)?.toByteArray(charset) }
        .onFailure { Log.e(TAG, "--> getEncryptionDbKey Error :", it) }
        .onSuccess { if (BuildConfig.DEBUG) Log.d(TAG, "--> getEncryptionDbKey : len=${it?.size} thread : ${Thread.currentThread().name}") }
        .getOrNull()
    }
  }

  /**
   * Formats each byte as two lowercase hex digits; a negative byte such as -1 prints as "ff".
   */
  fun ByteArray.toHex2(): String = joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }

  fun storeEncryptionDbKey(value: ByteArray): Boolean {
    val sharedPreferences = this.sharedPreferences ?: return false
    var ret = true
    runBlocking(Dispatchers.IO) {
      try {
        if (BuildConfig.DEBUG) Log.d(TAG, "--> storeEncryptionDbKey len=${value.size}  thread : ${Thread.currentThread().name}")
        // apply() writes to disk in the background, so true only means the edit was accepted. A
        // later disk-write failure never reaches this catch.
        sharedPreferences
          .edit()
          .putString(DB_KEY, value.toString(charset))
          .apply()
      } catch (e: Exception) {
        ret = false
        Log.e(TAG, "--> storeEncryptionDbKey", e)
      }
    }
    return ret
  }

  private fun createEncryptedSharedPreferences(): SharedPreferences? {

    try {
      // The master key uses the AES256_GCM scheme. Key names are encrypted with AES256_SIV and
      // values with AES256_GCM.
      val key = MasterKey.Builder(context)
        .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
        .build()

      return EncryptedSharedPreferences.create(
        context,
        FILE_NAME,
        key,
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
      )
    } catch (e: Exception) {
      Log.e(TAG, "--> createEncryptedSharedPreferences $FILE_NAME", e)
      if (++initCounter > 1) return null

      // Wiping the existing file lets the retry start from an empty store. Any database key stored
      // earlier is lost.
      clearSharedPrevFile()

      // retry once after clearing the stored file
      return createEncryptedSharedPreferences()
    }
  }

  private fun removeKey(key: String): Boolean {
    if (BuildConfig.DEBUG) Log.d(TAG, "--> removeKey( $key )")
    // commit() writes synchronously. The result is false both when the prefs are null and when the
    // write fails.
    return sharedPreferences?.edit()?.remove(key)?.commit() == true
  }

  private fun clearSharedPrevFile() {
    try {
      val encryptedSharedPrefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
      // The file is emptied first, then removed through the framework, then its XML file is
      // deleted directly. The log reports whether each deletion succeeded.
      encryptedSharedPrefs.edit().clear().commit()
      val prefsDeleted = context.deleteSharedPreferences(FILE_NAME)
      val dir = File(context.dataDir, "shared_prefs")
      val fileDeleted = File(dir, "$FILE_NAME.xml").delete()
      if (BuildConfig.DEBUG) Log.d(TAG, "delete unEncryptedSharedPreferences file : $FILE_NAME, delete ok :$prefsDeleted, $fileDeleted")
    } catch (e: Exception) {
      Log.e(TAG, "--> clearSharedPrevFile", e)
    }
  }

  companion object {
    private const val TAG = "EncryptedSharedPrefProvider"
    private const val FILE_NAME = "secret_shared_prefs"
    private const val DB_KEY = "dbKey"

    @Volatile
    private var instance: EncryptedSharedPrefProvider? = null

    fun getInstance(): EncryptedSharedPrefProvider {
      // The fast path skips the lock once the volatile instance is set. The second null check
      // inside synchronized ensures only one instance is ever built.
      if (instance != null) return instance!!
      return instance ?: synchronized(this) {
        // Built with directBootCtx, so the prefs file and its cleanup use that context's storage.
        if (instance == null) instance = EncryptedSharedPrefProvider(directBootCtx)
        instance!!
      }
    }
  }
}
