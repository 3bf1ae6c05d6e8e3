/*
 * JAXB reference block of an envelope header: Version, MessageId and Token, bound by field access
 * and set only through setters when a request is built.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reference")
public class Reference {

    @XmlElement(name = "Version")
    private String version;

    @XmlElement(name = "MessageId")
    private String messageId;

    /**
     * The token goes out as plain element text in the marshalled XML.
     */
    @XmlElement(name = "Token")
    private String token;

    public void setVersion(String version) {
        this.version = version;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
