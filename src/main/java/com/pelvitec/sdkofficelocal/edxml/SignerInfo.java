/*
 * Holds the signer's competence, position and full name as raw text from children with the same
 * names.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseXmlUtils;

import org.jdom2.Element;

/**
 * The signer of the document, read from Competence, Position and FullName.
 */
public class SignerInfo {

    private String competence;
    private String position;
    private String fullName;

    /**
     * Returns null when the element has no children, as ToUnit does.
     */
    public static SignerInfo fromContent(Element element) {
        // A childless element gives null. Otherwise each absent child leaves its field null, and
        // text that is present is kept untrimmed, because getString uses getText.
        if (element.getChildren().isEmpty()) {
            return null;
        }
        SignerInfo signerInfo = new SignerInfo();
        signerInfo.competence = BaseXmlUtils.getString(element, "Competence");
        signerInfo.position = BaseXmlUtils.getString(element, "Position");
        signerInfo.fullName = BaseXmlUtils.getString(element, "FullName");
        return signerInfo;
    }
}
