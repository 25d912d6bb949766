/*
 * Checks that a widget's problem statements come back sorted by their order value, not by insert
 * order, and can be selected by tag across widgets. Deleting one widget's statements must leave
 * only the other widget's row on every database URL.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.cisco.persistence.dao.ChatProblemStatementDAO;
import com.cisco.persistence.entities.ChatProblemStatementEntity;

import org.junit.Test;

public class ChatProblemStatementDAOTest
{
    @Test
    public void statementsComeBackInOrderAndAreDeletedFromBothDatabases() throws Exception
    {
        Example factory = Example.get("chatproblem", true);
        Provider.init("default", factory);
        ChatProblemStatementDAO dao = (ChatProblemStatementDAO) Provider.getDAO("ChatProblemStatementDAO");
        dao.txAdd(new ChatProblemStatementEntity(501, 2, "billing", "Invoice wrong"));
        // Order 1 is added after order 2, so a correct order cannot come from insertion order.
        dao.txAdd(new ChatProblemStatementEntity(501, 1, "sales", "Buy more"));
        dao.txAdd(new ChatProblemStatementEntity(502, 1, "billing", "Refund"));

        assertEquals("Buy more", dao.readByWdId(501).get(0).getProblemStmt());
        assertEquals(2, dao.readByWdId(501).get(1).getPsOrder());
        // Two billing statements, one each from widgets 501 and 502.
        assertEquals(2, dao.readByTagId("billing").size());
        assertEquals(3, dao.readAll().size());

        dao.txDelete(501);
        assertTrue(dao.readByWdId(501).isEmpty());
        for (String url : factory.getUrls()) {
            // listagg joins all remaining statements into one string, so "Refund" alone means only
            // 502's row survives.
            assertEquals("Refund", Db.scalar(url, "select listagg(problemStmt) from ChatProblemStatement"));
        }
    }
}
