/*
 * Tests writing preferences with MultiHandler.writePreferences into a sink and reading them back
 * with readPreferences from a stream. The tests cover round trips of every value kind, exact bytes
 * against a fixed encoding, and corruption errors on bad input. They also cover refusal of
 * unsupported types before any byte is written, files larger than 4096 bytes, and frozen
 * MutablePrefs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PreferencesTest {
    /**
     * The exact bytes for one key "a" set to true, used as both the expected output and the input.
     */
    private static final byte[] A_IS_TRUE = {0x0a, 0x07, 0x0a, 0x01, 0x61, 0x12, 0x02, 0x08, 0x01};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(Map values) throws IOException {
        File file = folder.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each test builds MutablePrefs with true, and frozenPrefsRefuseChanges shows that
            // such prefs reject setUnchecked.
            MultiHandler.writePreferences(new MutablePrefs(values, true), out::write);
        }
        return file;
    }

    private static Map read(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            // The result is copied into a LinkedHashMap so the caller can change it, as the
            // round-trip test does when it removes entries.
            return new LinkedHashMap(MultiHandler.readPreferences(in).asMap());
        }
    }

    @Test
    public void everyKindOfValueRoundTripsThroughAFile() throws IOException {
        Map values = new LinkedHashMap();
        values.put(new PrefKey("boolean"), false);
        values.put(new PrefKey("float"), 1.5f);
        values.put(new PrefKey("double"), 2.25);
        values.put(new PrefKey("int"), -7);
        values.put(new PrefKey("long"), 1L << 40);
        values.put(new PrefKey("string"), "text");
        values.put(new PrefKey("set"), Set.of("x", "y"));
        values.put(new PrefKey("bytes"), new byte[] {1, 2, 3});
        values.put(new PrefKey("empty"), new byte[0]);
        Map read = read(write(values));
        // Map.equals compares byte arrays by identity, so both byte entries are removed and
        // checked with assertArrayEquals before the rest is compared. This also shows that an
        // empty array comes back as an empty array.
        assertArrayEquals(new byte[] {1, 2, 3}, (byte[]) read.remove(new PrefKey("bytes")));
        assertArrayEquals(new byte[0], (byte[]) read.remove(new PrefKey("empty")));
        values.remove(new PrefKey("bytes"));
        values.remove(new PrefKey("empty"));
        assertEquals(values, read);
    }

    @Test
    public void fileIsProtobufWireFormat() throws IOException {
        Map values = Map.of(new PrefKey("a"), true);
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        MultiHandler.writePreferences(new MutablePrefs(values, true), written::write);
        assertArrayEquals(A_IS_TRUE, written.toByteArray());
        File file = folder.newFile();
        Files.write(file.toPath(), A_IS_TRUE);
        // Reading the same bytes back gives the original map, so the encoding is checked in both
        // directions.
        assertEquals(values, read(file));
    }

    @Test
    public void garbageTruncatedOrEmptyValuesAreCorruption() throws IOException {
        byte[][] contents = {"not a proto".getBytes(), {0x0a, 0x07, 0x0a, 0x01, 0x61}, {0x0a, 0x03, 0x0a, 0x01, 0x61}};
        for (byte[] content : contents) {
            File file = folder.newFile();
            Files.write(file.toPath(), content);
            // Plain text and both short byte sequences must each fail as PrefsCorruptionException,
            // not give a partial map.
            assertThrows(PrefsCorruptionException.class, () -> read(file));
        }
    }

    @Test
    public void unsupportedTypeStopsTheWriteBeforeTheSink() {
        Map values = new LinkedHashMap();
        values.put(new PrefKey("ok"), 1);
        values.put(new PrefKey("list"), List.of(1));
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The list value is refused with IllegalStateException before anything reaches the sink,
        // even though a valid entry comes first.
        assertThrows(IllegalStateException.class,
                () -> MultiHandler.writePreferences(new MutablePrefs(values, true), written::write));
        assertEquals(0, written.size());
    }

    @Test
    public void fileLargerThanTheBufferRoundTrips() throws IOException {
        Map values = new LinkedHashMap();
        // Five hundred entries push the file past 4096 bytes, as asserted below, and it must still
        // read back equal.
        for (int i = 0; i < 500; i++) {
            values.put(new PrefKey("key" + i), "value " + i);
        }
        File file = write(values);
        assertTrue(file.length() > 4096);
        assertEquals(values, read(file));
    }

    @Test
    public void frozenPrefsRefuseChanges() {
        MutablePrefs prefs = new MutablePrefs(new LinkedHashMap(), true);
        // Prefs built with true refuse setUnchecked with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> prefs.setUnchecked(new PrefKey("a"), 1));
    }
}
