/*
 * Tests MultiHandler. The tests cover its JSON method-call and envelope codec over UTF-8
 * ByteBuffers, the choice of decoder by MIME type, and recursive deletion and renaming of files.
 * They also cover the bitrate table, method-call answers and toString that depend on the instance,
 * and forwardValue. Most tests use the shared TYPE_1 instance held in handler.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MultiHandlerTest {
    private final MultiHandler handler = MultiHandler.TYPE_1;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void methodCallRoundTripsAndBadCallsAreRejected() throws Exception {
        // Map arguments come back as a JSONObject, so they are read with getInt rather than
        // compared to the map.
        MethodInvocation call = handler.decodeMethodCall(handler.encodeMethodCall(new MethodInvocation("seek", Map.of("to", 3))));
        assertEquals("seek", call.method);
        assertEquals(3, ((JSONObject) call.arguments).getInt("to"));
        assertNull(handler.decodeMethodCall(handler.encodeMethodCall(new MethodInvocation("stop", null))).arguments);
        // Each input is the assertion message, so a failure names it. The inputs are broken JSON,
        // two objects in a row, a missing or non-string method, and a top-level array.
        for (String text : new String[] {"{", "{}{}", "{\"args\":1}", "{\"method\":1}", "[]"}) {
            assertThrows(text, IllegalArgumentException.class, () -> handler.decodeMethodCall(Utf8Codec.encode(text)));
        }
        // A null buffer is expected to give IllegalArgumentException, like a malformed one.
        assertThrows(IllegalArgumentException.class, () -> handler.decodeMethodCall(null));
    }

    @Test
    public void envelopesCarryResultsAndErrors() {
        assertEquals("done", handler.decodeEnvelope(handler.encodeSuccessEnvelope("done")));
        assertNull(handler.decodeEnvelope(handler.encodeSuccessEnvelope(null)));
        // A null message stays null in getMessage, and the stack trace text becomes details.
        EnvelopeException error = assertThrows(EnvelopeException.class,
                () -> handler.decodeEnvelope(handler.encodeErrorEnvelopeWithStacktrace("E1", null, "trace")));
        assertEquals("E1", error.code);
        assertNull(error.getMessage());
        assertEquals("trace", error.details);
        // encodeErrorEnvelope writes a JSON array whose fourth element is its second argument,
        // after a null.
        assertEquals("[\"error\",\"E2\",null,\"failed\"]", Utf8Codec.decode(handler.encodeErrorEnvelope("E2", "failed")));
        // Neither a two-element array nor an array followed by another value decodes as an
        // envelope.
        assertThrows(IllegalArgumentException.class, () -> handler.decodeEnvelope(Utf8Codec.encode("[1,2]")));
        assertThrows(IllegalArgumentException.class, () -> handler.decodeEnvelope(Utf8Codec.encode("[1] 2")));
    }

    @Test
    public void decoderIsPickedByMimeType() {
        Map<String, Class> decoders = Map.of("application/x-icy", IcyMetadataDecoder.class,
                "application/id3", Id3MetadataDecoder.class, "application/vnd.dvb.ait", AitDecoder.class,
                "application/x-scte35", Scte35Decoder.class, "application/x-emsg", EmsgDecoder.class);
        TrackFormat format = new TrackFormat();
        for (Map.Entry<String, Class> entry : decoders.entrySet()) {
            format.sampleMimeType = entry.getKey();
            assertTrue(handler.supportsFormat(format));
            // Each of the five MIME types must be supported and must give exactly its mapped
            // decoder class.
            assertEquals(entry.getValue(), handler.createDecoder(format).getClass());
        }
        format.sampleMimeType = "video/mp4";
        assertFalse(handler.supportsFormat(format));
        // For an unsupported type, the error message ends with the MIME type.
        assertTrue(assertThrows(IllegalArgumentException.class, () -> handler.createDecoder(format)).getMessage().endsWith("video/mp4"));
    }

    @Test
    public void filesAreDeletedRecursivelyAndRenamedOverTargets() throws IOException {
        File root = folder.newFolder();
        File nested = new File(root, "a/b");
        assertTrue(nested.mkdirs() && new File(nested, "c").createNewFile() && new File(root, "d").createNewFile());
        // Everything below root is deleted, nested directories included, but root itself is kept.
        handler.deleteRecursively(root);
        assertTrue(root.exists());
        assertEquals(0, root.list().length);
        File source = folder.newFile();
        File target = folder.newFile();
        Files.writeString(source.toPath(), "new");
        // renameFile replaces an existing target, so the target afterwards holds the source's
        // text.
        handler.renameFile(source, target);
        assertFalse(source.exists());
        assertEquals("new", Files.readString(target.toPath()));
        // Deleting the source, which no longer exists, must not throw.
        handler.deleteFile(source);
        // On a plain file, deleteRecursively throws UncheckedIOException with this exact message.
        assertEquals("not a readable directory: " + target,
                assertThrows(UncheckedIOException.class, () -> handler.deleteRecursively(target)).getMessage());
    }

    @Test
    public void bitrateOfSharedAndUnlistedCodes() {
        // Codes 8 and 30 share one bitrate. Codes 13 and 99 are not in the table and throw.
        assertEquals(2250000, MultiHandler.getBitrateForType(8));
        assertEquals(2250000, MultiHandler.getBitrateForType(30));
        assertThrows(IllegalArgumentException.class, () -> MultiHandler.getBitrateForType(13));
        assertThrows(IllegalArgumentException.class, () -> MultiHandler.getBitrateForType(99));
    }

    @Test
    public void typeDecidesMethodCallAnswersAndText() {
        List answers = new ArrayList();
        ChannelResult result = answers::add;
        // Both calls write into the same list, and exactly one null answer is expected in total,
        // so one of the two handlers answers nothing.
        new MultiHandler(17).onMethodCall(new MethodInvocation("m", null), result);
        MultiHandler.TYPE_1.onMethodCall(new MethodInvocation("m", null), result);
        assertEquals(Collections.singletonList(null), answers);
        // TYPE_10 has a fixed toString text, and its endTracks throws
        // UnsupportedOperationException.
        assertEquals("coil.transition.NoneTransition", MultiHandler.TYPE_10.toString());
        assertThrows(UnsupportedOperationException.class, MultiHandler.TYPE_10::endTracks);
    }

    @Test
    public void forwardValuePassesOnOnlyKnownSources() {
        List values = new ArrayList();
        handler.forwardValue(values::add, new PrimarySource("primary"));
        handler.forwardValue(values::add, new SecondarySource("secondary"));
        // This Source is neither a PrimarySource nor a SecondarySource and is dropped, so only two
        // values arrive, in call order.
        handler.forwardValue(values::add, new Source() {
        });
        assertEquals(List.of("primary", "secondary"), values);
    }
}
