/*
 * One ErrorList entry bound by field access. Only ErrorName is mapped, so JAXB ignores any other
 * child of an Error element when unmarshalling.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * One entry of a reply's ErrorList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Error")
public class Error {

    @XmlElement(name = "ErrorName")
    private String errorName;

    public String getErrorName() {
        return errorName;
    }
}
