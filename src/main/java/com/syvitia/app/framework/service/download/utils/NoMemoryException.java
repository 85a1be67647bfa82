package com.syvitia.app.framework.service.download.utils;

/**
 * A download does not fit into the free space of the storage.
 */
public class NoMemoryException extends Exception {

    public NoMemoryException(String message) {
        super(message);
    }
}
