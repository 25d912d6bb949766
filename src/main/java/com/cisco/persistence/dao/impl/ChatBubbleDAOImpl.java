/*
 * Stores chat bubble settings per widget id using named queries defined on the entity. Each row's
 * key combines the widget id with a seeded record id. An update never edits a row in place; it
 * deactivates the widget's active rows and inserts a fresh row with a new record id. Writes go to
 * the primary store and, when configured, to the secondary, while reads use the primary only.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChatBubbleDAO;
import com.cisco.persistence.entities.ChatBubbleEntity;
import com.cisco.persistence.entities.ChatBubbleEntityPK;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ChatBubbleDAOImpl extends AbstractEntityDAOImpl implements ChatBubbleDAO {

	private static final Logger log = Logger.getLogger(ChatBubbleDAOImpl.class.getName());
	private static final String READ_BY_ID_QUERY = "ChatBubbleEntity.readById";
	private static final String READ_ALL_QUERY = "ChatBubbleEntity.readAll";
	private static final String DEACTIVATE_QUERY = "ChatBubbleEntity.deActivate";
	
	@SuppressWarnings("unchecked")
	public List<ChatBubbleEntity> readAll() {
		List<ChatBubbleEntity> result = new ArrayList<ChatBubbleEntity>();

		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery(READ_ALL_QUERY);
			query.setParameter("active", true);
			// The fetched rows are copied into a new ArrayList, so the caller owns the returned
			// list and gets an empty one when nothing matches.
			result.addAll((Collection<? extends ChatBubbleEntity>) Util
					.fetchAll(query.getResultList()));
			if (log.isDebugEnabled()) {
				log.debug("Found chat bubble size is " + result.size());
			}
		} finally {
			destroyEntityManagers(sid);
		}

		return result;
	}

	public ChatBubbleEntity readById(int wdId) {
		ChatBubbleEntity chatBubbleEntity;

		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery(READ_BY_ID_QUERY);
			query.setParameter("wdId", wdId);
			query.setParameter("active", true);

			// Throws NoResultException when the widget has no active bubble and
			// NonUniqueResultException when more than one active row exists.
			chatBubbleEntity = (ChatBubbleEntity) query.getSingleResult();
			if (log.isDebugEnabled()) {
				log.debug("Query is.." + query + " Found Result "
						+ chatBubbleEntity + " ChatBubbleEntity");
			}
		} finally {
			destroyEntityManagers(sid);
		}
		return chatBubbleEntity;

	}

	public int txCreate(ChatBubbleEntity chatBubbleEntity) {

		int sid = createEntityManagers();
		try {
			// The returned record id is the one placed in the new key, so callers can address the
			// created row.
			int recordId = getConfigSeedID(sid, "chatBubble");
			doCreate(sid, recordId, chatBubbleEntity);
			return recordId;

		} finally {
			destroyEntityManagers(sid);
		}
	}

	private void doCreate(int sid, int recordId,
			ChatBubbleEntity chatBubbleEntity) {
		// The key is built from the entity's getWdID and the seeded record id, replacing any key
		// already set on the entity.
		chatBubbleEntity.setChatBubblePK(new ChatBubbleEntityPK(
				chatBubbleEntity.getWdID(), recordId));
		chatBubbleEntity.setActive(true);
		persist(sid, chatBubbleEntity);
		if (log.isDebugEnabled())
			log.debug("Created chatBubble with widget id "
					+ chatBubbleEntity.getWdID());
	}

	private void persist(int sid, Object object) {
		getPrimaryEm(sid).persist(object);
		getPrimaryEm(sid).flush();
		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(object);
			getSecondaryEm(sid).flush();
		}
	}

	public void txUpdate(ChatBubbleEntity chatBubbleEntity) {
		int sid = createEntityManagers();
		// The widget id to deactivate comes from the entity's current key, while doCreate builds
		// the new key from getWdID.
		int wdId = chatBubbleEntity.getChatBubbleEntityPK().getWdId();
		// The seed is drawn before the try block, so a record id is consumed even when the later
		// delete or create throws.
		int configSeedId = getConfigSeedID(sid, "chatBubble");
		try {
			// 1. Delete First
			deleteChatBubble(sid, wdId);

			// 2 Create with New InstanceId
			doCreate(sid, configSeedId, chatBubbleEntity);

		} finally {
			destroyEntityManagers(sid);
		}
	}

	public void txDelete(int wdId) {
		int sid = createEntityManagers();
		try {
			deleteChatBubble(sid, wdId);
		} finally {
			destroyEntityManagers(sid);
		}
		// Logged only after the managers are released, so nothing is logged if the delete throws.
		if (log.isDebugEnabled()) {
			log.debug("Deleted Chat Bubble with wdId " + wdId);
		}
	}

	private void deleteChatBubble(int sid, int wdId) {
		deActivateChatBubble(getPrimaryEm(sid), wdId);
		if (getSecondaryEm(sid) != null) {
			deActivateChatBubble(getSecondaryEm(sid), wdId);
		}
	}

	private void deActivateChatBubble(EntityManager manager, int wdId) {
		// Each store's call takes its own timestamp, so the primary and secondary deactivation
		// dates can differ slightly.
		Calendar date = getCurrentCalendar();
		manager.createNamedQuery(DEACTIVATE_QUERY).setParameter("wdId", wdId)
				.setParameter("date", date).setParameter("fActive", false)
				.setParameter("tActive", true).executeUpdate();
	}
}
