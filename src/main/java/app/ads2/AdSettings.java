/*
 * Has no fields or methods; the AdManager constructor takes one as its argument.
 */
package app.ads2;

public class AdSettings {
}
