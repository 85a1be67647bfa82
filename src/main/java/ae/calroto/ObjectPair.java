package ae.calroto;

/**
 * A mutable pair that equals a androidx.core.util.Pair holding equal elements.
 */

public final class ObjectPair {

    /** The first element of this Pair */
    public Object first;

    /** The second element of this Pair */
    public Object second;

     @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectPair) {
            ObjectPair op = (ObjectPair) o;
            return ((op.first == first || (op.first != null && op.first.equals(first))) &&
                    (op.second == second || (op.second != null && op.second.equals(second))));
        }
        if (!(o instanceof androidx.core.util.Pair)) return false;
         androidx.core.util.Pair p = (androidx.core.util.Pair) o;
        // Each element is compared null-safely: null matches only null, otherwise equals decides.
        return ((p.first == first || (p.first != null && p.first.equals(first))) &&
                (p.second == second || (p.second != null && p.second.equals(second))));
    }

     @Override
    public final int hashCode() {
        // XOR of the element hashes, with null counting as 0. Swapping first and second gives the
        // same hash.
        return ((first == null) ? 0 : first.hashCode()) ^ ((second == null) ? 0 : second.hashCode());
    }

    @Override
    public final String toString() {
        return "Pair{" + first + " " + second + "}";
    }
}
