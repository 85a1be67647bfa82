/*
 * Empty class, the type of ProxyCacheHolder's constructor argument, which is passed as null.
 */
package app.billing;

public class EmptyToken {
}
