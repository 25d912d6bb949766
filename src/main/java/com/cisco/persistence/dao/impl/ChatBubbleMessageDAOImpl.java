/*
 * Keeps the list of title and value messages attached to a chat bubble widget, using named queries
 * on the message entity. On create, beans from callers become entities with seeded record ids; on
 * read, entities are converted back into beans. An update first tries to change each message in
 * place and inserts it when no row changed. This happens separately in the primary store and, when
 * present, the secondary. Every public method opens entity managers under a session id and
 * releases them in a finally block.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ChatBubbleMessageDAO;
import com.cisco.persistence.entities.ChatBubbleMessageEntity;
import com.cisco.persistence.entitywrapper.ChatBubbleMessageBean;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ChatBubbleMessageDAOImpl extends AbstractEntityDAOImpl implements ChatBubbleMessageDAO {


		private static final Logger log = Logger
				.getLogger(ChatBubbleMessageDAOImpl.class.getName());
		private static final String DELETE_QUERY = "ChatBubbleMessageEntity.delete";
		private static final String READ_BY_ID_QUERY = "ChatBubbleMessageEntity.readById";
		private static final String READ_ALL_QUERY = "ChatBubbleMessageEntity.readAll";
		private static final String UPDATE_QUERY = "ChatBubbleMessageEntity.update";

		/**
		 * All messages in the list are written under one session. An exception on any message
		 * stops the loop, and the messages before it have already been flushed.
		 */
		public void txCreate(int widgetId,
				List<ChatBubbleMessageBean> chatBubbleMessageBean) {
			int sid = createEntityManagers();
			try {
				doCreate(widgetId, chatBubbleMessageBean, sid);
				if (log.isDebugEnabled()) {
					log.debug("Created ChatBubbleMessage with widget id " + widgetId);
				}
			} finally {
				destroyEntityManagers(sid);
			}
		}

		private void doCreate(int widgetId,
				List<ChatBubbleMessageBean> chatBubbleMessageBeanList, int sid) {
			Iterator<ChatBubbleMessageBean> it = chatBubbleMessageBeanList
					.iterator();
			while (it.hasNext()) {
				ChatBubbleMessageBean chatBubbleMessageBean = it.next();
				createWidgetMessage(sid, widgetId, chatBubbleMessageBean);
			}
		}

		private void createWidgetMessage(int sid, int widgetId,
				ChatBubbleMessageBean chatBubbleMessageBean) {
			// Each message draws its own seed id, so a list of n messages consumes n ids.
			int recordId = getConfigSeedID(sid, "chatBubbleMessage");
			ChatBubbleMessageEntity chatBubbleMessageEntity = new ChatBubbleMessageEntity(
					widgetId, recordId, chatBubbleMessageBean.getMessageTitle(),
					chatBubbleMessageBean.getMessageValue());
			persist(sid, chatBubbleMessageEntity);
		}

		private void persist(int sid, Object object) {
			getPrimaryEm(sid).persist(object);
			getPrimaryEm(sid).flush();
			if (getSecondaryEm(sid) != null) {
				getSecondaryEm(sid).persist(object);
				getSecondaryEm(sid).flush();
			}
		}

		public void txUpdate(int widgetId,
				List<ChatBubbleMessageBean> chatBubbleMessageBeanList) {
			int sid = createEntityManagers();
			try {
				// Each bean is handled on its own, and an empty list changes nothing.
				for (ChatBubbleMessageBean chatBubbleMessageBean : chatBubbleMessageBeanList) {
					doUpdate(widgetId, chatBubbleMessageBean, sid);
				}
				if (log.isDebugEnabled())
					log.debug("Updated Chat Bubble Messages with wdId " + widgetId);
			} finally {
				destroyEntityManagers(sid);
			}
		}

		private void doUpdate(int wdId,
				ChatBubbleMessageBean chatBubbleMessageBean, int sid) {
			// The primary is updated before the secondary. A fallback insert on the primary also
			// writes the secondary, and that insert happens before the secondary's own update
			// runs.
			EntityManager manager = getPrimaryEm(sid);
			updateWidgetMessage(manager, sid, wdId, chatBubbleMessageBean);
			if (getSecondaryEm(sid) != null) {
				manager = getSecondaryEm(sid);
				updateWidgetMessage(manager, sid, wdId, chatBubbleMessageBean);
			}
		}

		private void updateWidgetMessage(EntityManager entityManager, int sid,
				int wdId, ChatBubbleMessageBean chatBubbleMessageBean) {
			// executeUpdate returns the number of changed rows, and only that count decides
			// whether to insert.
			int noOfRowsUpdated = entityManager
					.createNamedQuery(UPDATE_QUERY)
					.setParameter("wdId", wdId)
					.setParameter("messageTitle",
							chatBubbleMessageBean.getMessageTitle())
					.setParameter("messageValue",
							chatBubbleMessageBean.getMessageValue()).executeUpdate();
			// A zero count on the primary creates the message in both stores; a zero count on the
			// secondary creates it in the secondary only.
			if (noOfRowsUpdated <= 0) {
				// If based on Message Title, if no ChatBubbleMessages are found,
				// then create
				// Case newly created message 
				if (entityManager == getSecondaryEm(sid)) {
					// The new entity is persisted on the secondary manager alone, with a freshly
					// drawn seed id. createWidgetMessage is not used here because it would also
					// write to the primary.
					ChatBubbleMessageEntity chatBubbleMessageEntity = new ChatBubbleMessageEntity(
							wdId, getConfigSeedID(sid, "chatBubbleMessage"),
							chatBubbleMessageBean.getMessageTitle(),
							chatBubbleMessageBean.getMessageValue());
					entityManager.persist(chatBubbleMessageEntity);
					entityManager.flush();
				} else {
					createWidgetMessage(sid, wdId, chatBubbleMessageBean);
				}
			}
		}

		public void txDelete(int wdId) {
			int sid = createEntityManagers();
			try {
				deleteChatBubbleMessages(sid, wdId);
			} finally {
				destroyEntityManagers(sid);
			}
			if (log.isDebugEnabled()) {
				log.debug("Deleted Chat Bubble Messages with wdId " + wdId);
			}
		}

		private void deleteChatBubbleMessages(int sid, int wdId) {
			// Runs on the primary, then on the secondary when one is configured. The affected
			// counts are not checked, so a widget with no messages is not an error.
			getPrimaryEm(sid).createNamedQuery(DELETE_QUERY)
					.setParameter("wdId", wdId).executeUpdate();
			if (getSecondaryEm(sid) != null) {
				getSecondaryEm(sid).createNamedQuery(DELETE_QUERY)
						.setParameter("wdId", wdId).executeUpdate();
			}
		}

		@SuppressWarnings("unchecked")
		public List<ChatBubbleMessageBean> readById(int wdId) {
			List<ChatBubbleMessageBean> chatBubbleMessageBeanList = new ArrayList<ChatBubbleMessageBean>(
					11);
			int sid = createEntityManagers();
			try {
				Query query = getPrimaryEm(sid).createNamedQuery(READ_BY_ID_QUERY);
				query.setParameter("wdId", wdId);
				List<ChatBubbleMessageEntity> list = query.getResultList();
				for (ChatBubbleMessageEntity chatBubbleMessageBean : list) {
					ChatBubbleMessageBean tempBean = convertChatBubbleMessageEntity(chatBubbleMessageBean);
					// Null entries in the result are skipped instead of being turned into beans.
					if (tempBean != null) {
						chatBubbleMessageBeanList.add(tempBean);
					}
				}
				if (log.isDebugEnabled()) {
					log.debug("Query is " + query + ". Read "
							+ chatBubbleMessageBeanList.size() + "ChatBubbleMessageEntity");
				}
			} finally {
				destroyEntityManagers(sid);
			}
			return chatBubbleMessageBeanList;
		}

		private ChatBubbleMessageBean convertChatBubbleMessageEntity(
				ChatBubbleMessageEntity chatBubbleMessageEntity) {
			ChatBubbleMessageBean chatBubbleMessageBean = null;
			// Returns null for a null entity. Only the title and value are copied, so the widget
			// and record ids are not carried into the bean.
			if (chatBubbleMessageEntity != null) {
				chatBubbleMessageBean = new ChatBubbleMessageBean(
						chatBubbleMessageEntity.getMessageTitle(),
						chatBubbleMessageEntity.getMessageValue());
			}
			return chatBubbleMessageBean;
		}

		@SuppressWarnings("unchecked")
		@Override
		public List<ChatBubbleMessageEntity> readAll() {
			List<ChatBubbleMessageEntity> result = new ArrayList<ChatBubbleMessageEntity>(
					11);

			int sid = createEntityManagers();
			try {
				Query query = getPrimaryEm(sid).createNamedQuery(READ_ALL_QUERY);
				// All rows are returned as entities, not converted to beans as readById does, and
				// no parameters are bound.
				result.addAll(Util.fetchAll(query.getResultList()));
				if (log.isDebugEnabled()) {
					log.debug("Found chat bubble size is " + result.size());
				}
			} finally {
				destroyEntityManagers(sid);
			}

			return result;
		}

}
