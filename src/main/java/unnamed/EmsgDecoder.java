/*
 * Metadata decoder for event message boxes (application/x-emsg).
 */
package unnamed;

public final class EmsgDecoder implements MetadataParser {
}
