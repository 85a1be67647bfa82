/*
 * Declares no fields or methods; an instance carries only its type.
 */
package app.publish.model;

public class EmptyItem {

}
