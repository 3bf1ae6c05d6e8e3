/*
 * JAXB subject block. Outgoing requests set its fields through setters; only Function has a
 * getter, so it is the one value callers read back from a reply.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Type and Function select the operation; a reply carries Function 99 on success.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Subject")
public class Subject {

    @XmlElement(name = "DocumentType")
    private String documentType;

    /**
     * Type and Function are Strings, so a code such as 99 travels as the text "99" and must be
     * compared as text.
     */
    @XmlElement(name = "Type")
    private String type;

    @XmlElement(name = "Function")
    private String function;

    /**
     * Here Reference is plain text and has nothing to do with the Reference class in the header.
     */
    @XmlElement(name = "Reference")
    private String reference;

    /**
     * SendDate is free text; marshalling enforces no date format.
     */
    @XmlElement(name = "SendDate")
    private String sendDate;

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setSendDate(String sendDate) {
        this.sendDate = sendDate;
    }
}
