package com.cisco.persistence.dao;

import com.cisco.persistence.entitywrapper.WrapupCategoryBean;

import java.util.List;
import java.util.Set;

/**
 * Data Access Layer to Wrap-up Categories
 */
public interface WrapupCategoryDAO extends AbstractEntityDAO {

    /**
     * Retrieves all wrap-up categories defined in system
     */
    public List<WrapupCategoryBean> readAll();

    /**
     * Retrieves wrap-up category for given wrapupcategoryId
     * @param wcbId
     */
    public WrapupCategoryBean readByCategoryId(int wcbId);

    /**
     * Creates a new wrap-up category with given WcbObject
     * @param wcb
     */
    public int txCreate(WrapupCategoryBean wcb);

    /**
     * Retrieves the list of Wrap-up category associated with given Set of CsqIds
     * @param csqIds
     */
    public Set<WrapupCategoryBean> readWrapupCategoriesByCSQIds(Set<Integer> csqIds);

    /**
     * Retrieves the list of Wrap-up categories associated as Global Category
     */
    public List<WrapupCategoryBean> readGlobalWrapupCategories();

    /**
     * Updates the existing wrapup category information
     * @param wc
     */
    public void txReplace(WrapupCategoryBean wc);

    /**
     * Deletes given wrapup category entry
     * @param categoryId
     */
    public void txDelete(int categoryId);

    /**
     * Is Category Exists
     * 
     * @param categoryName
     */
    public boolean isCategoryExists(String categoryName);

}
