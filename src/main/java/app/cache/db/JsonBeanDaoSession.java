/*
 * Builds the per-session DAO for JsonBean from the master's config map and registers it, so that
 * getDao(JsonBean.class) can find it.
 */
package app.cache.db;

import cn.talbenia.cytevia.lib.base.db.JsonBeanDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class JsonBeanDaoSession extends AbstractDaoSession {

    private final DaoConfig jsonBeanDaoConfig;

    private final JsonBeanDao jsonBeanDao;

    public JsonBeanDaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?   >>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so the identity scope set up next belongs to this session only.
        jsonBeanDaoConfig = daoConfigMap.get(JsonBeanDao.class).clone();
        jsonBeanDaoConfig.initIdentityScope(type);

        jsonBeanDao = new JsonBeanDao(jsonBeanDaoConfig, this);

        registerDao(JsonBean.class, jsonBeanDao);
    }
}
