package com.cisco.database;

/**
 * Stand-in for the platform database manager's exception, which lives in another module that
 * can't be had here: raised when a datastore's connection can't be given.
 */
public class DBException extends Exception {

    private static final long serialVersionUID = 1L;

    public DBException(String message, Throwable cause) {
        super(message, cause);
    }
}
