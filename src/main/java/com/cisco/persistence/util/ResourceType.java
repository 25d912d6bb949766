/*
 * Maps a resource kind to its short code; SUPERVISOR has code 2.
 */
package com.cisco.persistence.util;

public enum ResourceType{
    SUPERVISOR((short)2);

    private final short type;

    private ResourceType(final short type) {
        this.type = type;
    }

    public short getType() {
        return this.type;
    }
}
