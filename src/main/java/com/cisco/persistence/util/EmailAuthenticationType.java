/*
 * Pairs each email authentication mode with a stored short code, a name and a description, and
 * resolves a stored code back to its constant.
 */
package com.cisco.persistence.util;

public enum EmailAuthenticationType{
    BASIC((short)0,"PLAIN","BASIC AUTHENTICATION"),
    OAUTH((short)1,"OAUTH","OAUTH AUTHENTICATION");
    
    private final short type;
    private final String name;
    private final String desc;
    
    private EmailAuthenticationType(short type,String name, String desc) {
        this.type = type;
        this.name = name;
        this.desc = desc;

       
    }
    public short getType() {
        return this.type;
    }

    public String getName(){
        return this.name;
    }

    public String getDescription(){
        return this.desc;
    }
           
    /**
     * Scans the constants in order; codes other than 0 and 1 raise IllegalArgumentException rather
     * than returning null, so callers need no null check.
     */
    public static EmailAuthenticationType getAuthenticationType(final short newType) {
        for (EmailAuthenticationType myType : EmailAuthenticationType.values()) {
            if(myType.getType() == newType) {
                return myType;
            }
        }
        throw new IllegalArgumentException("Invalid Email Authentication type: "+newType);
    }

}
