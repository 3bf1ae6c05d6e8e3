/*
 * Contract for building a message header object from an XML element.
 */
package com.pelvitec.sdkofficelocal.edxml;

import org.jdom2.Element;

public interface IMessageHeader {

    IMessageHeader fromContent(Element element);
}
