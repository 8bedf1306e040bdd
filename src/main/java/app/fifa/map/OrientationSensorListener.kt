/*
 * Combines the latest accelerometer and magnetometer readings into a compass azimuth in degrees
 * and passes it to callback. It computes nothing until both readings have arrived. Nothing here
 * registers the listener; the two sensor fields only hold the default sensors and are null where
 * the device lacks one.
 */
package app.fifa.map

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class OrientationSensorListener(
    context: Context,
    val callback: (Float) -> Unit,
) : SensorEventListener {
    /**
     * The !! on the next lines throws at construction when no sensor service is returned.
     */
    var sensorManager: SensorManager? =
        context.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
    var accelerometer: Sensor? = sensorManager!!.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    var magnetometer: Sensor? = sensorManager!!.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)

    /**
     * Both stay null until their first reading, so early events from a single sensor give no
     * callback.
     */
    var gravity: FloatArray? = null
    var geomagnetic: FloatArray? = null
    var rotationMatrix = FloatArray(9)
    val inclinationMatrix = FloatArray(9)
    val orientationAngles = FloatArray(3)

    override fun onSensorChanged(event: SensorEvent?) {
        event!!
        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            gravity = event.values
        }
        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values
        }

        if (gravity != null && geomagnetic != null) {
            // Returns false, for example in free fall, and then no azimuth is reported for that
            // event.
            if (SensorManager.getRotationMatrix(
                    rotationMatrix,
                    inclinationMatrix,
                    gravity,
                    geomagnetic,
                )
            ) {
                SensorManager.getOrientation(rotationMatrix, orientationAngles)
                // Radians from -π to π become degrees from -180 to 180; π/2 gives 90.
                val azimuthInDegrees = (orientationAngles[0] * 180 / Math.PI).toFloat()
                callback(azimuthInDegrees)
            }
        }
    }

    override fun onAccuracyChanged(
        sensor: Sensor?,
        accuracy: Int,
    ) {
    }
}
