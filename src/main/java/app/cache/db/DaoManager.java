/*
 * Opens the SQLite cache database through the upgrade helper and runs key-based delete, single-row
 * query and insert-or-replace calls against it. getInstance builds the singleton and builds it
 * again whenever daoMaster is still null, so an open that failed is tried again on the next call.
 * Every operation asks sessionDao for a new session, so no entity cache is shared between calls.
 * The DAO is looked up by the entity class the caller passes in.
 */
package app.cache.db;

import android.database.SQLException;

import app.common.Logger;
import app.common.UiUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Lazily opened singleton over "cytevia.db". If opening fails with SQLException, the error is only
 * logged.
 */
class DaoManager {

    private static volatile DaoManager instance;

    private static JsonBeanDaoMaster daoMaster;

    private static JsonBeanDaoSession daoSession;

    private DaoManager() {
        try {
            DatabaseOpenHelper helper =
                    new JsonBeanDaoMaster.UpgradeOpenHelper(UiUtils.getAppContext(),
                            "cytevia.db",
                            null);
            daoMaster = new JsonBeanDaoMaster(helper.getWritableDb());
        } catch (SQLException e) {
            Logger.errorThrowable(e);
        }
    }

    public static DaoManager getInstance() {
        if (instance == null || daoMaster == null) {
            synchronized (DaoManager.class) {
                // The second test under the class lock stops two threads that both saw null from
                // each opening the database.
                if (instance == null || daoMaster == null) {
                    instance = new DaoManager();
                }
            }
        }
        return instance;
    }

    private AbstractDao sessionDao(Class cls) {
        daoSession = daoMaster.newSession();
        return daoSession.getDao(cls);
    }

    public void delete(Class cls, Object key) {
        if (key == null) {
            return;
        }

        AbstractDao dao = sessionDao(cls);
        dao.deleteByKey(key);
    }

    /**
     * greenDAO's unique() gives null when no row matches and throws DaoException when more than
     * one row does.
     */
    public Object queryUnique(Class cls, Property p, Object key) {
        if (p == null) {
            return null;
        }

        AbstractDao dao = sessionDao(cls);
        QueryBuilder qb = dao.queryBuilder();
        qb.where(p.eq(key));
        Query q = qb.build();
        return q.unique();
    }

    /**
     * Returns the row id from greenDAO, or -1 for a null bean without touching the database.
     */
    public long insertOrReplace(Class cls, Object bean) {
        if (bean == null) {
            return -1;
        }

        AbstractDao dao = sessionDao(cls);
        return dao.insertOrReplace(bean);
    }
}
