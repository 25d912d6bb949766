/*
 * Creates two reason code labels under code 22 in different categories, replaces one of them with
 * an inactive version, and reads everything back through getReasonCodes. That map's key is the
 * category followed by the code.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ReasonCodeDAO;
import com.cisco.persistence.entities.ReasonCodeEntity;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;

public class ReasonCodeDAOTest
{
    @Test
    public void labelsAreCreatedReplacedAndReadByCategoryAndCode()
    {
        Provider.init("default", Example.get("reasoncodes", true));
        ReasonCodeDAO dao = (ReasonCodeDAO) Provider.getDAO("ReasonCodeDAO");
        dao.txCreate(new ReasonCodeEntity((short) 22, "Lunch", "NotReady", true, null));
        dao.txCreate(new ReasonCodeEntity((short) 22, "Shift end", "Logout", true, null));

        // Same code and category as "Lunch", so txReplace overwrites that entry instead of adding
        // one, giving it a new label, the inactive flag and an inactive date.
        ReasonCodeEntity retired = new ReasonCodeEntity((short) 22, "Long lunch", "NotReady", false, null);
        retired.setDateInactive(Calendar.getInstance().getTime());
        dao.txReplace(retired);

        // Keys join category and code with no separator: "NotReady" and 22 give "NotReady22".
        Map<String, ReasonCodeEntity> codes = dao.getReasonCodes();
        assertEquals("Long lunch", codes.get("NotReady22").getLabel());
        assertFalse(codes.get("NotReady22").isActive());
        assertNotNull(codes.get("NotReady22").getDateInactive());
        // The Logout entry is untouched by the replace and keeps both its label and its active
        // flag.
        assertEquals("Shift end", codes.get("Logout22").getLabel());
        assertTrue(codes.get("Logout22").isActive());
    }
}
