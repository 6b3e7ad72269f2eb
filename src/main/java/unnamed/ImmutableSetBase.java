/*
 * Read-only Set base. Its iterator is an UnmodifiableIter, so AbstractSet's removals throw
 * UnsupportedOperationException, as does add.
 */
package unnamed;

import java.util.AbstractSet;

public abstract class ImmutableSetBase extends AbstractSet {
    @Override
    public abstract UnmodifiableIter iterator();
}
