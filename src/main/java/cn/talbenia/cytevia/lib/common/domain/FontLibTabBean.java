/*
 * Holds the font mall's two-level category tree as it is read in: a list of parent tabs, each with
 * its own list of child categories, and every entry identified by id and name. Nothing here builds
 * or checks the lists, and no setters exist, so any list stays null when the data leaves it out.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * The font mall's category tabs: parents in "list", each with its child categories.
 */
public class FontLibTabBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<FontLibParentBean> list;

    public List<FontLibParentBean> getList() {
        return list;
    }

    public static class FontLibParentBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        private String name;
        private List<FontLibChildrenBean> children;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<FontLibChildrenBean> getChildren() {
            return children;
        }
    }

    public static class FontLibChildrenBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
