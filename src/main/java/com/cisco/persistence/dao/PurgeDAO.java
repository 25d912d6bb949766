/*
 * Declares purge operations over date cutoffs, a settable batch size, and table shrinking that may
 * throw IOException.
 */
package com.cisco.persistence.dao;

import java.io.IOException;
import java.util.Date;
import java.util.List;

public interface PurgeDAO extends AbstractEntityDAO {
    void purgeCDS( Date firstDate);
    void purgeCDS( Date firstDate, boolean nochange);
    void purgeHDS(Date expiryDate);
    void setBatchSize(int batchSize);
    int getBatchSize();
    void shrinkTables(List<String> tableNames) throws IOException;
}
