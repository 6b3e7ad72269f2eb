/*
 * message Value { oneof value { bool boolean = 1; float float = 2; int32 integer = 3;
 *     int64 long = 4; string string = 5; StringSet string_set = 6; double double = 7;
 *     bytes bytes = 8; } }
 * The value case is the field number of the value that is set, or 0 when none is.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;

/**
 * Holds one preference value as a tagged union: valueCase records which of the eight kinds is set,
 * and value holds it boxed. The static setters change both fields together, so setting one kind
 * replaces any other. A getter casts value, so asking for a kind that is not set throws
 * ClassCastException, and a primitive getter throws NullPointerException when nothing is set.
 * parse keeps the last value field it reads, and writeFields writes only the field that valueCase
 * names, or nothing when it is 0.
 */
public final class PrefValueProto extends ProtoMessage {
    private int valueCase;
    private Object value;

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new PrefValueProto());
    }

    /**
     * The only place where both fields change, so valueCase always matches the kind of value.
     */
    private static void set(PrefValueProto instance, int valueCase, Object value) {
        instance.valueCase = valueCase;
        instance.value = value;
    }

    public static void setBoolean(PrefValueProto instance, boolean value) {
        set(instance, 1, value);
    }

    public static void setFloat(PrefValueProto instance, float value) {
        set(instance, 2, value);
    }

    public static void setInteger(PrefValueProto instance, int value) {
        set(instance, 3, value);
    }

    public static void setLong(PrefValueProto instance, long value) {
        set(instance, 4, value);
    }

    public static void setString(PrefValueProto instance, String value) {
        set(instance, 5, value);
    }

    public static void setStringSet(PrefValueProto instance, StringSetProto value) {
        set(instance, 6, value);
    }

    public static void setDouble(PrefValueProto instance, double value) {
        set(instance, 7, value);
    }

    public static void setBytes(PrefValueProto instance, ByteChunk value) {
        set(instance, 8, value);
    }

    /**
     * Returns 0 when no value is set; otherwise 1 to 8, the field number of the kind that is set.
     */
    public int getValueCaseCode() {
        return this.valueCase;
    }

    public boolean getBoolean() {
        return (Boolean) this.value;
    }

    public float getFloat() {
        return (Float) this.value;
    }

    public int getInteger() {
        return (Integer) this.value;
    }

    public long getLong() {
        return (Long) this.value;
    }

    public String getString() {
        return (String) this.value;
    }

    public StringSetProto getStringSet() {
        return (StringSetProto) this.value;
    }

    public double getDouble() {
        return (Double) this.value;
    }

    public ByteChunk getBytes() {
        return (ByteChunk) this.value;
    }

    static PrefValueProto parse(CodedInputStream input) throws IOException {
        PrefValueProto message = new PrefValueProto();
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            // A tag is the field number shifted left by 3, or'ed with the wire type.
            switch (tag) {
                // Tag 8 is field 1 as a varint: 1 << 3 | 0.
                case 8:
                    setBoolean(message, input.readBool());
                    break;
                // Tag 21 is field 2 as a fixed 32-bit value: 2 << 3 | 5.
                case 21:
                    setFloat(message, input.readFloat());
                    break;
                case 24:
                    setInteger(message, input.readInt32());
                    break;
                case 32:
                    setLong(message, input.readInt64());
                    break;
                case 42:
                    setString(message, input.readStringRequireUtf8());
                    break;
                // Field 6 is an embedded message whose bytes are parsed on their own stream, so
                // the string set's loop stops at their end.
                case 50:
                    setStringSet(message, StringSetProto.parse(CodedInputStream.newInstance(input.readByteArray())));
                    break;
                // Tag 57 is field 7 as a fixed 64-bit value: 7 << 3 | 1.
                case 57:
                    setDouble(message, input.readDouble());
                    break;
                case 66:
                    byte[] bytes = input.readByteArray();
                    // copyFrom copies the whole array into the chunk.
                    setBytes(message, ByteChunk.copyFrom(0, bytes, bytes.length));
                    break;
                default:
                    // Unknown fields are skipped; when several value fields appear, each replaces
                    // the last, so the final one decides the case.
                    input.skipField(tag);
                    break;
            }
        }
        return message;
    }

    @Override
    void writeFields(CodedOutputStream output) throws IOException {
        // When valueCase is 0 no branch matches, so an empty Value encodes to zero bytes.
        switch (this.valueCase) {
            case 1:
                output.writeBool(1, (Boolean) this.value);
                break;
            case 2:
                output.writeFloat(2, (Float) this.value);
                break;
            case 3:
                output.writeInt32(3, (Integer) this.value);
                break;
            case 4:
                output.writeInt64(4, (Long) this.value);
                break;
            case 5:
                output.writeString(5, (String) this.value);
                break;
            case 6:
                // The string set is encoded first, then written as a length-delimited field 6.
                output.writeByteArray(6, ((StringSetProto) this.value).toByteArray());
                break;
            case 7:
                output.writeDouble(7, (Double) this.value);
                break;
            case 8:
                // The chunk's own array is written, with no further copy.
                output.writeByteArray(8, ((ByteChunk) this.value).bytes);
                break;
        }
    }

    @Override
    ProtoMessage copy() {
        PrefValueProto copy = new PrefValueProto();
        set(copy, this.valueCase, this.value);
        return copy;
    }
}
