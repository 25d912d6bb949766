/*
 * Supplies the starting value for a named config seed at a given site id.
 */
package com.cisco.persistence.dao;

public interface ConfigSeedInitValueGenerator
{
    public int getCSInitValue(int siteId, String initName);
}
