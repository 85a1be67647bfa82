/*
 * Holds a fixed array of the five tab indexes, zero through four.
 */
package app.main.listener;

public class MainTabs {

    public static final int[] tabIndexes = {0, 1, 2, 3, 4};
}
