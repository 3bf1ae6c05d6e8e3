/*
 * JAXB-bound party with Name, Identity and OrganizationCode children, filled only through setters
 * when a request is built. To extends it, so recipients have the same shape.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A party of the exchange: its name, identity and organization code.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "From")
public class From {

    @XmlElement(name = "Name")
    private String name;

    @XmlElement(name = "Identity")
    private String identity;

    @XmlElement(name = "OrganizationCode")
    private String organizationCode;

    /**
     * There are no getters; JAXB reads the values back through field access when it marshals.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
    }
}
