/*
 * JAXB root element that XmlUtils marshals to text and back. Header and Body are bound through
 * their fields, not the accessors.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Root of every message exchanged with the services: a Header and a Body.
 */
@XmlRootElement(name = "Envelope")
@XmlAccessorType(XmlAccessType.FIELD)
public class Envelope {

    @XmlElement(name = "Header")
    private Header header;

    /**
     * A null Header or Body is left out of the marshalled XML.
     */
    @XmlElement(name = "Body")
    private Body body;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }
}
