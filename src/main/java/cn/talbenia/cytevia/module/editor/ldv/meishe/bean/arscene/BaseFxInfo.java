/*
 * Stores one effect node's identity (name, fx name, type and resource id) and its editing state.
 * That state is the current strength beside its default, the menu's selected and expanded flags,
 * and whether the node may be replaced. The full constructor starts the strength at the default,
 * so a reset can pass getDefaultStrength() back to setStrength(). Sub nodes are set apart from
 * construction.
 */
package cn.talbenia.cytevia.module.editor.ldv.meishe.bean.arscene;

import java.util.List;

/** A plain effect node; saved as JSON between sessions, without its sub nodes. */
public class BaseFxInfo implements IFxInfo {
    private String name;
    private String fxName;
    private String type;
    private int resourceId;
    private double strength;
    private double defaultStrength;
    private boolean selected;
    private boolean expanded;
    /**
     * True from the start and no shown method writes it, so canReplace() returns true unless the
     * field is filled by some other means.
     */
    private boolean replaceable = true;
    /**
     * Being transient, the list is not part of the saved form, so after a reload getFxNodes()
     * gives null until setFxNodes() runs.
     */
    private transient List<IFxInfo> fxNodes;

    /**
     * Leaves the strings null and the numbers zero, for readers that fill the fields after
     * construction.
     */
    public BaseFxInfo() {
    }

    public BaseFxInfo(String name, String fxName, String type, int resourceId, double defaultStrength) {
        this.name = name;
        this.fxName = fxName;
        this.type = type;
        this.resourceId = resourceId;
        this.defaultStrength = defaultStrength;
        this.strength = defaultStrength;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getFxName() {
        return fxName;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public int getResourceId() {
        return resourceId;
    }

    @Override
    public double getStrength() {
        return strength;
    }

    @Override
    public void setStrength(double strength) {
        this.strength = strength;
    }

    @Override
    public double getDefaultStrength() {
        return defaultStrength;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setIsExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public boolean canReplace() {
        return replaceable;
    }

    @Override
    public List<IFxInfo> getFxNodes() {
        return fxNodes;
    }

    public void setFxNodes(List<IFxInfo> fxNodes) {
        this.fxNodes = fxNodes;
    }
}
