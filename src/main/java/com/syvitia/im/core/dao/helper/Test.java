/*
 * Declares one static method whose body is empty, so calling it does nothing.
 */
package com.syvitia.im.core.dao.helper;

public class Test {

	public static final void testCreateUnion() {
	}
}
