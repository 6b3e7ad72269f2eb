/*
 * Gathers unrelated handlers in one class: reading and writing the preferences proto, JSON codecs
 * for method calls and result envelopes, no-op bitmap cache hooks, metadata decoder selection by
 * MIME type, file delete and rename helpers, and extractor-output stubs that reject use. The int
 * type set at construction changes behavior only in onMethodCall and toString. The preference and
 * file helpers rethrow any checked exception unchecked through sneakyThrow.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.protobuf.CodedOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public final class MultiHandler implements EnvelopeCodec, MethodCallCodec, BitmapCacheOps, StacktraceEnvelopeEncoder, ExtractorSink, DecoderFactory {
    /**
     * Prebuilt shared instances for type codes 1 to 14 except 11; they differ only in their type
     * field.
     */
    public static final MultiHandler TYPE_1 = new MultiHandler(1);
    public static final MultiHandler TYPE_10 = new MultiHandler(10);
    public static final MultiHandler TYPE_12 = new MultiHandler(12);
    public static final MultiHandler TYPE_13 = new MultiHandler(13);
    public static final MultiHandler TYPE_14 = new MultiHandler(14);
    public static final MultiHandler TYPE_2 = new MultiHandler(2);
    public static final MultiHandler TYPE_3 = new MultiHandler(3);
    public static final MultiHandler TYPE_4 = new MultiHandler(4);
    public static final MultiHandler TYPE_5 = new MultiHandler(5);
    public static final MultiHandler TYPE_6 = new MultiHandler(6);
    public static final MultiHandler TYPE_7 = new MultiHandler(7);
    public static final MultiHandler TYPE_8 = new MultiHandler(8);
    public static final MultiHandler TYPE_9 = new MultiHandler(9);
    /**
     * Read only by onMethodCall and toString; every other method ignores it.
     */
    public final int type;

    /**
     * Construction from a binding always gives type 24, and the binding is not kept.
     */
    public MultiHandler(PluginBinding binding) {
        this.type = 24;
    }

    /**
     * Looks up a fixed bitrate for an encoding code, and several codes share a value: 8 and 30
     * give 2250000, 6 and 18 give 768000. Codes 13, 19 and any unlisted code go to
     * Failures.illegalArgument, and 0 is returned only if that call returns.
     */
    public static int getBitrateForType(int encoding) {
        switch (encoding) {
            case 5:
                return 80000;
            case 8:
            case 30:
                return 2250000;
            case 7:
                return 192000;
            case 9:
                return 40000;
            case 10:
                return 100000;
            case 11:
                return 16000;
            case 12:
                return 7000;
            case 13:
            case 19:
            default:
                Failures.illegalArgument();
                return 0;
            case 14:
                return 3062500;
            case 15:
                return 8000;
            case 16:
                return 256000;
            case 17:
                return 336000;
            case 6:
            case 18:
                return 768000;
            case 20:
                return 63750;
        }
    }

    private final void handleMethodCall(MethodInvocation invocation, ResultCallback result) {
    }

    /**
     * Parses a preferences proto from the stream. Each entry's value case maps through
     * ValueCaseMappings to kind 1 to 8: boolean, float, double, int, long, string, string set or
     * bytes. The value is then stored under a PrefKey with the entry's name. A parse error, a case
     * code of 0, or kind 9 becomes PrefsCorruptionException, and an unmapped kind becomes
     * NoMatchingBranchException. Any throwable leaves unchecked.
     */
    public static MutablePrefs readPreferences(FileInputStream fileInputStream) {
        try {
            PrefMapProto prefMap;
            try {
                prefMap = PrefMapProto.parseFrom(fileInputStream);
            } catch (ProtoParseException e) {
                throw new PrefsCorruptionException("Unable to parse preferences proto.", e);
            }
            MutablePrefs prefs = new MutablePrefs(1, false);
            prefs.checkNotFrozen();
            Map preferencesMap = prefMap.getPreferencesMap();
            for (Map.Entry entry : (Set<Map.Entry>) preferencesMap.entrySet()) {
                String key = (String) entry.getKey();
                PrefValueProto value = (PrefValueProto) entry.getValue();
                int caseCode = value.getValueCaseCode();
                // Case code 0 means no value is set and maps straight to -1; any other code goes
                // through caseOrdinal into the CASES table.
                int valueCase = caseCode == 0 ? -1 : ValueCaseMappings.CASES[TextHelpers.caseOrdinal(caseCode)];
                if (valueCase == -1) {
                    throw new PrefsCorruptionException("Value case is null.", null);
                } else if (valueCase == 1) {
                    prefs.setUnchecked(new PrefKey(key), value.getBoolean());
                } else if (valueCase == 2) {
                    prefs.setUnchecked(new PrefKey(key), value.getFloat());
                } else if (valueCase == 3) {
                    prefs.setUnchecked(new PrefKey(key), value.getDouble());
                } else if (valueCase == 4) {
                    prefs.setUnchecked(new PrefKey(key), value.getInteger());
                } else if (valueCase == 5) {
                    prefs.setUnchecked(new PrefKey(key), value.getLong());
                } else if (valueCase == 6) {
                    prefs.setUnchecked(new PrefKey(key), value.getString());
                } else if (valueCase == 7) {
                    prefs.setUnchecked(new PrefKey(key), CollectionHelpers.toSet(value.getStringSet().getStringsList()));
                } else if (valueCase == 8) {
                    ByteChunk chunk = value.getBytes();
                    int size = chunk.size();
                    byte[] bytes;
                    // An empty chunk shares ProtoInternal.EMPTY_BYTE_ARRAY instead of allocating;
                    // otherwise exactly size bytes are copied out.
                    if (size == 0) {
                        bytes = ProtoInternal.EMPTY_BYTE_ARRAY;
                    } else {
                        bytes = new byte[size];
                        chunk.copyBytes(size, bytes);
                    }
                    prefs.setUnchecked(new PrefKey(key), bytes);
                } else if (valueCase == 9) {
                    throw new PrefsCorruptionException("Value not set.", null);
                } else {
                    throw new NoMatchingBranchException();
                }
            }
            // The collected entries are copied into a LinkedHashMap in asMap's iteration order.
            // They are wrapped in a new MutablePrefs built with true, where the working one used
            // false.
            Map result = prefs.asMap();
            return new MutablePrefs(new LinkedHashMap(result), true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mirrors readPreferences. Each value becomes a PrefValueProto case chosen by its runtime type
     * and is put under the key's name in one PrefMapProto. That message is then serialized to the
     * sink through a buffered coded output.
     */
    public static void writePreferences(Object obj, OutputSink sink) throws IOException {
        Map map = ((Prefs) obj).asMap();
        ProtoBuilder builder = PrefMapProto.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PrefKey key = (PrefKey) entry.getKey();
            Object value = entry.getValue();
            String name = key.name;
            PrefValueProto protoValue;
            // Every branch calls copyOnWrite, then the setter on builder.instance, then build. A
            // new value type should keep that order.
            if (value instanceof Boolean) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                boolean booleanValue = (Boolean) value;
                valueBuilder.copyOnWrite();
                PrefValueProto.setBoolean((PrefValueProto) valueBuilder.instance, booleanValue);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof Float) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                float floatValue = ((Number) value).floatValue();
                valueBuilder.copyOnWrite();
                PrefValueProto.setFloat((PrefValueProto) valueBuilder.instance, floatValue);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof Double) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                valueBuilder.copyOnWrite();
                PrefValueProto.setDouble((PrefValueProto) valueBuilder.instance, doubleValue);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof Integer) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                int intValue = ((Number) value).intValue();
                valueBuilder.copyOnWrite();
                PrefValueProto.setInteger((PrefValueProto) valueBuilder.instance, intValue);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof Long) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                long longValue = ((Number) value).longValue();
                valueBuilder.copyOnWrite();
                PrefValueProto.setLong((PrefValueProto) valueBuilder.instance, longValue);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof String) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                String text = (String) value;
                valueBuilder.copyOnWrite();
                PrefValueProto.setString((PrefValueProto) valueBuilder.instance, text);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof Set) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                ProtoBuilder setBuilder = StringSetProto.newBuilder();
                Set set = (Set) value;
                setBuilder.copyOnWrite();
                StringSetProto.addAllStrings((StringSetProto) setBuilder.instance, set);
                valueBuilder.copyOnWrite();
                PrefValueProto.setStringSet((PrefValueProto) valueBuilder.instance, (StringSetProto) setBuilder.build());
                protoValue = (PrefValueProto) valueBuilder.build();
            } else if (value instanceof byte[]) {
                ProtoBuilder valueBuilder = PrefValueProto.newBuilder();
                byte[] bytes = (byte[]) value;
                // The whole array, from offset 0 for its full length, goes into a ByteChunk.
                ByteChunk chunk = ByteChunk.copyFrom(0, bytes, bytes.length);
                valueBuilder.copyOnWrite();
                PrefValueProto.setBytes((PrefValueProto) valueBuilder.instance, chunk);
                protoValue = (PrefValueProto) valueBuilder.build();
            } else {
                // An unsupported type aborts the write before the output is created, so nothing
                // reaches the sink.
                Errors.throwIllegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                return;
            }
            builder.copyOnWrite();
            PrefMapProto.mutablePreferencesMap((PrefMapProto) builder.instance).put(name, protoValue);
        }
        ProtoMessage message = builder.build();
        int serializedSize = message.getSerializedSize(null);
        // The buffer is the message size capped at 4096. A 10000-byte message streams through a
        // 4096-byte buffer; a 300-byte message uses 300.
        if (serializedSize > CodedOutputStream.DEFAULT_BUFFER_SIZE) {
            serializedSize = CodedOutputStream.DEFAULT_BUFFER_SIZE;
        }
        StreamCodedOutput output = new StreamCodedOutput(sink, serializedSize);
        message.writeTo(output);
        // Bytes left in the buffer are flushed at the end; an empty buffer adds nothing.
        if (output.position > 0) {
            output.flushBuffer();
        }
    }

    /**
     * The bitmap cache hooks store nothing: trimMemory, setValid and set do nothing, and decrement
     * reports false.
     */
    @Override
    public void trimMemory(int level) {
    }

    @Override
    public void setValid(CacheEntry cacheEntry, boolean valid) {
    }

    /**
     * Decodes UTF-8 JSON of the form {"method": name, "args": value}, where a JSON null args
     * becomes Java null. A missing or non-string method, or input that is not an object, gives
     * IllegalArgumentException. A null buffer decodes to null and is then rejected as an invalid
     * call.
     */
    @Override
    public MethodInvocation decodeMethodCall(ByteBuffer byteBuffer) {
        Object decoded;
        if (byteBuffer == null) {
            decoded = null;
        } else {
            try {
                JSONTokener tokener = new JSONTokener(Utf8Codec.decode(byteBuffer));
                Object nextValue = tokener.nextValue();
                // The buffer must hold exactly one JSON value, so trailing text as in {}{} is
                // rejected.
                if (!tokener.more()) {
                    decoded = nextValue;
                } else {
                    throw new IllegalArgumentException("Invalid JSON");
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        }
        try {
            if (decoded instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) decoded;
                Object method = jsonObject.get("method");
                Object arguments = jsonObject.opt("args");
                if (arguments == JSONObject.NULL) {
                    arguments = null;
                }
                if (method instanceof String) {
                    return new MethodInvocation((String) method, arguments);
                }
            }
            throw new IllegalArgumentException("Invalid method call: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /**
     * Builds the same {"method", "args"} object with args wrapped by wrapJson, then encodes its
     * JSON text as UTF-8. A bare string result would be quoted first.
     */
    @Override
    public ByteBuffer encodeMethodCall(MethodInvocation invocation) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("method", invocation.method);
            jsonObject.put("args", MiscUtils.wrapJson(invocation.arguments));
            Object wrapped = MiscUtils.wrapJson(jsonObject);
            if (wrapped instanceof String) {
                return Utf8Codec.encode(JSONObject.quote((String) wrapped));
            }
            return Utf8Codec.encode(wrapped.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    /**
     * Every lookup misses with null.
     */
    @Override
    public CachedValue get(CacheKey key) {
        return null;
    }

    /**
     * A success envelope is a one-element array [result], which decodeEnvelope recognizes by its
     * length of 1.
     */
    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        JSONArray array = new JSONArray().put(MiscUtils.wrapJson(result));
        if (array == null) {
            return null;
        }
        Object wrapped = MiscUtils.wrapJson(array);
        if (wrapped instanceof String) {
            return Utf8Codec.encode(JSONObject.quote((String) wrapped));
        }
        return Utf8Codec.encode(wrapped.toString());
    }

    /**
     * This error form is a four-element array: "error", the code, a JSON null and the message.
     */
    @Override
    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage) {
        JSONArray array = new JSONArray().put("error").put(MiscUtils.wrapJson(errorCode)).put(JSONObject.NULL).put(MiscUtils.wrapJson(errorMessage));
        if (array == null) {
            return null;
        }
        Object wrapped = MiscUtils.wrapJson(array);
        if (wrapped instanceof String) {
            return Utf8Codec.encode(JSONObject.quote((String) wrapped));
        }
        return Utf8Codec.encode(wrapped.toString());
    }

    /**
     * This form is the three-element array [code, message, details] that decodeEnvelope turns into
     * an EnvelopeException.
     */
    @Override
    public ByteBuffer encodeErrorEnvelopeWithStacktrace(String errorCode, String errorMessage, Object details) {
        JSONArray array = new JSONArray().put(errorCode).put(MiscUtils.wrapJson(errorMessage)).put(MiscUtils.wrapJson(details));
        if (array == null) {
            return null;
        }
        Object wrapped = MiscUtils.wrapJson(array);
        if (wrapped instanceof String) {
            return Utf8Codec.encode(JSONObject.quote((String) wrapped));
        }
        return Utf8Codec.encode(wrapped.toString());
    }

    /**
     * A one-element array returns its result, with JSON null read as null. A three-element array
     * with a string code and a string or null message throws EnvelopeException; for example ["E1",
     * null, {"k":1}] carries code E1, no message and that object as details. Any other shape gives
     * IllegalArgumentException.
     */
    @Override
    public Object decodeEnvelope(ByteBuffer byteBuffer) {
        Object decoded;
        try {
            JSONTokener tokener = new JSONTokener(Utf8Codec.decode(byteBuffer));
            decoded = tokener.nextValue();
            if (tokener.more()) {
                throw new IllegalArgumentException("Invalid JSON");
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
        try {
            if (decoded instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) decoded;
                if (jsonArray.length() == 1) {
                    Object result = jsonArray.opt(0);
                    if (result == JSONObject.NULL) {
                        return null;
                    }
                    return result;
                }
                if (jsonArray.length() == 3) {
                    Object code = jsonArray.get(0);
                    Object message = jsonArray.opt(1);
                    if (message == JSONObject.NULL) {
                        message = null;
                    }
                    Object rawDetails = jsonArray.opt(2);
                    Object details = rawDetails != JSONObject.NULL ? rawDetails : null;
                    if (code instanceof String && (message == null || message instanceof String)) {
                        throw new EnvelopeException((String) code, (String) message, details);
                    }
                }
            }
            throw new IllegalArgumentException("Invalid envelope: " + decoded);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid JSON", e);
        }
    }

    @Override
    public boolean decrement(CacheEntry cacheEntry) {
        return false;
    }

    @Override
    public void set(CacheKey key, Bitmap bitmap, boolean sampled) {
    }

    /**
     * Picks a metadata decoder from the sample MIME type; the accepted types are the same five
     * that supportsFormat checks. A null or unknown type goes to Errors.throwIllegalArgument, and
     * null is returned only if that call returns.
     */
    public MetadataParser createDecoder(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/x-icy":
                    return new IcyMetadataDecoder();
                case "application/id3":
                    return new Id3MetadataDecoder();
                case "application/vnd.dvb.ait":
                    return new AitDecoder();
                case "application/x-scte35":
                    return new Scte35Decoder();
                case "application/x-emsg":
                    return new EmsgDecoder();
            }
        }
        Errors.throwIllegalArgument(TextHelpers.concat("Attempted to create decoder for unsupported MIME type: ", mimeType));
        return null;
    }

    /**
     * A failed delete counts as an error only if the file still exists, so deleting a missing file
     * passes.
     */
    public void deleteFile(File file) {
        if (!file.delete() && file.exists()) {
            FileErrors.fail(file, "failed to delete ");
        }
    }

    /**
     * Empties a directory depth first: each subdirectory is emptied before it is deleted, while
     * the starting directory itself stays. listFiles gives null for a path that is not a readable
     * directory, which is reported through FileErrors.fail. After the first child that cannot be
     * deleted is reported, the loop goes no further.
     */
    public void deleteRecursively(File file) {
        File[] listFiles = file.listFiles();
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }
                if (!child.delete()) {
                    FileErrors.fail(child, "failed to delete ");
                    break;
                }
            }
            return;
        }
        FileErrors.fail(file, "not a readable directory: ");
    }

    /**
     * Only type 17 answers, with a null success; every other type does nothing.
     */
    @Override
    public void onMethodCall(MethodInvocation invocation, ResultCallback result) {
        if (this.type == 17) {
            ((ChannelResult) result).success(null);
        }
    }

    /**
     * Any existing target is removed first, then the source is renamed. A false result from
     * renameTo becomes an IOException that is rethrown unchecked.
     */
    public void renameFile(File source, File target) {
        try {
            deleteFile(target);
            if (!source.renameTo(target)) {
                throw new IOException("failed to rename " + source + " to " + target);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts exactly the MIME types createDecoder can build; a null type is unsupported.
     */
    public boolean supportsFormat(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        return "application/id3".equals(mimeType) || "application/x-emsg".equals(mimeType) || "application/x-scte35".equals(mimeType) || "application/x-icy".equals(mimeType) || "application/vnd.dvb.ait".equals(mimeType);
    }

    /**
     * The extractor-output methods reject every call with UnsupportedOperationException.
     */
    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    /**
     * Type 10 returns a fixed class name; every other type uses Object's default.
     */
    @Override
    public String toString() {
        if (this.type != 10) {
            return super.toString();
        }
        return "coil.transition.NoneTransition";
    }

    /**
     * Passes on the value of a PrimarySource or SecondarySource; any other source is ignored and
     * the sink is not called.
     */
    public void forwardValue(ValueSink sink, Source source) {
        if (source instanceof PrimarySource) {
            sink.accept(((PrimarySource) source).value);
        } else if (source instanceof SecondarySource) {
            sink.accept(((SecondarySource) source).value);
        }
    }

    @Override
    public TrackWriter track(int id, int trackType) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekPoints seekPoints) {
        throw new UnsupportedOperationException();
    }

    public MultiHandler(int type) {
        this.type = type;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable leaves unchanged. Callers write throw
        // sneakyThrow(e) only so the statement reads as a throw, because this method never
        // returns.
        throw (T) thrown;
    }
}
