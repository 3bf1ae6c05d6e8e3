package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;

import java.util.List;

import org.jdom2.Element;

/**
 * Maps one ToUnit XML element to and from these fields. It uses the same child names in both
 * directions.
 */
public  class ToUnit extends BaseElement {
    
    private String organId;
    private String organName;
    private int type;

    public ToUnit() {
    }

    public ToUnit(String organId, String organName, int type) {
        this.organId = organId;
        this.organName = organName;
        this.type = type;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns null when the element has no children. If a child name repeats, the last value wins.
     * A missing Type leaves type at 0.
     */
    public static ToUnit fromContent(Element paramElement) {
        ToUnit toUnit = new ToUnit();

        List<Element> localList = paramElement.getChildren();
        if (localList == null || localList.size() == 0) {
            return null;
        }

        for (Element localElement : localList) {

            if ("OrganId".equals(localElement.getName())) {
                toUnit.setOrganId(localElement.getText());
            }
            if ("OrganName".equals(localElement.getName())) {
                toUnit.setOrganName(localElement.getText());
            }
            
            if ("Type".equals(localElement.getName())) {
                // Throws NumberFormatException on empty, padded or non-numeric text, and on values
                // outside int range.
                toUnit.setType(Integer.parseInt(localElement.getText()));
            }
        }

        return toUnit;
    }

    @Override
    public void accumulate(Element paramElement) {
        Element localElement = accumulate(paramElement, "ToUnit");
        accumulate(localElement, "OrganId", this.organId);
        accumulate(localElement, "OrganName", this.organName);
        accumulate(localElement, "Type", this.type);
    }

}
