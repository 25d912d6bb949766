/*
 * Maps the two kinds of entity a calendar can be linked to onto the short codes 0 and 1, with
 * lookups in both directions. The name lookup scans the constants and reports -1 when nothing
 * matches. The code lookup returns an Optional that is absent for unknown codes.
 */
package com.cisco.persistence.util;

import com.google.common.base.Optional;

public enum CalendarAssociatedEntityType {
    
    Application((short)0, "Application"),
    Chat((short)1, "Chat");
    
    private short type;
    private String name;
    
    private CalendarAssociatedEntityType(short type, String name) {
        this.type = type;
        this.name = name;
    }

    public short getType() {
        return type;
    }

    public String getName() {
        return name;
    }
    
    /**
     * Compares against the stored name field, not the constant's own name, ignoring case, so
     * "chat" gives 1; null or unmatched input gives -1 instead of throwing.
     */
    public static short getTypeByName(String enumName) {
        if ( enumName == null ) {
            return -1;
        }
        for ( CalendarAssociatedEntityType associatedEntityType : CalendarAssociatedEntityType.values() ) {
            if ( enumName.equalsIgnoreCase(associatedEntityType.name) ) {
                return associatedEntityType.type;
            }
        }
        return -1;
    }
    
    /**
     * Codes are fixed in the switch rather than read from the type field, so a new constant needs
     * its own case here; 2 or -1, for example, yield absent.
     */
    public static Optional<CalendarAssociatedEntityType> getByType(int type) {
        Optional<CalendarAssociatedEntityType> calendarAssociatedEntityType;
        
        switch (type) {
        case 0:
            calendarAssociatedEntityType = Optional.of(Application);
            break;
        case 1:
            calendarAssociatedEntityType = Optional.of(Chat);
            break;
        default:
            calendarAssociatedEntityType = Optional.absent();
        }
        
        return calendarAssociatedEntityType;
    }
}
