/*
 * Reads and writes wrapup categories, each with its reason texts and mapped CSQ ids, through JPA
 * named and native queries, and turns the entities into WrapupCategoryBean and WrapupReasonBean
 * objects. Each public method opens entity managers with createEntityManagers, passes the returned
 * sid through the private helpers, and releases the managers in a finally block. Reads use only
 * the primary manager. Writes and deactivations go to the primary manager and also to the
 * secondary one when it is present. A category keeps its categoryId across saves, but each saved
 * version gets its own recordId; reasons and CSQ mappings are tied to that recordId, so a replace
 * deactivates the old rows and writes a fresh version.
 */
package com.cisco.persistence.dao.impl;

import static java.util.Arrays.asList;

import com.cisco.persistence.dao.WrapupCategoryDAO;
import com.cisco.persistence.entities.WrapupCategoryEntity;
import com.cisco.persistence.entities.WrapupCategoryEntityPK;
import com.cisco.persistence.entities.WrapupCsqMapEntity;
import com.cisco.persistence.entities.WrapupReasonsEntity;
import com.cisco.persistence.entitywrapper.WrapupCategoryBean;
import com.cisco.persistence.entitywrapper.WrapupReasonBean;
import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class WrapupCategoryDAOImpl extends AbstractEntityDAOImpl implements
		WrapupCategoryDAO {

	private static final Logger log = Logger
			.getLogger("com.cisco.persistence.dao.impl.WrapupCategoryDAOImpl");
	/**
	 * Bound to the global parameter of the global-category query, so that query only ever asks for
	 * categories flagged global.
	 */
	private static final boolean GLOBAL_IS_TRUE = true;

	/**
	 * Named update query that deactivates the category row. It is bound by categoryId, unlike the
	 * two below, which are bound by the category's recordId.
	 */
	private String WRAPUPCATEGORY_DEACTIVATE = "WrapupCategoryEntity.deactivateByCategoryId";
	private String WRAPUPCSQMAP_DEACTIVATE = "WrapupCsqMapEntity.deactivateByCategoryId";
	private String WRAPUPREASONS_DEACTIVATE = "WrapupReasonsEntity.deactivateByCategoryId";

	/**
	 * Chooses which named query and parameter readWrapupCategoryEntityByWrapupId uses: CATEGORY_ID
	 * looks up the stable id, and RECORD_ID looks up one stored version.
	 */
	private enum WrapupIdTYPE {
		CATEGORY_ID, RECORD_ID
	};

	@Override
	public WrapupCategoryBean readByCategoryId(int categoryId) {
		return readByWrapupId(categoryId, WrapupIdTYPE.CATEGORY_ID);
	}

	/**
	 * The id parameter is read as a categoryId or a recordId depending on idType. Reasons and CSQs
	 * are then loaded by the recordId of the row that was found, so they always belong to that
	 * version.
	 */
	private WrapupCategoryBean readByWrapupId(int categoryId,
			WrapupIdTYPE idType) {

		int sid = createEntityManagers();
		try {
			WrapupCategoryEntity wrapupCategoryEntity = readWrapupCategoryEntityByWrapupId(
					categoryId, sid, idType);
			WrapupCategoryBean wrapupCategoryBean = convertWrapupCategoryEntity(wrapupCategoryEntity);

			// getSingleResult has already thrown if no active row matched, so the entity here is
			// one that the query actually found.
			int categoryRecordId = wrapupCategoryEntity
					.getWrapupCategoryEntityPK().getRecordId();

			List<WrapupReasonBean> reasons = readWrapupReasons(categoryRecordId,
					sid);
			Set<Integer> csqIds = readWrapupCSQs(categoryRecordId, sid);

			wrapupCategoryBean.setReasonList(reasons);
			wrapupCategoryBean.setCsqIds(csqIds);

			return wrapupCategoryBean;

		} finally {
			destroyEntityManagers(sid);
		}
	}

	private Set<Integer> readWrapupCSQs(int categoryRecordId, int sid) {

		// Returns the CSQ ids mapped to one category version. Collecting them into a set drops any
		// duplicate ids the query returns.
		Query query = getPrimaryEm(sid).createNamedQuery(
				"WrapupCsqMapEntity.findWrapupCSQMapHavingcategoryId");
		query.setParameter("categoryRecordId", categoryRecordId);
		@SuppressWarnings("unchecked")
		List<Integer> list = query.getResultList();
		int size = list.size();
		Set<Integer> csqIds = new HashSet<>(size);

		for (Integer integer : list) {
			csqIds.add(integer);
		}

		if (log.isDebugEnabled()) {
			log.debug("readWrapupCSQs:: Count of CSQs: " + csqIds.size());
		}

		return csqIds;
	}

	private List<WrapupReasonBean> readWrapupReasons(int categoryRecordId,
			int sid) {

		Query query = getPrimaryEm(sid).createNamedQuery(
				"WrapupReasonsEntity.findWrapupReasonsHavingcategoryId");
		query.setParameter("categoryRecordId", categoryRecordId);
		@SuppressWarnings("unchecked")
		List<WrapupReasonsEntity> list = query.getResultList();
		// The list keeps the query's row order, one bean per reason entity.
		List<WrapupReasonBean> reasons = new ArrayList<>(list.size());

		for (WrapupReasonsEntity wrapupReasonsEntity : list) {
			reasons.add(convertWrapupReasonEntity(wrapupReasonsEntity));
		}

		if (log.isDebugEnabled()) {
			log.debug("readWrapupReasons:: Count of wrapup reasons read: "
					+ reasons.size());
		}

		return reasons;
	}

	private WrapupReasonBean convertWrapupReasonEntity(
			WrapupReasonsEntity wrapupReasonsEntity) {

		WrapupReasonBean wrapupReasonBean = null;

		if (wrapupReasonsEntity != null) {
			wrapupReasonBean = new WrapupReasonBean();
			wrapupReasonBean.setReasonId(wrapupReasonsEntity.getReasonId());
			wrapupReasonBean.setReasonText(wrapupReasonsEntity.getReason());
		}
		return wrapupReasonBean;
	}

	/**
	 * The map is keyed by recordId, not categoryId, because reason and CSQ rows point at a
	 * category through its recordId. addAllWrapupReasons and addAllCSQMap depend on this key.
	 */
	private Map<Integer, WrapupCategoryBean> readAllWrapupCategory(int sid) {
		Query query = getPrimaryEm(sid).createNamedQuery(
				"WrapupCategoryEntity.findAllWrapupCategories");
		query.setParameter("active", true);

		@SuppressWarnings("unchecked")
		List<WrapupCategoryEntity> list = query.getResultList();
		Map<Integer, WrapupCategoryBean> wrapupCategoriesMap = new HashMap<>(
				list.size());

		for (WrapupCategoryEntity entity : list) {
			wrapupCategoriesMap.put(entity.getWrapupCategoryEntityPK()
					.getRecordId(), convertWrapupCategoryEntity(entity));
		}

		log.debug("readAllWrapupCategory :: Found Result for wrapupcategory "
				+ wrapupCategoriesMap.size());
		return wrapupCategoriesMap;
	}

	private WrapupCategoryEntity readWrapupCategoryEntityByWrapupId(
			int categoryId, int sid, WrapupIdTYPE idType) {
		WrapupCategoryEntity wrapupCategoryEntity;
		Query query = null;

		// A placeholder that is returned only when no branch built a query. Both enum values
		// always build one.
		wrapupCategoryEntity = new WrapupCategoryEntity();

		switch (idType) {
		case CATEGORY_ID:
			query = getPrimaryEm(sid).createNamedQuery(
					"WrapupCategoryEntity.findWrapupCategoryBycategoryId");
			query.setParameter("categoryId", categoryId);
			break;

		case RECORD_ID:
			query = getPrimaryEm(sid).createNamedQuery(
					"WrapupCategoryEntity.findWrapupCategoryByRecordId");
			query.setParameter("recordId", categoryId);
			break;
		default:
			break;
		}

		if (query != null) {
			// Only active rows are matched. JPA getSingleResult throws NoResultException when
			// nothing matches and NonUniqueResultException when more than one row does, and
			// neither is caught here.
			query.setParameter("active", true);
			wrapupCategoryEntity = (WrapupCategoryEntity) query
					.getSingleResult();

			if (log.isDebugEnabled()) {
				log.debug("readWrapupCategoryEntityByWrapupId:: Count of wrapups: "
						+ wrapupCategoryEntity);
			}
		}

		return wrapupCategoryEntity;
	}

	/**
	 * A null entity gives an empty bean instead of null. Reasons and CSQ ids are not copied here;
	 * callers attach them afterwards.
	 */
	private WrapupCategoryBean convertWrapupCategoryEntity(
			WrapupCategoryEntity wrapupCategoryEntity) {
		WrapupCategoryBean wrapupCategoryBean = new WrapupCategoryBean();

		if (wrapupCategoryEntity != null) {
			wrapupCategoryBean.setCategoryId(wrapupCategoryEntity
					.getWrapupCategoryEntityPK().getCategoryId());
			wrapupCategoryBean.setName(wrapupCategoryEntity.getName());
			wrapupCategoryBean.setType(wrapupCategoryEntity.getType());
			wrapupCategoryBean.setGlobal(wrapupCategoryEntity.isGlobal());
		}
		return wrapupCategoryBean;
	}

	@Override
	public List<WrapupCategoryBean> readAll() {
		Map<Integer, WrapupCategoryBean> categorymap;
		int sid = createEntityManagers();
		try {

			// The category map has to be built first, because the two calls below only add reasons
			// and CSQs to categories that are already in it.
			categorymap = readAllWrapupCategory(sid);
			addAllWrapupReasons(categorymap, sid);
			addAllCSQMap(categorymap, sid);
			log.debug("readAll :: Found result for all wrapupcategories "
					+ categorymap.size());
		} finally {
			destroyEntityManagers(sid);
		}

		// categorymap is assigned inside the try block. It is only reached here if no exception
		// was thrown, so it is never used unassigned.
		return new ArrayList<>(categorymap.values());

	}

	private void addAllWrapupReasons(
			Map<Integer, WrapupCategoryBean> categorymap, int sid) {
		Query query;
		query = getPrimaryEm(sid).createNamedQuery(
				"WrapupReasonsEntity.findAllWrapupReasons");
		query.setParameter("active", true);
		@SuppressWarnings("unchecked")
		List<WrapupReasonsEntity> list = query.getResultList();

		for (WrapupReasonsEntity reasonEntity : list) {

			// The value from getCategoryId is used as a key into the recordId-keyed map. A reason
			// whose value matches no active category is skipped, not reported as an error.
			int categoryid = reasonEntity.getCategoryId();
			Optional<WrapupCategoryBean> opCategoryBean = Optional
					.fromNullable(categorymap.get(categoryid));
			if (opCategoryBean.isPresent()) {
				opCategoryBean.get().addWrapupReason(
						convertWrapupReasonEntity(reasonEntity));
			}
		}

		log.debug("addAllWrapupReasons:: Count of wrapup reasons "
				+ list.size());
	}

	private void addAllCSQMap(Map<Integer, WrapupCategoryBean> categorymap,
			int sid) {
		Query query;
		query = getPrimaryEm(sid).createNamedQuery(
				"WrapupCsqMapEntity.findAllCsqMap");
		query.setParameter("active", true);
		@SuppressWarnings("unchecked")
		List<WrapupCsqMapEntity> list = query.getResultList();

		// Follows the same lookup as addAllWrapupReasons: a mapping row whose category is not in
		// the map is ignored. The logged count covers all rows read, including skipped ones.
		for (WrapupCsqMapEntity csqMapEntity : list) {
			int categoryId = csqMapEntity.getCategoryId();

			Optional<WrapupCategoryBean> opCategoryBean = Optional
					.fromNullable(categorymap.get(categoryId));

			if (opCategoryBean.isPresent()) {
				opCategoryBean.get().addCSQId(csqMapEntity.getCsqId());
			}
		}

		log.debug("addAllCSQMap:: Count of CSQs " + list.size());
	}

	@Override
	public int txCreate(WrapupCategoryBean wrapupCategoryBean) {

		int sid = createEntityManagers();
		try {

			int categoryId;
			int recordId;

			// For a new category, one seed value serves as both ids. For example, a seed of 57
			// gives categoryId 57 and recordId 57. A later replace keeps 57 as the categoryId and
			// draws a new recordId.
			categoryId = getConfigSeedID(sid, "WrapupCategory");
			recordId = categoryId;

			log.debug("categoryId is " + categoryId + ": recordId is "
					+ recordId);

			doCreate(sid, wrapupCategoryBean, categoryId, recordId);
			log.debug("Created WrapupCategory "
					+ wrapupCategoryBean.getCategoryId());
			return categoryId;

		} finally {
			destroyEntityManagers(sid);
		}
	}

	/**
	 * The category row is written first. Reasons and CSQ mappings are then written against the
	 * same recordId, which links them to that version.
	 */
	private void doCreate(int sid, WrapupCategoryBean wrapupCategoryBean,
			int categoryId, int recordId) {
		persistWrapupCategory(sid, wrapupCategoryBean, categoryId, recordId);
		persistReasons(sid, wrapupCategoryBean, recordId);
		persistCsqIds(sid, wrapupCategoryBean, recordId);
	}

	private void persistWrapupCategory(int sid,
			WrapupCategoryBean wrapupCategoryBean, int categoryId, int recordId) {
		int profileID = getProfileID();
		WrapupCategoryEntity wrapupCategoryEntity = new WrapupCategoryEntity();

		wrapupCategoryEntity.setActive(true);
		// The creation time comes from getCurrentDate, the same source used for reason rows. CSQ
		// mapping rows use new Date() instead.
		wrapupCategoryEntity.setCreateDateTime(getCurrentDate().getTime());
		wrapupCategoryEntity.setGlobal(wrapupCategoryBean.isGlobal());
		wrapupCategoryEntity.setName(wrapupCategoryBean.getName());
		wrapupCategoryEntity.setType(wrapupCategoryBean.getType());
		// The primary key combines the categoryId, the current profile id and the recordId, so
		// versions of one category differ only in recordId.
		wrapupCategoryEntity.setWrapupCategoryEntityPK(new WrapupCategoryEntityPK(
				categoryId, profileID, recordId));

		persist(sid, wrapupCategoryEntity);
	}

	@Override
	public void txDelete(int categoryId) {

		int sid = createEntityManagers();
		try {
			// A single timestamp is taken up front so that the category, reason and CSQ
			// deactivations all record the same date.
			Calendar date = getCurrentCalendar();
			// The current version is read first to get its recordId, which the reason and CSQ
			// deactivations need. If no active category exists, getSingleResult throws and nothing
			// is deactivated.
			WrapupCategoryEntity wrapupCategoryEntity = readWrapupCategoryEntityByWrapupId(
					categoryId, sid, WrapupIdTYPE.CATEGORY_ID);
			int categoryRecordId = wrapupCategoryEntity
					.getWrapupCategoryEntityPK().getRecordId();

			deActivateWrapupcategory(sid, categoryId, date,
					WRAPUPCATEGORY_DEACTIVATE);

			deActivateWrapupcategoryReasonCsqMap(sid, categoryRecordId, date,
					WRAPUPREASONS_DEACTIVATE);

			deActivateWrapupcategoryReasonCsqMap(sid, categoryRecordId, date,
					WRAPUPCSQMAP_DEACTIVATE);

		} finally {
			destroyEntityManagers(sid);
		}
		log.debug("Deleted Category with categoryId " + categoryId);
	}

	@Override
	public void txReplace(WrapupCategoryBean wrapupCategoryBean) {

		int sid = createEntityManagers();
		try {
			Calendar date = getCurrentCalendar();
			int categoryId = wrapupCategoryBean.getCategoryId();
			// Replacement follows the same deactivation steps as txDelete, then writes a new
			// version under the same categoryId with a fresh recordId. For example, categoryId 57
			// at recordId 57 becomes categoryId 57 at recordId 80, and the new reasons and CSQs
			// point at 80.
			WrapupCategoryEntity wrapupCategoryEntity = readWrapupCategoryEntityByWrapupId(
					categoryId, sid, WrapupIdTYPE.CATEGORY_ID);
			int categoryRecordId = wrapupCategoryEntity
					.getWrapupCategoryEntityPK().getRecordId();

			deActivateWrapupcategory(sid, categoryId, date,
					WRAPUPCATEGORY_DEACTIVATE);

			deActivateWrapupcategoryReasonCsqMap(sid, categoryRecordId, date,
					WRAPUPREASONS_DEACTIVATE);

			deActivateWrapupcategoryReasonCsqMap(sid, categoryRecordId, date,
					WRAPUPCSQMAP_DEACTIVATE);

			// A new seed is drawn so the new rows do not share a recordId with the rows just
			// deactivated.
			int recordId = getConfigSeedID(sid, "WrapupCategory");
			doCreate(sid, wrapupCategoryBean, categoryId, recordId);

			log.debug("Replaced Category with categoryId " + categoryId);

		} finally {
			destroyEntityManagers(sid);
		}
	}

	private void deActivateWrapupcategory(int sid, int categoryId,
			Calendar date, String namedQuery) {
		// The update is run on both managers so the secondary store stays in line with the
		// primary. A null secondary manager is skipped.
		for (EntityManager manager : asList(getPrimaryEm(sid),
				getSecondaryEm(sid))) {

			if (manager != null) {

				// The query receives the timestamp and false and true as its fActive and tActive
				// parameters. The reason and CSQ variant below binds only fActive.
				manager.createNamedQuery(namedQuery)
						.setParameter("categoryId", categoryId)
						.setParameter("date", date)
						.setParameter("fActive", false)
						.setParameter("tActive", true).executeUpdate();
			}
		}
	}

	private void deActivateWrapupcategoryReasonCsqMap(int sid,
			int categoryRecordId, Calendar date, String namedQuery) {

		for (EntityManager manager : asList(getPrimaryEm(sid),
				getSecondaryEm(sid))) {

			if (manager != null) {
				manager.createNamedQuery(namedQuery)
						.setParameter("categoryRecordId", categoryRecordId)
						.setParameter("date", date)
						.setParameter("fActive", false).executeUpdate();
			}
		}
	}

	private void persistReasons(int sid,
			WrapupCategoryBean wrapupCategoryBean, int recordId) {

		int reasonId;
		List<WrapupReasonBean> reasonsList = wrapupCategoryBean.getReasonList();
		// Every reason gets its own seed id and is written active, linked to the category
		// version's recordId. The reason ids in the bean are not used.
		for (WrapupReasonBean reason : reasonsList) {
			reasonId = getConfigSeedID(sid, "WrapupReasons");
			WrapupReasonsEntity wrapupReasonsEntity = new WrapupReasonsEntity(
					reasonId, reason.getReasonText(), true, recordId,
					getCurrentDate().getTime());

			persist(sid, wrapupReasonsEntity);
		}
	}

	private void persistCsqIds(int sid,
			WrapupCategoryBean wrapupCategoryBean, int recordId) {
		int csqRecordId;
		Set<Integer> csqIdsList = wrapupCategoryBean.getCsqIds();
		// Each CSQ id becomes one mapping row with its own seed-generated record id. Because the
		// source is a set, no CSQ is mapped twice to one version.
		for (Integer integer : csqIdsList) {
			int csqId = integer;
			csqRecordId = getConfigSeedID(sid, "WrapupCsqMap");
			WrapupCsqMapEntity wrapupCsqMapEntity = new WrapupCsqMapEntity(
					csqRecordId, recordId, csqId, true, new Date().getTime());
			persist(sid, wrapupCsqMapEntity);
		}
	}

	// Writes to the primary store and, when present, mirrors to the secondary one.
	private void persist(int sid, Object object) {

		// Each write is flushed straight away, so a constraint failure is raised inside this call
		// rather than at commit, and before the secondary copy is attempted.
		getPrimaryEm(sid).persist(object);
		getPrimaryEm(sid).flush();

		if (getSecondaryEm(sid) != null) {
			getSecondaryEm(sid).persist(object);
			getSecondaryEm(sid).flush();
		}
	}

	@Override
	public Set<WrapupCategoryBean> readWrapupCategoriesByCSQIds(
			Set<Integer> csqIds) {

		// The helper returns category recordIds, which is why each one is read back with
		// RECORD_ID. Each readByWrapupId call opens and closes its own entity managers.
		Set<Integer> categoryRecordIds = readCategoryIdsByCSQIds(
				csqIds, true);
		Set<WrapupCategoryBean> categories = new HashSet<>(
				categoryRecordIds.size());

		for (Integer integer : categoryRecordIds) {
			int categoryRecordId = integer;
			categories.add(readByWrapupId(categoryRecordId,
					WrapupIdTYPE.RECORD_ID));
		}
		return categories;
	}

	/**
	 * Returns the categoryIds of global categories with the given active flag, in the order the
	 * query returns them.
	 */
	private List<Integer> readGlobalCategoryIds(boolean isActive) {

		List<Integer> result = new ArrayList<>();
		int sid = createEntityManagers();
		try {
			Query query = getPrimaryEm(sid).createNamedQuery(
					"WrapupCategoryEntity.findAllGlobalWrapupCategoryIds");
			query.setParameter("active", isActive);
			query.setParameter("global", GLOBAL_IS_TRUE);

			@SuppressWarnings("unchecked")
			List<Integer> list = query.getResultList();

			for (Integer integer : list) {
				result.add(integer);
			}

			if (log.isDebugEnabled()) {
				log.debug("readGlobalCategoryIds:: Count of global categories: "
						+ result.size());
			}
		} finally {
			destroyEntityManagers(sid);
		}

		return result;
	}

	private Set<Integer> readCategoryIdsByCSQIds(
			Set<Integer> csqIds, boolean isActive) {
		int sid = createEntityManagers();
		Set<Integer> categoryIds = new HashSet<>();

		try {
			// An empty CSQ set skips the query entirely and yields an empty set. A query with an
			// empty IN list could otherwise fail on some databases.
			if (!csqIds.isEmpty()) {
				Query query = getPrimaryEm(sid).createNamedQuery(
						"WrapupCsqMapEntity.findWrapupcategoryIDsHavingcsqID");
				query.setParameter("active", isActive);
				query.setParameter("csqIdList", csqIds);
				@SuppressWarnings("unchecked")
				List<Integer> list = query.getResultList();

				for (Integer integer : list) {
					categoryIds.add(integer);
				}
			}

			if (log.isDebugEnabled()) {
				log.debug("readCategoryIdsByCSQIds:: Count of categories: "
						+ categoryIds.size() + " Count of CSQs: "
						+ csqIds.size());
			}
		} finally {
			destroyEntityManagers(sid);
		}

		return categoryIds;
	}

	@Override
	public List<WrapupCategoryBean> readGlobalWrapupCategories() {

		// This is one query for the ids, then a full readByCategoryId per id, each with its own
		// entity manager session and its own reason and CSQ queries.
		List<Integer> categoryIds = readGlobalCategoryIds(true);
		List<WrapupCategoryBean> categories = new ArrayList<>(categoryIds.size());

		for (int categoryId : categoryIds) {
			categories.add(readByCategoryId(categoryId));
		}

		return categories;
	}

	@Override
	public boolean isCategoryExists(String categoryName) {

		int sid = createEntityManagers();
		int profileId = getProfileID();
		boolean result = false;
		try {

			// Counts the active categories with this exact name for the current profile. The name
			// is bound as parameter 1, while profileId is an int that is concatenated into the
			// query text.
			String sqlQuery = new StringBuilder()
					.append("select count(*) from wrapupcategory AS t ")
					.append("where t.active = 't' and t.name=?1")
					.append(" and t.profileid=").append(profileId).toString();
			Query query = getPrimaryEm(sid).createNativeQuery(sqlQuery);
			query.setParameter(1, categoryName);
			// The count's numeric type differs between JDBC drivers, so it is read through Number.
			// Any count above zero means the name is already in use.
			if (((Number) query.getSingleResult()).intValue() > 0) {
				result = true;
			}
		} finally {
			destroyEntityManagers(sid);
		}

		return result;
	}

}
