/*
 * Picks a metadata decoder for a track format.
 */
package unnamed;

public interface DecoderFactory {
    boolean supportsFormat(TrackFormat format);

    MetadataParser createDecoder(TrackFormat format);
}
