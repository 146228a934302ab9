/*
 * Listens to the accelerometer, smooths its readings with a low-pass filter and turns the x/y tilt
 * into an angle in degrees. The angle is snapped to 0, 90, -90 or 180 and pushed onto the data
 * channel, but only when it differs from the last value sent. The filter state and the last
 * rotation persist across events. Call init to start listening, collect getQRRotationData to
 * receive changes, and call cancel to stop.
 */
package com.dravirix.moa.walletui.ui.utils

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.Log
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.math.abs
import kotlin.math.atan2

class RotationSensorDataManager(context: Context) : SensorEventListener {

    /**
     * Looked up lazily, on the first init or cancel.
     */
    private val sensorManager by lazy {
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Starts at 0, so a first reading that snaps to 0 is never sent.
     */
    private var oldRotation: Float = 0f

    /**
     * Filter state that starts at zero, so the first few outputs ramp up toward the real readings.
     */
    private val filteredValues = arrayOf<Float?>(0.0f, 0.0f, 0.0f)

    /**
     * Unlimited capacity, so trySend from the sensor callback is not refused for lack of space.
     */
    val data: Channel<SensorData> = Channel(Channel.UNLIMITED)

    private val isDebugMode = false

    inline val <reified T> T.tag: String
        get() = T::class.java.simpleName

    /**
     * Returns quietly if the device has no accelerometer, and then nothing is ever emitted.
     */
    fun init() {
        if (isDebugMode) Log.d(tag, "--> init")
        val accelerometerSensor =
            sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) ?: return
        sensorManager.registerListener(
            this, accelerometerSensor, SensorManager.SENSOR_DELAY_UI
        )
    }


    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null && event.sensor != null && event.sensor.type == Sensor.TYPE_ACCELEROMETER) {

            // Name of the enclosing method, used as the log tag
            val tagName = object {}.javaClass.enclosingMethod?.name

            // Ignore readings where both x and y are too small to tell the orientation
            if (event.values.size >= 2) {
                // Integer division leaves whole units, e.g. -1.97 becomes 19.7, then 19, then
                // 19/10 = 1, giving 1.0.
                val x = ((abs(event.values[0]) * 10).toInt() / 10).toFloat()
                val y = ((abs(event.values[1]) * 10).toInt() / 10).toFloat()
                // Both axes under 2 means the device lies nearly flat. The reading is skipped
                // before it reaches the filter.
                if (x < 2.0f && y < 2.0f) {
                    return
                }
            }
            // This is the same array as filteredValues, so the updates carry over to the next
            // event.
            var output = filteredValues
            var index = 0

            // Low-pass filter over the sensor values
            for (value in event.values) {
                // Each value moves 15% of the way toward the new reading, e.g. 0 with a reading of
                // 9.8 gives 1.47.
                output[index] = output[index]?.plus(((event.values[index] - (output[index]!!)) * 0.15f))
                index += 1
            }

            // atan2(x, y) measures the angle from the y axis. An upright device (x≈0, y≈9.8) gives
            // 0°.
            val floatResult = Math.round(
                Math.toDegrees(atan2(output[0]!!.toDouble(), output[1]!!.toDouble())).toFloat()
            ).toFloat()
            if (isDebugMode) Log.d(tagName, "@@ rotation " + floatResult + ", mod " + floatResult % 45.0f)

            // For example, 100 gives 90, -120 gives -90, 170 gives 180 and -150 gives 180. Exactly
            // -45 reaches the inner else branch and is sent unchanged.
            val newRotation: Float = when {
                floatResult >= 0 -> when {
                    floatResult < 45 -> {
                        if (isDebugMode) Log.d(tagName, "V")
                        0f
                    }

                    floatResult >= 45 && floatResult <= 135 -> {
                        if (isDebugMode) Log.d(tagName, "<")
                        90f
                    }

                    floatResult > 135 && floatResult < 185 -> {

                        if (isDebugMode) Log.d(tagName, "^")
                        180f
                    }

                    else -> {
                        if (isDebugMode) Log.d(tagName, "@Ups $floatResult")
                        floatResult
                    }
                }


                else -> when {
                    floatResult > -45 -> {
                        if (isDebugMode) Log.d(tagName, "V")
                        0f
                    }

                    floatResult < -135 -> {
                        if (isDebugMode) Log.d(tagName, "^")
                        180f
                    }

                    floatResult < -45 -> {
                        if (isDebugMode) Log.d(tagName, ">")
                        -90f
                    }

                    else -> {
                        if (isDebugMode) Log.d(tagName, "@Ups $floatResult")
                        floatResult
                    }
                }
            }

            // Repeated values are dropped, so collectors see only changes.
            if (oldRotation == newRotation) {
                return
            }
            oldRotation = newRotation
            data.trySend(
                SensorData(
                    rotation = newRotation,
                )
            )
        }
    }


    /**
     * Accuracy changes are ignored.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {

    }


    /** The rotation changes sent on [data], for the barcode to follow. */
    fun getQRRotationData(): Flow<SensorData> = data.receiveAsFlow()

    /**
     * Only unregisters the listener. The data channel stays open, so a later init resumes sending
     * on it.
     */
    fun cancel() {
        if (isDebugMode) Log.d(tag, " --> cancel")
        sensorManager.unregisterListener(this)
    }
}

/**
 * The device's rotation around the axis the barcode animation follows.
 */
data class SensorData(val rotation: Float)
