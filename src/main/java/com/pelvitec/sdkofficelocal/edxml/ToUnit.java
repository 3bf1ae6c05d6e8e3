/*
 * Maps an organisation id, an organisation name and a numeric type between a JDOM element and a
 * ToUnit instance. fromContent reads the children by local name, and accumulate writes them back
 * under a ToUnit element using the same tag names.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;

import java.util.List;

import org.jdom2.Element;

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
     * Returns null when the element has no children. Unknown children are skipped, a repeated name
     * keeps the last value, and type stays 0 if no Type child appears.
     */
    public static ToUnit fromContent(Element element) {
        ToUnit toUnit = new ToUnit();

        List<Element> children = element.getChildren();
        if (children == null || children.size() == 0) {
            return null;
        }

        for (Element child : children) {

            if ("OrganId".equals(child.getName())) {
                toUnit.setOrganId(child.getText());
            }
            if ("OrganName".equals(child.getName())) {
                toUnit.setOrganName(child.getText());
            }
            
            if ("Type".equals(child.getName())) {
                // Text that is not a plain decimal, such as "1a" or " 1", makes Integer.parseInt
                // throw NumberFormatException out of this method.
                toUnit.setType(Integer.parseInt(child.getText()));
            }
        }

        return toUnit;
    }

    @Override
    public void accumulate(Element parent) {
        Element element = accumulate(parent, "ToUnit");
        accumulate(element, "OrganId", this.organId);
        accumulate(element, "OrganName", this.organName);
        accumulate(element, "Type", this.type);
    }

}
