/*
 * Receives an extractor's tracks and seek map.
 */
package unnamed;

public interface ExtractorSink {
    void endTracks();

    TrackWriter track(int id, int trackType);

    void seekMap(SeekPoints seekPoints);
}
