/*
 * A media track's format.
 */
package unnamed;

public final class TrackFormat {
    public String sampleMimeType;
}
