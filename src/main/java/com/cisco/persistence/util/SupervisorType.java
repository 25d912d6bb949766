/*
 * Distinguishes primary and secondary supervisors by the short codes 0 and 1, each with a display
 * label.
 */
package com.cisco.persistence.util;

public enum SupervisorType{
    PRIMARY((short)0,"Primary Supervisor"),
    SECONDARY((short)1,"Secondary Supervisor");
    
    private final short type;
    private final String displayName;
    
    private SupervisorType(final short type, final String dispName) {
        this.type = type;
        this.displayName = dispName;
    }
    
    public short getType() {
        return this.type;
    }

    public String getDisplayName() {
        return this.displayName;
    }
    
    /**
     * Returns the display label rather than the constant, so 1 gives "Secondary Supervisor"; any
     * other code throws IllegalArgumentException.
     */
    public static String getSupervisorType(final short newType) {
        for (SupervisorType myType : SupervisorType.values()) {
            if(myType.getType() == newType) {
                return myType.getDisplayName();
            }
        }
        throw new IllegalArgumentException("Invalid supervisor type: "+newType);
    }
}
