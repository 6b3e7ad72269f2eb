/*
 * A value that matches no branch of a choice that should cover every value.
 */
package unnamed;

public final class NoMatchingBranchException extends RuntimeException {
}
