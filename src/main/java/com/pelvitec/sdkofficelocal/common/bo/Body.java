/*
 * JAXB-mapped Body of an Envelope, bound by field access to its Content and Signature child
 * elements.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Body")
public class Body {

    @XmlElement(name = "Content")
    private Content content;

    /**
     * Only a setter exists; JAXB still fills the field from XML through field access.
     */
    @XmlElement(name = "Signature")
    private String signature;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
