package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene;

import java.util.List;

/** A beauty or shape effect of the camera menu: a leaf with a strength, or a group with sub nodes. */
public interface IFxInfo {
    String getName();

    String getFxName();

    String getType();

    int getResourceId();

    double getStrength();

    void setStrength(double strength);

    double getDefaultStrength();

    boolean isSelected();

    void setSelected(boolean selected);

    boolean isExpanded();

    void setIsExpanded(boolean expanded);

    boolean canReplace();

    List<IFxInfo> getFxNodes();
}
