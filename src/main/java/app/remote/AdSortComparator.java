/*
 * Casts both arguments to AdBean and orders them so that higher sort values come first.
 */
package app.remote;

import com.syvitia.im.core.module.model.AdBean;

import java.util.Comparator;

// Orders ads by descending sort value
public final class AdSortComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        // Negating both values reverses the order: for 5 and 2, compare(-5, -2) is negative, so 5
        // comes first.
        return Integer.compare(-((AdBean) a).getSort(), -((AdBean) b).getSort());
    }
}
