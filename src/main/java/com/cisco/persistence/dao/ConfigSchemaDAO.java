package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ConfigSchemaEntity;

import java.util.List;

/**
 * A schema is identified by name and version together, and txIsExists checks that pair.
 */
public interface ConfigSchemaDAO extends AbstractEntityDAO
{
    /**
     * Checks if schema with specific name and version already exists
     * 
     * @param name
     * @param version
     * @return - schema exists in config_schema
     */
    public boolean txIsExists(String name, int version);

    /**
     * Create schema in config_schema
     * 
     * @param schemaEntity
     */
    public void txCreate(ConfigSchemaEntity schemaEntity);

    /**
     * Get all schemas from config_schema
     * 
     * @return all schemas
     */
    @SuppressWarnings("unchecked")
    public List<ConfigSchemaEntity> txGetAllSchemas();
}
