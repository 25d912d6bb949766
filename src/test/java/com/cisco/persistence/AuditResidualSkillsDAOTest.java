/*
 * Checks that residual-skill audit records added in one call each get their own record id, written
 * back into the passed entities. Deactivating one entity retires only that record: ann keeps her
 * other skill and bob's record is untouched. It runs on one database built by the factory.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.AuditResidualSkillsDAO;
import com.cisco.persistence.entities.AuditResidualSkillsEntity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AuditResidualSkillsDAOTest
{
    private static AuditResidualSkillsEntity residual(String login, int skill)
    {
        AuditResidualSkillsEntity entity = new AuditResidualSkillsEntity();
        entity.setResourceLoginId(login);
        entity.setSkillId(skill);
        entity.setActive(true);
        return entity;
    }

    @Test
    public void residualSkillsGetTheirOwnIdsAndAreDeactivatedOneByOne()
    {
        Provider.init("default", Example.get("auditresidualskillsdao", false));
        AuditResidualSkillsDAO dao = (AuditResidualSkillsDAO) Provider.getDAO("AuditResidualSkillsDAO");
        AuditResidualSkillsEntity first = residual("ann", 5);
        AuditResidualSkillsEntity second = residual("ann", 9);

        dao.txAddResidualSkillsRecords(Arrays.asList(first, second, residual("bob", 5)));
        // Deactivation works from the record id that the add wrote into first, so it must come
        // after txAddResidualSkillsRecords.
        dao.txDeactivateResidualSkillsRecord(first);

        List<AuditResidualSkillsEntity> active = dao.txGetActiveResidualSkillsForResource("ann");
        assertEquals(1, active.size());
        assertEquals(second.getRecordId(), active.get(0).getRecordId());
        // Two records for the same login still get different ids.
        assertTrue(first.getRecordId() != second.getRecordId());
        assertEquals(1, dao.txGetActiveResidualSkillsForResource("bob").size());
    }
}
