/*
 * message PreferenceMap { map<string, Value> preferences = 1; }
 * Each map entry is a nested message with key = 1 and value = 2. Unknown fields are skipped.
 */
package unnamed;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds a map from preference names to value messages and converts it to and from protobuf wire
 * format. parseFrom reads each field-1 record as an embedded entry with the key in field 1 and the
 * value in field 2. writeFields writes each map entry back in that same shape.
 * mutablePreferencesMap exposes the live, writable map, while getPreferencesMap gives a read-only
 * view of it.
 */
public final class PrefMapProto extends ProtoMessage {
    private final Map preferences = new LinkedHashMap();

    public static ProtoBuilder newBuilder() {
        return new ProtoBuilder(new PrefMapProto());
    }

    public static Map mutablePreferencesMap(PrefMapProto instance) {
        return instance.preferences;
    }

    public Map getPreferencesMap() {
        return Collections.unmodifiableMap(this.preferences);
    }

    public static PrefMapProto parseFrom(InputStream stream) throws ProtoParseException {
        try {
            CodedInputStream input = CodedInputStream.newInstance(stream);
            PrefMapProto message = new PrefMapProto();
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // Tag 10 is field 1 with wire type 2, since 1 << 3 | 2 = 10; any other field is
                // skipped.
                if (tag != 10) {
                    input.skipField(tag);
                    continue;
                }
                // The entry's bytes are read whole and parsed on a stream of their own, so the
                // inner loop ends at the entry's end, where readTag returns 0.
                CodedInputStream entry = CodedInputStream.newInstance(input.readByteArray());
                // An entry that lacks a key or a value keeps these defaults: an empty name, or a
                // value with no case set.
                String key = "";
                PrefValueProto value = new PrefValueProto();
                for (int entryTag = entry.readTag(); entryTag != 0; entryTag = entry.readTag()) {
                    if (entryTag == 10) {
                        key = entry.readStringRequireUtf8();
                    } else if (entryTag == 18) {
                        value = PrefValueProto.parse(CodedInputStream.newInstance(entry.readByteArray()));
                    } else {
                        entry.skipField(entryTag);
                    }
                }
                // A key that repeats replaces the earlier value but keeps the position where it
                // was first inserted, as LinkedHashMap does.
                message.preferences.put(key, value);
            }
            return message;
        } catch (IOException e) {
            // Malformed input and read failures both surface as ProtoParseException.
            throw new ProtoParseException(e);
        }
    }

    @Override
    void writeFields(CodedOutputStream output) throws IOException {
        for (Map.Entry entry : (Set<Map.Entry>) this.preferences.entrySet()) {
            String key = (String) entry.getKey();
            // The value is encoded first because its length is needed for the entry's length
            // prefix.
            byte[] value = ((ProtoMessage) entry.getValue()).toByteArray();
            output.writeTag(1, WireFormat.WIRETYPE_LENGTH_DELIMITED);
            // The prefix is the encoded size of both inner fields, tags included, so a reader can
            // bound the entry before reading it.
            output.writeUInt32NoTag(CodedOutputStream.computeStringSize(1, key) + CodedOutputStream.computeByteArraySize(2, value));
            output.writeString(1, key);
            output.writeByteArray(2, value);
        }
    }

    @Override
    ProtoMessage copy() {
        PrefMapProto copy = new PrefMapProto();
        // The copy has its own map but shares the value messages by reference.
        copy.preferences.putAll(this.preferences);
        return copy;
    }
}
