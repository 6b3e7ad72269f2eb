/*
 * message StringSet { repeated string strings = 1; }
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.IOException;
import java.util.Collection;

/**
 * Holds an ordered list of strings and converts it to and from protobuf wire format, one field-1
 * string per element. Order and duplicates are kept as given.
 */
public final class StringSetProto extends ProtoMessage {
    private final ProtoList strings = new ProtoList();

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new StringSetProto());
    }

    public static void addAllStrings(StringSetProto instance, Collection values) {
        // Appends in the collection's iteration order; no duplicates are removed.
        instance.strings.addAll(values);
    }

    public ProtoList getStringsList() {
        // Returns the live list, so changes made through it change this message.
        return this.strings;
    }

    static StringSetProto parse(CodedInputStream input) throws IOException {
        StringSetProto message = new StringSetProto();
        for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
            // Tag 10 is field 1, length-delimited; each occurrence appends one string, and any
            // other field is skipped.
            if (tag == 10) {
                message.strings.add(input.readStringRequireUtf8());
            } else {
                input.skipField(tag);
            }
        }
        return message;
    }

    @Override
    void writeFields(CodedOutputStream output) throws IOException {
        for (Object string : this.strings) {
            output.writeString(1, (String) string);
        }
    }

    @Override
    ProtoMessage copy() {
        StringSetProto copy = new StringSetProto();
        // The copy gets a list of its own that holds the same strings.
        copy.strings.addAll(this.strings);
        return copy;
    }
}
