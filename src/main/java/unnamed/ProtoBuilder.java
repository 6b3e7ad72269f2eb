/*
 * Builds a ProtoMessage in place. A message that build() has handed out is copied by copyOnWrite
 * before it is changed.
 */
package unnamed;

public final class ProtoBuilder {
    public ProtoMessage instance;
    private boolean built;

    public ProtoBuilder(ProtoMessage instance) {
        this.instance = instance;
    }

    public void copyOnWrite() {
        if (this.built) {
            this.instance = this.instance.copy();
            this.built = false;
        }
    }

    public ProtoMessage build() {
        this.built = true;
        return this.instance;
    }
}
