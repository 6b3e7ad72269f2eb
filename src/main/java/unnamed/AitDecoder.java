/*
 * Metadata decoder for DVB application information tables (application/vnd.dvb.ait).
 */
package unnamed;

public final class AitDecoder implements MetadataParser {
}
