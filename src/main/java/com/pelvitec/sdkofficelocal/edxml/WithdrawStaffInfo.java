/*
 * Withdrawing-staff entry read through StaffInfo.read, so an element with no children gives null.
 */
package com.pelvitec.sdkofficelocal.edxml;

import org.jdom2.Element;

public class WithdrawStaffInfo extends StaffInfo {

    public static WithdrawStaffInfo fromContent(Element element) {
        return read(new WithdrawStaffInfo(), element);
    }
}
