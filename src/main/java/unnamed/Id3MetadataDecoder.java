/*
 * Metadata decoder for ID3 tags (application/id3).
 */
package unnamed;

public final class Id3MetadataDecoder implements MetadataParser {
}
