/*
 * Declares an empty public class with no fields or methods.
 */
package com.syvitia.im.core.api;

public class HomeModule{




}
