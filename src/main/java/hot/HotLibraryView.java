package hot;

import cn.talbenia.cytevia.lib.base.base.IBaseView;

import com.cytevia.smartshot.main.hot.HotLibraryBean;

import java.util.ArrayList;

/**
 * Screen callbacks for the hot library: a full list, a single item, or a message.
 */
public interface HotLibraryView extends IBaseView {
    void showLibraryList(ArrayList<HotLibraryBean> list );
    void showLibrary(HotLibraryBean bean);
    void showToast(String msg);
}
