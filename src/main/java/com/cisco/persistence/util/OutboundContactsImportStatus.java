/*
 * Maps the outbound contact import states to the short codes 0 to 2 and resolves a stored code
 * back to its state.
 */
package com.cisco.persistence.util;

public enum OutboundContactsImportStatus {
    NOTRUN((short)0),
    INPROGRESS((short)1),
    COMPLETED((short)2);
    
    private final short status;
    
    private OutboundContactsImportStatus(short status) {
        this.status = status;
    }
    
    /**
     * Returns the code widened to int; the comparison with the short parameter below still matches
     * by numeric promotion.
     */
    public int getStatus() {
        return this.status;
    }
    
    /**
     * Unknown codes fall back to NOTRUN instead of failing, so 7, for example, reads as NOTRUN.
     */
    public static OutboundContactsImportStatus getImportStatusType(short pStatus) {
        OutboundContactsImportStatus importStatus = NOTRUN;
        
        for (OutboundContactsImportStatus status : OutboundContactsImportStatus.values()) {
            if (status.getStatus() == pStatus) {
                importStatus = status;
                break;
            }
        }
        return importStatus;
    }
}
