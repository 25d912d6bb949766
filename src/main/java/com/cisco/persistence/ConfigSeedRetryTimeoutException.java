package com.cisco.persistence;

/**
 * This exception is thrown by the Config Seed DAO when the Config Seed
 * Retry count is exceeded.
 */
public class ConfigSeedRetryTimeoutException extends Exception {
    /**
     * Fixed so serialized instances stay compatible when this class changes.
     */
    static final long serialVersionUID = -1019283763637372422L;

    public ConfigSeedRetryTimeoutException(String string) {
        super(string);
    }
}
