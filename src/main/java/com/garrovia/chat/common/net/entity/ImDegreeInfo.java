/*
 * Plain Java bean in which each private field has a getter and setter, so it can be filled field
 * by field and read back. targetId names the peer the update belongs to. degreeLevel defaults to 0
 * and the text fields to null until set.
 */
package com.garrovia.chat.common.net.entity;

/** An intimacy update with a chat peer, posted as ON_INTIMACY_TO_P2P. */
public class ImDegreeInfo {
    private String targetId;
    private String degree;
    private String degreeImInput;
    private String degreeIcon;
    /**
     * An int, unlike degree, which is a string, so levels are compared with this field.
     */
    private int degreeLevel;
    private String degreeTip;

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public String getDegreeImInput() {
        return degreeImInput;
    }

    public void setDegreeImInput(String degreeImInput) {
        this.degreeImInput = degreeImInput;
    }

    public String getDegreeIcon() {
        return degreeIcon;
    }

    public void setDegreeIcon(String degreeIcon) {
        this.degreeIcon = degreeIcon;
    }

    public int getDegreeLevel() {
        return degreeLevel;
    }

    public void setDegreeLevel(int degreeLevel) {
        this.degreeLevel = degreeLevel;
    }

    public String getDegreeTip() {
        return degreeTip;
    }

    public void setDegreeTip(String degreeTip) {
        this.degreeTip = degreeTip;
    }
}
