package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

/**
 * A first-level music tab: the categories the server lists and the fixed "my music" tabs
 * (bought, used, local, collection). value names the tab's list; type is "true" or "false" as
 * text, the flag the music lists read for the tab.
 */
public class FirstLableInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer id;
    private String name;
    private String value;
    private String type;

    public FirstLableInfo(Integer id, String name, String value, String type) {
        this.id = id;
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
