/*
 * Holds four strings about an organ and its creator and moves them to and from XML: accumulate
 * writes them as named children of a new Create element under a given parent, and the static
 * fromContent reads the same four tag names back into a new instance.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;
import com.pelvitec.sdkofficelocal.util.BaseXmlUtils;

import org.jdom2.Element;

public class Create extends BaseElement {

    private String organId;
    private String organName;
    private String creatorUserName;
    private String creatorFullName;

    /**
     * Leaves all four fields null, for cases where the values are filled in later through the
     * setters.
     */
    public Create() {
    }

    public Create(String organId, String organName, String creatorUserName, String creatorFullName) {
        this.organId = organId;
        this.organName = organName;
        this.creatorUserName = creatorUserName;
        this.creatorFullName = creatorFullName;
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

    public String getCreatorUserName() {
        return creatorUserName;
    }

    public void setCreatorUserName(String creatorUserName) {
        this.creatorUserName = creatorUserName;
    }

    public String getCreatorFullName() {
        return creatorFullName;
    }

    public void setCreatorFullName(String creatorFullName) {
        this.creatorFullName = creatorFullName;
    }

    @Override
    public void accumulate(Element parent) {
        // The four fields are written under the element returned here, not under parent, in
        // the order shown.
        Element element = accumulate(parent, "Create");
        accumulate(element, "OrganId", this.organId);
        accumulate(element, "OrganName", this.organName);
        accumulate(element, "CreatorUserName", this.creatorUserName);
        accumulate(element, "CreatorFullName", this.creatorFullName);
    }

    /**
     * Reads each child value by the same tag names that accumulate writes. The arguments follow
     * the constructor's parameter order (organId, organName, creatorUserName, creatorFullName),
     * and since all four are strings, a swapped pair would still compile and would silently land
     * in the wrong fields.
     */
    public static Create fromContent(Element element) {
        return new Create(BaseXmlUtils.getString(element, "OrganId"), BaseXmlUtils
                .getString(element, "OrganName"), BaseXmlUtils
                .getString(element, "CreatorUserName"), BaseXmlUtils
                .getString(element, "CreatorFullName"));
    }
}
