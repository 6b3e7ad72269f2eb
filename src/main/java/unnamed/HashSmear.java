/*
 * Spreads a hash code's bits with Murmur3's mix, so hash table slots use the high bits too.
 */
package unnamed;

public final class HashSmear {
    public static int smear(int hashCode) {
        return 0x1b873593 * Integer.rotateLeft(hashCode * 0xcc9e2d51, 15);
    }
}
