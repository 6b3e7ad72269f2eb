/*
 * Where an extracted stream can be sought to.
 */
package unnamed;

public interface SeekPoints {
}
