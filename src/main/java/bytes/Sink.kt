package bytes

import java.io.Closeable
import java.io.Flushable

/**
 * Receives a stream of bytes.
 */
interface Sink : Closeable, Flushable {
    /** Pushes all buffered bytes to their final destination.  */
    override fun flush()
    /**
     * Declared without a body, so every Sink implementation must supply its own Timeout.
     */
    fun timeout(): Timeout

    /** Pushes all buffered bytes to their final destination and releases the resources held by this.  */
    override fun close()

    /** Writes `byteCount` bytes from `source` to this. */
    fun write(source: Buffer, byteCount: Long)
}
