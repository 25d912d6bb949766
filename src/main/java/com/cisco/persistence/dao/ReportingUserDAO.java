/*
 * Declares reading of ReportingUserEntity records, one by login ID or all at once, and batch add,
 * update and delete over collections.
 */
package com.cisco.persistence.dao;

import com.cisco.persistence.entities.ReportingUserEntity;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Every method declares SQLException, so callers must handle checked database errors.
 */
public interface ReportingUserDAO extends AbstractEntityDAO {

    public List<ReportingUserEntity> readAll() throws SQLException;

    public ReportingUserEntity read(String loginId) throws SQLException;

    public void txDelete(Collection<ReportingUserEntity> users) throws SQLException;

    public void txUpdate(Collection<ReportingUserEntity> users) throws SQLException;

    public void txAdd(Collection<ReportingUserEntity> users) throws SQLException;
}
