package app.fifa.map

import android.hardware.Sensor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

/** The location marker's heading comes from the compass once both sensors have reported. */
@RunWith(RobolectricTestRunner::class)
class OrientationSensorListenerTest {

    /**
     * Builds an event from a Robolectric shadow sensor of the given type.
     */
    private fun event(type: Int, vararg values: Float) =
        SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build()

    @Test
    fun headingInDegreesOnlyWithBothReadings() {
        val headings = mutableListOf<Float>()
        // Every heading the listener reports is collected, so the test can check that none came
        // before both sensors.
        val listener = OrientationSensorListener(RuntimeEnvironment.getApplication()) { headings.add(it) }
        // lying flat: gravity alone gives no heading
        listener.onSensorChanged(event(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.81f))
        assertTrue(headings.isEmpty())
        // north straight ahead of the top edge
        listener.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 0f, 30f, -40f))
        // Gravity lies along z, so only the field's x and y count. A field along +y gives heading
        // 0°, one along +x gives -90°, within 0.5°.
        assertEquals(0f, headings.last(), 0.5f)
        // north to the right: the phone points west
        listener.onSensorChanged(event(Sensor.TYPE_MAGNETIC_FIELD, 30f, 0f, -40f))
        assertEquals(-90f, headings.last(), 0.5f)
    }
}
