/*
 * A preference's key. Keys with the same name are equal.
 */
package unnamed;

public final class PrefKey {
    public final String name;

    public PrefKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PrefKey && this.name.equals(((PrefKey) other).name);
    }

    @Override
    public int hashCode() {
        return this.name.hashCode();
    }
}
