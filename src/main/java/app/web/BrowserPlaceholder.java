/*
 * Empty class with no fields or methods; it only declares the type.
 */
package app.web;

public class BrowserPlaceholder {

}
