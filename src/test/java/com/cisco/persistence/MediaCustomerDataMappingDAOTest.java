/*
 * Seeds three mapping rows directly into a non-HA database, then checks that readByMediaType
 * returns only the rows of the given type with their fields mapped, and that readAll returns every
 * row.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;

import com.cisco.persistence.dao.MediaCustomerDataMappingDAO;
import com.cisco.persistence.entities.MediaCustomerDataMappingEntity;

import java.util.List;

import org.junit.Test;

public class MediaCustomerDataMappingDAOTest
{
    @Test
    public void readsTheMappingsOfAMediaType() throws Exception
    {
        Example factory = Example.get("mediamapping", false);
        Provider.init("default", factory);
        MediaCustomerDataMappingDAO dao = (MediaCustomerDataMappingDAO) Provider.getDAO("MediaCustomerDataMappingDAO");
        // The chat rows are chosen so that columnId is id + 2 (1 to 3, 2 to 4), which the loop
        // below checks for each row.
        Db.exec(factory.getUrls()[0], "insert into MediaCustomerDataMapping(mediaType, id, fieldName, columnId)"
                + " values('chat', 1, 'name', 3), ('chat', 2, 'email', 4), ('email', 1, 'subject', 5)");

        List<MediaCustomerDataMappingEntity> chat = dao.readByMediaType("chat");
        assertEquals(2, chat.size());
        for (MediaCustomerDataMappingEntity mapping : chat) {
            assertEquals("chat", mapping.getMediaCustomerDataMappingEntityPK().getMediaType());
            assertEquals(mapping.getMediaCustomerDataMappingEntityPK().getId() + 2, mapping.getColumnId());
        }
        assertEquals("subject", dao.readByMediaType("email").get(0).getFieldName());
        // All three rows, across both media types.
        assertEquals(3, dao.readAll().size());
    }
}
