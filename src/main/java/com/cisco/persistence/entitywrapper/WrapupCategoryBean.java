/*
 * Groups one wrap-up category's id, name, type and global flag with its reasons and the csq ids it
 * applies to. Reasons and csq ids can be added one at a time or replaced as a whole, and the
 * getters return the live collections. Equality and hashing cover all six fields, with the
 * collections compared through Util.
 */
package com.cisco.persistence.entitywrapper;

import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WrapupCategoryBean {

	private int categoryId;
	private String name = null;
	private String type = null;
	private boolean global = false;
	/**
	 * Reasons keep their insertion order and may repeat, while csq ids are held in a set, so
	 * adding the same id twice keeps a single copy.
	 */
	private List<WrapupReasonBean> reasons = new ArrayList<WrapupReasonBean>();
	private Set<Integer> csqIds = new HashSet<Integer>();

	/**
	 * With the default ArrayList this throws IndexOutOfBoundsException when index is negative or
	 * greater than the current size.
	 */
	public void addWrapupReason(int index, WrapupReasonBean element) {
		this.reasons.add(index, element);
	}

	public boolean addWrapupReason(WrapupReasonBean e) {
		return reasons.add(e);
	}

	public int getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isGlobal() {
		return global;
	}

	public void setGlobal(boolean global) {
		this.global = global;
	}

	public Set<Integer> getCsqIds() {
		return csqIds;
	}

	/**
	 * The given set replaces the current one; if it is null, a later addCSQId throws a
	 * NullPointerException.
	 */
	public void setCsqIds(Set<Integer> csqIds) {
		this.csqIds = csqIds;
	}

	public void addCSQId(int csqId) {
		this.csqIds.add(csqId);
	}

	public List<WrapupReasonBean> getReasonList() {
		return reasons;
	}

	/**
	 * The given list replaces the current one; if it is null, a later addWrapupReason throws a
	 * NullPointerException.
	 */
	public void setReasonList(List<WrapupReasonBean> reasonList) {
		this.reasons = reasonList;
	}

	@Override
	public int hashCode() {
		// Sums Util.getHash of the same six fields that equals compares; because addition does not
		// depend on order, the fields' hashes are combined the same way whatever order they are
		// added in.
		int hash = 0;
		hash += Util.getHash(categoryId);
		hash += Util.getHash(name);
		hash += Util.getHash(type);
		hash += Util.getHash(reasons);
		hash += Util.getHash(csqIds);
		hash += Util.getHash(global);

		return hash;
	}

	@Override
	public boolean equals(Object object) {
		// instanceof also fails for null, so equals(null) returns false.
		if (!(object instanceof WrapupCategoryBean)) {
			return false;
		}
		WrapupCategoryBean other = (WrapupCategoryBean) object;

		// categoryId is compared directly with ==, and the other five fields go through
		// Util.compare.
		return other.categoryId == this.categoryId && Util.compare(other.reasons, this.reasons) && Util.compare(other.csqIds, this.csqIds) && Util.compare(other.name, this.name)
				&& Util.compare(other.type, this.type) && Util.compare(other.global, this.global);
	}
}
