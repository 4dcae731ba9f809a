/*
 * Static entry points that forward each call to the DaoManager singleton; query casts the untyped
 * single-row result to the requested class.
 */
package app.cache.db;

import org.greenrobot.greendao.Property;

public abstract class DaoOps {

    public static void delete(Class cls, Object key) {
        DaoManager.getInstance().delete(cls, key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T query(Class<T> cls, Property p, Object key) {
        return (T) DaoManager.getInstance().queryUnique(cls, p, key);
    }

    public static long insert(Class cls, Object bean) {
        return DaoManager.getInstance().insertOrReplace(cls, bean);
    }

}
