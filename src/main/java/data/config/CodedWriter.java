/*
 * Field writer that turns each typed field write into calls on a CodedOutput, encoding values in
 * the protocol buffer wire format. The constructor links the output back to this writer, so nested
 * messages and groups written through codec.writeTo reuse this same writer.
 */
package data.config;

import java.nio.charset.Charset;

public final class CodedWriter implements FieldWriter {
    public final CodedOutput output;

    public CodedWriter(CodedOutput codedOutput) {
        Charset charset = TextEncoding.UTF_8;
        this.output = codedOutput;
        codedOutput.writer = this;
    }

    public final void writeBool(int i, boolean z) {
        this.output.writeBool(i, z);
    }

    public final void writeBytes(int i, ByteSequence byteSequence) {
        this.output.writeBytes(i, byteSequence);
    }

    /**
     * Doubles and floats are written as their raw IEEE bits in fixed-width fields.
     */
    public final void writeDouble(int i, double d) {
        this.output.writeFixed64(i, Double.doubleToRawLongBits(d));
    }

    public final void writeFixed32(int i, int i2) {
        this.output.writeFixed32(i, i2);
    }

    public final void writeFixed64(int i, long j) {
        this.output.writeFixed64(i, j);
    }

    public final void writeFloat(int i, float f) {
        this.output.writeFixed32(i, Float.floatToRawIntBits(f));
    }

    public final void writeGroup(int i, Object obj, MessageCodec messageCodec) {
        CodedOutput codedOutput = this.output;
        SerializableMessage message = (SerializableMessage) obj;
        // A group sits between a start-group tag (wire type 3) and an end-group tag (wire type 4)
        // that share one field number.
        codedOutput.writeTag(i, 3);
        messageCodec.writeTo(message, codedOutput.writer);
        codedOutput.writeTag(i, 4);
    }

    public final void writeInt32(int i, int i2) {
        this.output.writeInt32(i, i2);
    }

    public final void writeInt64(int i, long j) {
        // int64 and uint64 use the same varint encoding on the wire.
        this.output.writeUInt64(i, j);
    }

    public final void writeMessage(int i, Object obj, MessageCodec messageCodec) {
        CodedOutput codedOutput = this.output;
        SerializableMessage message = (SerializableMessage) obj;
        // The output is assumed to be an ArrayCodedOutput; any other CodedOutput throws
        // ClassCastException.
        ArrayCodedOutput arrayOutput = (ArrayCodedOutput) codedOutput;
        // length-delimited wire type
        arrayOutput.writeUInt32NoTag(i << 3 | 2);
        BaseMessage baseMessage = (BaseMessage) message;
        int size = baseMessage.getMemoizedSize();
        // -1 means the size has not been computed yet. It is computed once and memoized on the
        // message, because the length prefix must be written before the body.
        if (size == -1) {
            size = messageCodec.getSerializedSize(baseMessage);
            baseMessage.setMemoizedSize(size);
        }
        arrayOutput.writeUInt32NoTag(size);
        messageCodec.writeTo(message, arrayOutput.writer);
    }

    public final void writeSFixed32(int i, int i2) {
        this.output.writeFixed32(i, i2);
    }

    public final void writeEnum(int i, int i2) {
        this.output.writeInt32(i, i2);
    }

    public final void writeSFixed64(int i, long j) {
        this.output.writeFixed64(i, j);
    }

    public final void writeSInt32(int i, int i2) {
        // ZigZag encoding maps signed values to small unsigned ones: 0 to 0, -1 to 1, 1 to 2, -2
        // to 3. For -2, the shift gives -1, doubling gives -4, and -1 xor -4 is 3.
        this.output.writeUInt32(i, (i2 >> 31) ^ (i2 + i2));
    }

    public final void writeSInt64(int i, long j) {
        this.output.writeUInt64(i, (j + j) ^ (j >> 63));
    }

    public final void writeUInt32(int i, int i2) {
        this.output.writeUInt32(i, i2);
    }

    public final void writeUInt64(int i, long j) {
        this.output.writeUInt64(i, j);
    }
}
