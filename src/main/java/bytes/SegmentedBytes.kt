/*
 * Represents one logical byte string spread across several arrays, and serves reads, comparisons,
 * hashing, digests and buffer writes by walking the segments in order. directory has two halves.
 * Entries 0 until segments.size hold each segment's cumulative end offset in the logical string,
 * and the entries after them hold each segment's start index inside its own array. For example,
 * A[2..5) plus B[0..4) gives directory [3, 7, 2, 0] and a size of 7. The text and encoding forms
 * flatten to a contiguous Bytes first.
 */
package bytes

import java.security.MessageDigest
import app.widget4.CoroutineResults

/** A byte string made of several byte array segments, located through a directory of offsets. */
class SegmentedBytes(
  @Transient val segments: Array<ByteArray>,
  @Transient val directory: IntArray,
) : Bytes(EMPTY.data) {
  /**
   * The last cumulative end offset is the total length, so segments must not be empty.
   */
  override val size: Int
    get() = directory[segments.size - 1]

  override fun digest(algorithm: String): Bytes {
    val digest = MessageDigest.getInstance(algorithm)
    var pos = 0
    for (s in segments.indices) {
      // pos is the running logical offset, so directory[s] - pos is this segment's length.
      val segmentPos = directory[segments.size + s]
      val segmentSize = directory[s] - pos
      digest.update(segments[s], segmentPos, segmentSize)
      pos += segmentSize
    }
    return Bytes(digest.digest())
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // This matches any Bytes of the same size with identical content, whatever its segmentation.
    return if (other is Bytes &&
      other.size == size &&
      startsWith(other, size))
      true
    else
      false
  }

  override fun hashCode(): Int {
    // A cached value of 0 means the hash has not been computed yet.
    var result = cachedHash
    if (result != 0) return result
    result = 1
    var s = 0
    var pos = 0
    val segmentCount = segments.size
    while (s < segmentCount) {
      val segment = segments[s]
      val segmentPos = directory[segmentCount + s]
      val nextSegmentOffset = directory[s]
      val segmentSize = nextSegmentOffset - pos
      s++
      var i = segmentPos
      val limit = segmentPos + segmentSize
      while (i < limit) {
        // Bytes are folded in logical order, so segment boundaries do not affect the result.
        result = 31 * result + segment[i]
        i++
      }
      pos = nextSegmentOffset
    }
    return result.also { cachedHash = it }
  }

  override fun base64(): String = toBytes().base64()

  override fun hex(): String = toBytes().hex()

  fun toBytes(): Bytes = Bytes(toByteArray())
  override fun write(buffer: Buffer, byteCount: Int) {
    // No bytes are copied here: each piece of the first byteCount bytes becomes a new Segment over
    // the existing array. With the example directory and byteCount 5, this appends A[2..5) and
    // then B[0..2).
    var s = CoroutineResults.segment(this, 0)
    var pos = 0
    while (pos < byteCount) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val segmentSize = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val length = minOf(byteCount, segmentOffset + segmentSize) - pos
      val newSegmentOffset = pos - segmentOffset + segmentPos
      val segment = Segment(segments[s], newSegmentOffset, newSegmentOffset + length, true)
      val head = buffer.head
      if (head == null) {
        // The first segment forms a circular list on its own.
        segment.prev = segment
        segment.next = segment
        buffer.head = segment
      } else {
        // head.prev is the tail of the circular list, so push appends the new segment after it.
        head.prev!!.push(segment)
      }
      pos += length
      s++
    }
    buffer.size += byteCount.toLong()
  }

  fun toByteArray(): ByteArray {
    val result = ByteArray(size)
    var resultOffset = 0
    var pos = 0
    val segmentCount = segments.size
    for (s in 0 until segmentCount) {
      val segmentPos = directory[segmentCount + s]
      val segmentSize = directory[s] - pos
      segments[s].copyInto(
        destination = result,
        destinationOffset = resultOffset,
        startIndex = segmentPos,
        endIndex = segmentPos + segmentSize
      )
      resultOffset += segmentSize
      pos += segmentSize
    }
    return result
  }

  /**
   * This returns a freshly allocated copy, so changing it does not alter the segments.
   */
  override fun internalArray(): ByteArray = toByteArray()

  override fun toString(): String = toBytes().toString()
  override fun toAsciiLowercase(): Bytes = toBytes().toAsciiLowercase()


  override fun get(index: Int): Byte {
    // The index is bounds-checked against size first. Index 4 in the example falls in segment 1 at
    // offset 3, which reads B[4-3+0] = B[1].
    CoroutineResults.checkOffsetAndCount(directory[segments.size - 1].toLong(), index.toLong(), 1L)
    val segment = CoroutineResults.segment(this, index)
    val segmentOffset = if (segment == 0) 0 else directory[segment - 1]
    val segmentPos = directory[segments.size + segment]
    return segments[segment][index - segmentOffset + segmentPos]
  }

  override fun rangeEquals(
    offset: Int,
    other: ByteArray,
    otherOffset: Int,
    byteCount: Int,
  ): Boolean {
    // An invalid range returns false instead of throwing.
    if (offset < 0 ||
      offset > size - byteCount ||
      otherOffset < 0 ||
      otherOffset > other.size - byteCount
    ) {
      return false
    }

    var pos = offset
    var otherPos = otherOffset
    val endOffset = offset + byteCount
    var s = CoroutineResults.segment(this, offset)
    while (pos < endOffset) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val sizeInSegment = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      // Each pass compares at most the remainder of the current segment and stops at endOffset.
      val passSizeInSegment = minOf(endOffset, segmentOffset + sizeInSegment) - pos
      if (!CoroutineResults.arrayRangeEquals(
          segments[s],
          pos - segmentOffset + segmentPos,
          other,
          otherPos,
          passSizeInSegment
        )
      ) {
        return false
      }

      otherPos += passSizeInSegment
      pos += passSizeInSegment
      s++
    }
    return true
  }

  override fun startsWith(other: Bytes, byteCount: Int): Boolean {
    // A prefix longer than this string cannot match.
    if (size - byteCount < 0) return false
    var pos = 0
    var otherPos = 0
    var s = CoroutineResults.segment(this, 0)
    while (pos < byteCount) {
      val segmentOffset = if (s == 0) 0 else directory[s - 1]
      val sizeInSegment = directory[s] - segmentOffset
      val segmentPos = directory[segments.size + s]
      val passSizeInSegment = minOf(byteCount, segmentOffset + sizeInSegment) - pos
      // Delegating to other.rangeEquals lets other be any Bytes type.
      if (!other.rangeEquals(
          otherPos,
          segments[s],
          pos - segmentOffset + segmentPos,
          passSizeInSegment
        )
      ) {
        return false
      }

      otherPos += passSizeInSegment
      pos += passSizeInSegment
      s++
    }
    return true
  }
}
