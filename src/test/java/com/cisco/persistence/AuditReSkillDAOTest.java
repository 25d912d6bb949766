/*
 * Tests the reskill audit DAO on a single database. audit builds active records for one login,
 * varying only CSQ id and timestamp. skill builds skill-group audit rows. The first test writes
 * both kinds in one txAddAuditRecords call, then reads, updates and deactivates them. The
 * timestamps 1000, 2000 and 3000 tell the records apart, so each assertion can be traced to one
 * row. The second test shows that updating the result of a record that does not exist throws.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.AuditReSkillDAO;
import com.cisco.persistence.entities.AuditReSkillEntity;
import com.cisco.persistence.entities.AuditReSkillEntityPK;
import com.cisco.persistence.entities.AuditSkillGroupEntity;
import com.cisco.persistence.entities.AuditSkillGroupEntityPK;

import java.util.Arrays;

import org.junit.Test;

public class AuditReSkillDAOTest
{
    /**
     * Every record is for login ann, operation 1 and reskiller type 2; the key object starts empty
     * and is left for the DAO to fill.
     */
    private static AuditReSkillEntity audit(int csq, long time)
    {
        AuditReSkillEntity audit = new AuditReSkillEntity();
        audit.setAuditReSkillEntityPK(new AuditReSkillEntityPK());
        audit.setResourceloginid("ann");
        audit.setCsqid(csq);
        audit.setOperation((short) 1);
        audit.setReSkiller("boss");
        audit.setReSkillerType((short) 2);
        audit.setReSkilledTimeStamp(time);
        audit.setActive(true);
        return audit;
    }

    private static AuditSkillGroupEntity skill(int skillId)
    {
        AuditSkillGroupEntity skill = new AuditSkillGroupEntity();
        // The other two key parts start at zero; only the skill id differs between skill(5) and
        // skill(9).
        skill.setSkillChangesAuditEntityPK(new AuditSkillGroupEntityPK(0, 0, skillId));
        skill.setToCompetency(5);
        return skill;
    }

    private static long time(AuditReSkillEntity audit)
    {
        return audit.getReSkilledTimeStamp();
    }

    @Test
    public void aReskillingTrailIsWrittenReadAndClosedNewestFirst() throws Exception
    {
        Example factory = Example.get("auditreskilldao", false);
        Provider.init("default", factory);
        AuditReSkillDAO dao = (AuditReSkillDAO) Provider.getDAO("AuditReSkillDAO");
        AuditReSkillEntity older = audit(30, 1000);
        AuditReSkillEntity newer = audit(30, 2000);

        dao.txAddAuditRecords(Arrays.asList(older, newer, audit(31, 3000)), Arrays.asList(skill(5), skill(9)));

        // txAddAuditRecords writes a skill-group record id back into the passed entities, and
        // records added together share it.
        assertEquals(newer.getSkillGroupRecordID(), older.getSkillGroupRecordID());
        assertEquals(2, dao.getAuditSkillGroupRecords(older.getSkillGroupRecordID()).size());
        // Of the two active CSQ 30 records, the one at 2000 is returned as the latest.
        assertEquals(2000, time(dao.getLatestActiveAuditRecord("ann", 30, (short) 1, Arrays.asList((short) 0, (short) 4)).get()));
        // All three records match when both CSQs 30 and 31 are asked for.
        assertEquals(3, dao.getAuditRecordsForCsqs("ann", Arrays.asList(30, 31), (short) 1, (short) 0, (short) 2).size());

        // Afterwards the record at 2000 holds result 4 while the one at 1000 still holds 0, as the
        // last two assertions show.
        dao.txUpdateAuditRecordsResult("ann", 30, (short) 0, (short) 4);
        // The timestamp passed here is 0, yet afterwards getAuditReskillList(30) holds only the
        // record at 1000, so the record at 2000 is the one deactivated.
        dao.txDeActivateAuditRecord(audit(30, 0));

        assertEquals(1, dao.getAuditReskillList(30).size());
        assertEquals(1000, time(dao.getAuditReskillList(30).get(0)));
        assertEquals(0, dao.getAuditReskillList(30).get(0).getResult());
        assertEquals(4, ((Number) Db.scalar(factory.getUrls()[0], "select result from audit_reskill where reskilledtimestamp = 2000")).intValue());
    }

    /**
     * No record matches login nobody on CSQ 30, and the update must throw a RuntimeException
     * rather than change nothing silently.
     */
    @Test(expected = RuntimeException.class)
    public void changingTheResultOfAMissingRecordFails()
    {
        Provider.init("default", Example.get("auditreskilldao", false));
        ((AuditReSkillDAO) Provider.getDAO("AuditReSkillDAO")).txUpdateAuditRecordsResult("nobody", 30, (short) 0, (short) 4);
    }
}
