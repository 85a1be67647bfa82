/*
 * Holds no upgrade rows for the user database, so no version step has statements.
 */
package com.syvitia.im.core.dao.helper;

public class UpdateDbUser {

    public static final String[][] SQL = new String[0][];
}
