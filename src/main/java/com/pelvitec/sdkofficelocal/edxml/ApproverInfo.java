/*
 * Approver entry read through StaffInfo.read, so an element with no children gives null.
 */
package com.pelvitec.sdkofficelocal.edxml;

import org.jdom2.Element;

public class ApproverInfo extends StaffInfo {

    public static ApproverInfo fromContent(Element element) {
        return read(new ApproverInfo(), element);
    }
}
