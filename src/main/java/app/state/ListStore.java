package app.state;

import java.util.List;

/**
 * Both lists are static, so every holder of instance shares them; getters return null until set.
 */
public final class ListStore {
    private static List firstList = null;
    private static List secondList = null;

    public static final ListStore instance = new ListStore();

    private ListStore() {
    }

    public final List getSecondList() {
        return secondList;
    }

    public final List getFirstList() {
        return firstList;
    }

    public final void setSecondList(List newList) {
        secondList = newList;
    }

    public final void setFirstList(List newList) {
        firstList = newList;
    }
}
