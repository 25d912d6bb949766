/*
 * Reads problem statement entities, either all of them, by WdId or by string tag id, and adds or
 * deletes them by int id.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ChatProblemStatementEntity;

import java.util.List;

public interface ChatProblemStatementDAO extends AbstractEntityDAO
{

    List<ChatProblemStatementEntity> readAll();

    List<ChatProblemStatementEntity> readByWdId(int WdId);

    List<ChatProblemStatementEntity> readByTagId(String tagId);

    void txAdd(ChatProblemStatementEntity exist);

    void txDelete(int TopId);

}
