/*
 * Stores and reads configuration schema definitions, each a class with its column entities,
 * through session-scoped EntityManagers opened by createEntityManagers and released in finally.
 * Existence checks and reads use the primary store. Creation assigns the next class id from the
 * primary, persists the schema there, and then persists a copy to the secondary when one exists.
 */
package com.cisco.persistence.dao.impl;

import com.cisco.persistence.dao.ConfigSchemaDAO;
import com.cisco.persistence.entities.ConfigSchemaColumnEntity;
import com.cisco.persistence.entities.ConfigSchemaEntity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.apache.log4j.Logger;

public class ConfigSchemaDAOImpl extends
        AbstractEntityDAOImpl implements ConfigSchemaDAO {

    private static final Logger log = Logger.getLogger( ConfigSchemaDAOImpl.class.getName() );

    @Override
    public boolean  txIsExists(String name, int version)
    {
        boolean isFound = false;
        int sid = createEntityManagers();

        try {

            List result = getPrimaryEm(sid).createNamedQuery("ConfigSchemaEntity.findByNameVersion")
                    .setParameter("name", name)
                    .setParameter("version", version).getResultList();

            // The result is true when at least one row matches the name and version; the catches
            // below also turn those lookup exceptions into false.
            if (result != null && result.size() > 0 ) {
                isFound = true;
            }
        }
        catch (EntityNotFoundException e) {
            isFound = false;
        }
        catch (NoResultException e) {
            isFound = false;
        }
        finally {
            destroyEntityManagers(sid);
        }

        log.debug("Schema " + name + " ver " + version + " is " + isFound);
        return isFound;
    }

    @Override
    public void txCreate(ConfigSchemaEntity schema ) {
        int sid = createEntityManagers();

        try {
            // Ids come from the current maximum, so with ids 3 and 7 present the new schema gets
            // 8; this has to run before persist because each column key embeds the class id.
            int id =  getConfigSchemaID(sid);
            schema.setConfigClassID(id);

            // Set config class id on every column key
            for (ConfigSchemaColumnEntity col : schema.getConfigSchemaColumnEntities()) {
                col.getConfigSchemaColumnEntityPK().setConfigClassID(id);
            }


            log.debug("Creating config schema for class :: " + schema.getClassName() + " with ID :: " + schema.getConfigClassID());
            getPrimaryEm(sid).persist(schema);
            // Flushing runs the insert now, so database errors are raised inside this method
            // before the secondary write starts.
            getPrimaryEm(sid).flush();
            if ( getSecondaryEm( sid ) != null ) {
                getSecondaryEm( sid ).persist( new ConfigSchemaEntity( schema ) );
                getSecondaryEm( sid ).flush();
            }

        }
        finally {
            destroyEntityManagers(sid);
        }
    }

    @Override
    public List<ConfigSchemaEntity> txGetAllSchemas(){

        List<ConfigSchemaEntity> result = new ArrayList<ConfigSchemaEntity>(20);

        int sid = createEntityManagers();
        try {
            Query q = getPrimaryEm(sid).createQuery("SELECT c FROM ConfigSchemaEntity AS c " );
            List list = q.getResultList();
            for ( Object obj : list )
            {
                // force to initialize child collection
                ConfigSchemaEntity e = (ConfigSchemaEntity) obj;
                // Touching each column while the session is open loads the collection; the
                // entities are returned after destroyEntityManagers, when a lazy collection could
                // no longer load.
                for (ConfigSchemaColumnEntity c : e.getConfigSchemaColumnEntities()) {
                    c.getConfigSchemaColumnEntityPK();
                }
                result.add(e);
            }
            if (log.isDebugEnabled()) {
                log.debug("Found " + result.size() + " ConfigSchemaEntities");
            }
        }
        finally {
            destroyEntityManagers(sid);
        }


        return result;
    }

    private int getConfigSchemaID(int sid){
        int res = 1;
        try
        {
            Query q = getPrimaryEm(sid).createQuery("SELECT max(c.configClassID) from ConfigSchemaEntity as c");
            // On an empty table max yields null, so the unboxing throws, the catch logs it and res
            // stays 1, which gives the first schema id 1.
            res = (Integer) q.getSingleResult();
            res++;

        }
        catch(Exception ex)
        {
            log.debug( "Exception ", ex);
        }
        return res;
    }



}
