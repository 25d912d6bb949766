/*
 * Declares the operations on residual skill audit entities for a resource: reading the active
 * records by resource id, adding a batch, and deactivating one record at a time.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.AuditResidualSkillsEntity;

import java.util.List;

/**
 * DAO interface for managing objects of type AuditResidualSkillsEntity
 * 
 */
public interface AuditResidualSkillsDAO extends AbstractEntityDAO
{

    List<AuditResidualSkillsEntity> txGetActiveResidualSkillsForResource(final String resourceId);

    void txAddResidualSkillsRecords(List<AuditResidualSkillsEntity> residualSkillsRecords);

    void txDeactivateResidualSkillsRecord(AuditResidualSkillsEntity residualSkillsRecords);

}
