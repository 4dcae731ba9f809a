/*
 * Names one mall category through public fields, which callers read and write directly. The
 * two-argument constructor fills only id and name.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class MallCategoryBean  implements Serializable {
    private static final long serialVersionUID = 1L;
    public String id;
    public String parentId;
    /*
     * 分类名称
     * */
    public String name;
    public String description;
    public int sort;
    public String path;

    public MallCategoryBean() {
        super();
    }

    /**
     * Only id and name are set here. parentId, description and path stay null, and sort stays 0.
     */
    public MallCategoryBean(String cId, String cName) {
        super();
        id = cId;
        name = cName;
    }
}
