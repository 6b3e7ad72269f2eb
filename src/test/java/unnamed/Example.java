/*
 * The README's example, not a test: a caller of the library on a plain JVM. Run it with
 * mvn -B -q test-compile exec:java
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Example {
    public static void main(String[] args) throws Exception {
        Map source = new LinkedHashMap();
        source.put("a", 1);
        source.put("b", 2);
        // get("b") gives 2 and containsKey("c") gives false, and the printed map follows the
        // source's insertion order.
        RegularImmutableMap map = RegularImmutableMap.copyOf(source);
        System.out.println("map " + map + ", get(b) = " + map.get("b") + ", containsKey(c) = " + map.containsKey("c"));

        Map values = new LinkedHashMap();
        values.put(new PrefKey("volume"), 0.5f);
        values.put(new PrefKey("tags"), Set.of("x"));
        // writePreferences hands its bytes to out::write. readPreferences then parses the file
        // back into a map keyed by PrefKey, covering a float and a string set.
        File file = File.createTempFile("prefs", ".pb");
        try (FileOutputStream out = new FileOutputStream(file)) {
            MultiHandler.writePreferences(new MutablePrefs(values, true), out::write);
        }
        try (FileInputStream in = new FileInputStream(file)) {
            for (Map.Entry entry : (Set<Map.Entry>) MultiHandler.readPreferences(in).asMap().entrySet()) {
                System.out.println("preference " + ((PrefKey) entry.getKey()).name + " = " + entry.getValue());
            }
        }
        file.delete();

        MultiHandler handler = MultiHandler.TYPE_1;
        // Encoding and then decoding keeps the method name and the argument list.
        MethodInvocation call = handler.decodeMethodCall(handler.encodeMethodCall(new MethodInvocation("play", List.of(1, "two"))));
        System.out.println("method call " + call.method + " " + call.arguments);
        System.out.println("success envelope " + handler.decodeEnvelope(handler.encodeSuccessEnvelope("done")));
        // An error envelope gives no value. Instead, decoding throws an EnvelopeException that
        // carries the code, the message and the details.
        try {
            handler.decodeEnvelope(handler.encodeErrorEnvelopeWithStacktrace("E1", "failed", "at line 3"));
        } catch (EnvelopeException e) {
            System.out.println("error envelope " + e.code + " " + e.getMessage() + " " + e.details);
        }

        TrackFormat format = new TrackFormat();
        format.sampleMimeType = "application/id3";
        // createDecoder chooses the decoder class from sampleMimeType. MultiHandlerTest expects
        // Id3MetadataDecoder for this type.
        System.out.println("decoder for " + format.sampleMimeType + ": " + handler.createDecoder(format).getClass().getSimpleName());

        TaskManager manager = new TaskManager(
                instance -> System.out.println("host stops " + instance),
                error -> System.out.println("reported " + error.getMessage()));
        TaskEntry entry = new TaskEntry("player");
        // This step returns null, but AndroidPartsTest expects invoke to return UnitValue.INSTANCE
        // and to leave the entry in STOP.
        Object result = new StopTask(manager, entry, new RuntimeException("playback failed"), () -> {
            System.out.println("next step runs");
            return null;
        }, null).invoke();
        System.out.println("entry state " + entry.state + ", result " + result);
    }
}
