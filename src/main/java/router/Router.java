package router;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Navigation by route path, through ARouter. The route tables are registered in
 * corelib.CoreLibInitializer before ARouter starts.
 */
public abstract class Router {

    public static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }
}
