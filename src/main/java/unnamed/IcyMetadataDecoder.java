/*
 * Metadata decoder for ICY stream metadata (application/x-icy).
 */
package unnamed;

public final class IcyMetadataDecoder implements MetadataParser {
}
