/*
 * Recipient person read through StaffInfo.read; a childless element gives null.
 */
package com.pelvitec.sdkofficelocal.edxml;

import org.jdom2.Element;

public class ToPerson extends StaffInfo {

    public static ToPerson fromContent(Element element) {
        return read(new ToPerson(), element);
    }
}
