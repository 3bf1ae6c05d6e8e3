/*
 * Handling-staff entry read through StaffInfo.read, so an element with no children gives null.
 */
package com.pelvitec.sdkofficelocal.edxml;

import org.jdom2.Element;

public class HandlingStaffInfo extends StaffInfo {

    public static HandlingStaffInfo fromContent(Element element) {
        return read(new HandlingStaffInfo(), element);
    }
}
