/*
 * Persists and queries re-skill audit records and their skill-group child records. Lookups are
 * keyed by resource id and CSQ id, and audit type, assignment mode and result code are passed as
 * short codes.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.AuditReSkillEntity;
import com.cisco.persistence.entities.AuditSkillGroupEntity;
import com.google.common.base.Optional;

import java.util.Collection;
import java.util.List;

public interface AuditReSkillDAO extends AbstractEntityDAO
{

    void txAddAuditRecords(List<AuditReSkillEntity> listOfAudits, List<AuditSkillGroupEntity> listOfAuditSkillGroups);

    /**
     * auditId ties the given skill-group records to an existing audit record.
     */
    void txAddAuditSkillGroupRecords(List<AuditSkillGroupEntity> listOfAuditSkillGroups, int auditId);

    void txDeActivateAuditRecord(AuditReSkillEntity record);

    void deactiveAuditRecords(final String resourceId, final int csqId);

    List<AuditReSkillEntity> getAuditReskillList(int csqId);

    /**
     * Returns a Guava Optional rather than null, so callers must check isPresent before calling
     * get.
     */
    Optional<AuditReSkillEntity> getLatestActiveAuditRecord(final String resourceId, final int csqId, short auditType,
            Collection<Short> resultCodes);

    List<AuditSkillGroupEntity> getAuditSkillGroupRecords(int auditId);

    List<AuditReSkillEntity> getAuditRecordsForCsqs(final String resourceId, final Collection<Integer> csqIds,
            short assignmentMode, short auditType, short resultCode);

    /**
     * Changes the result code of the audit records matching the resource, CSQ and audit type.
     */
    void txUpdateAuditRecordsResult(String resourceId, int csqId, short auditType, short resultCode);

}
