/*
 * Groups the DAOs for the CacheData and SearchData entities over one database. The constructor
 * copies each DAO's config from the supplied map, sets up an identity scope of the given type on
 * that copy, builds the DAO and registers it under its entity class. clear() empties both identity
 * scopes, so later loads read rows from the database again instead of returning objects held in
 * memory.
 */
package com.midanor.dtdataengine.local.greendao;

import com.midanor.dtdataengine.local.entity.CacheData;
import com.midanor.dtdataengine.local.entity.SearchData;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cacheDataDaoConfig;
    private final DaoConfig searchDataDaoConfig;

    private final CacheDataDao cacheDataDao;
    private final SearchDataDao searchDataDao;

    public DaoSession(Database db, IdentityScopeType type,
            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                    daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope stays separate from the shared
        // map. The map must hold an entry for each DAO class, or get returns null and clone throws
        // a NullPointerException.
        cacheDataDaoConfig = daoConfigMap.get(CacheDataDao.class).clone();
        cacheDataDaoConfig.initIdentityScope(type);

        searchDataDaoConfig = daoConfigMap.get(SearchDataDao.class).clone();
        searchDataDaoConfig.initIdentityScope(type);

        cacheDataDao = new CacheDataDao(cacheDataDaoConfig, this);
        searchDataDao = new SearchDataDao(searchDataDaoConfig, this);

        // Registering by entity class lets the base session's generic methods find the matching
        // DAO.
        registerDao(CacheData.class, cacheDataDao);
        registerDao(SearchData.class, searchDataDao);
    }

    /**
     * Clears only the in-memory identity scopes; rows in the database stay as they are.
     */
    public void clear() {
        cacheDataDaoConfig.clearIdentityScope();
        searchDataDaoConfig.clearIdentityScope();
    }

    public CacheDataDao getCacheDataDao() {
        return cacheDataDao;
    }

    public SearchDataDao getSearchDataDao() {
        return searchDataDao;
    }

}
