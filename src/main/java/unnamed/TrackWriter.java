/*
 * Takes the samples of one extracted track.
 */
package unnamed;

public interface TrackWriter {
}
