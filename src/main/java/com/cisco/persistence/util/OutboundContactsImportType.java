/*
 * Maps automatic and manual contact imports to the short codes 0 and 1 and resolves a stored code
 * back to its constant.
 */
package com.cisco.persistence.util;

public enum OutboundContactsImportType {
    
    AUTO((short)0),
    MANUAL((short)1);
    
    private final short type;
    
    private OutboundContactsImportType(short type) {
        this.type = type;
    }
    
    public int getType() {
        return this.type;
    }
    
    /**
     * Any code other than 1 resolves to AUTO, because AUTO is kept when the scan finds no match;
     * -5, for example, gives AUTO.
     */
    public static OutboundContactsImportType getImportType(short pType) {
        OutboundContactsImportType contactImportType = AUTO;
        
        for (OutboundContactsImportType type : OutboundContactsImportType.values()) {
            if (type.getType() == pType) {
                contactImportType = type;
                break;
            }
        }
        return contactImportType;
    }

}
