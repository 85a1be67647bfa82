package com.syvitia.app.framework.util.permission;

/**
 * Answer for one requested permission: granted, denied, or not declared in the manifest.
 */
public enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND
}
