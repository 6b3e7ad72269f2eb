/*
 * A decoder of a track's metadata samples.
 */
package unnamed;

public interface MetadataParser {
}
