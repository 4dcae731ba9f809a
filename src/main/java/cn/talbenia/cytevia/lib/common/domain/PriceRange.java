/*
 * Pairs a key with a value for a price range choice. The key doubles as the object's string form.
 */
package cn.talbenia.cytevia.lib.common.domain;

import java.io.Serializable;

public class PriceRange  implements Serializable {
    private static final long serialVersionUID = -3141636111815887639L;
    public String cKey;
    public String cValue;
    public PriceRange() {
        super();
    }
    public String getcKey() {
        return cKey;
    }
    public String getcValue() {
        return cValue;
    }
    public void setcKey(String cKey) {
        this.cKey = cKey;
    }
    public void setcValue(String cValue) {
        this.cValue = cValue;
    }

    /**
     * The string form is just cKey, so it is null when the key was never set.
     */
    @Override
    public String toString() {
        return cKey;
    }


    // 双参构造方法
    public PriceRange(String id, String name) {
        // Stores the first argument as cKey and the second as cValue.
        super();
        cKey = id;
        cValue = name;
    }
}
