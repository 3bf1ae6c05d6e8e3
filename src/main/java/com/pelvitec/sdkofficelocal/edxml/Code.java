/*
 * Reads a document code from its CodeNumber and CodeNotation children, both kept as raw text.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseXmlUtils;

import org.jdom2.Element;

/**
 * The document's number and notation, read from CodeNumber and CodeNotation.
 */
public class Code {

    private String codeNumber;
    private String codeNotation;

    /**
     * Returns null when the element has no children, as ToUnit does.
     */
    public static Code fromContent(Element element) {
        // A childless element counts as absent and gives null rather than an empty Code. With
        // children present, a missing one leaves only its field null.
        if (element.getChildren().isEmpty()) {
            return null;
        }
        Code code = new Code();
        code.codeNumber = BaseXmlUtils.getString(element, "CodeNumber");
        code.codeNotation = BaseXmlUtils.getString(element, "CodeNotation");
        return code;
    }
}
