/*
 * Shared reader for the staff subclasses: each subclass's fromContent passes a new instance to
 * read, which fills the four private fields from the element.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseXmlUtils;

import org.jdom2.Element;

/**
 * A person named in a message header, read from the children UserName, FullName, OrganId and
 * OrganName.
 */
public abstract class StaffInfo {

    private String userName;
    private String fullName;
    private String organId;
    private String organName;

    /**
     * Fills info from the element and returns it, or returns null when the element has no
     * children, as ToUnit.fromContent does.
     */
    static <T extends StaffInfo> T read(T info, Element element) {
        if (element.getChildren().isEmpty()) {
            return null;
        }
        // Private fields cannot be reached through the type variable T, so the object is first
        // assigned to a StaffInfo variable.
        StaffInfo staff = info;
        staff.userName = BaseXmlUtils.getString(element, "UserName");
        staff.fullName = BaseXmlUtils.getString(element, "FullName");
        staff.organId = BaseXmlUtils.getString(element, "OrganId");
        staff.organName = BaseXmlUtils.getString(element, "OrganName");
        // Returning info keeps the caller's subclass type.
        return info;
    }
}
