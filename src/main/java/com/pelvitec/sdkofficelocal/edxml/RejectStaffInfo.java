/*
 * Reject-staff entry read through StaffInfo.read, so an element with no children gives null.
 */
package com.pelvitec.sdkofficelocal.edxml;

import org.jdom2.Element;

public class RejectStaffInfo extends StaffInfo {

    public static RejectStaffInfo fromContent(Element element) {
        return read(new RejectStaffInfo(), element);
    }
}
