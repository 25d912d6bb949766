/*
 * Identifies which chat channel a contact came from by reading the "h_chatOrigin" entry of a
 * contact-data map and matching it to a constant's short code. The lookup yields an absent
 * Optional instead of failing when the map, the entry or a match is missing.
 */
package com.cisco.persistence.util;

import com.google.common.base.Optional;

import java.util.Map;

public enum ContactSource {
    CISCO_BUBBLE  ((short)1, "CISCO_BUBBLE"),
    FACEBOOK_MESSENGER ((short)2, "FACEBOOK_MESSENGER");
    
    final private short             sourceType; 
    final private String            sourceString;
    
    /**
     * Key under which getSourceType expects the channel name in the contact data map.
     */
    public static final String SOURCE_DATA_KEY = "h_chatOrigin";
    
    private ContactSource(short sourceType, String sourceString) {
        this.sourceType = sourceType;
        this.sourceString = sourceString;
    }

    
    /**
     * Matching is exact and case-sensitive: "FACEBOOK_MESSENGER" yields 2, but
     * "facebook_messenger" yields absent; a null map is treated like a missing key.
     */
    public static
        Optional<Short>
    getSourceType(Map<String, String> contactData) {
        Optional<Short>      maybeSourceType = Optional.absent();
        
        final String        contactDataSourceValue = 
                            null != contactData ? 
                                    contactData.get(SOURCE_DATA_KEY) : 
                                    null;
        
        if(null != contactDataSourceValue) {
            search_loop:
            for(ContactSource contactSource : ContactSource.values()) {
                if(contactSource.sourceString.equals(contactDataSourceValue)) {
                    maybeSourceType = Optional.of(contactSource.sourceType);
                    // Stops the scan at the first match; the source strings are distinct, so at
                    // most one can match.
                    break search_loop;
                }
            }
        }
        
        return maybeSourceType;
    }
}
