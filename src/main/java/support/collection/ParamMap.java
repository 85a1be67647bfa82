package support.collection;

import java.util.LinkedHashMap;

/**
 * Map of parameters or registrations, iterated in the order they were put.
 */
public class ParamMap<K, V> extends LinkedHashMap<K, V> {
}
