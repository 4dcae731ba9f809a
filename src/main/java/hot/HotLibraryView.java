/*
 * Callbacks a view implements to receive the tab list, one library's data and a toast message.
 */
package hot;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import cn.talbenia.cytevia.lib.common.domain.SlidingTabBean;
import com.cytevia.smartshot.main.hot.HotLibraryBean;

import java.util.ArrayList;

public interface HotLibraryView extends IBaseView {
    void showLibraryList(ArrayList<SlidingTabBean> list );
    void showLibrary(HotLibraryBean bean);
    void showToast(String msg);
}
