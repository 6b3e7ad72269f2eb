/*
 * Where a value comes from: a PrimarySource or a SecondarySource.
 */
package unnamed;

public interface Source {
}
