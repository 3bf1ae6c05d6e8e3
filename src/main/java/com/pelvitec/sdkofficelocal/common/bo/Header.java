/*
 * JAXB header of an Envelope holding Reference, From, the recipients and Subject, all bound by
 * field access. Recipients map two ways: to as a single To element, toList as To elements inside a
 * ToList wrapper.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * Envelope header. A message names one recipient with setTo, or several inside a ToList wrapper
 * with setToList.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Header")
public class Header {

    @XmlElement(name = "Reference")
    private Reference reference;

    @XmlElement(name = "From")
    private From from;

    @XmlElement(name = "To")
    private To to;

    /**
     * When toList is null, JAXB writes no ToList wrapper, so setting only to gives a single To. An
     * empty list writes an empty ToList, and setting both writes both forms.
     */
    @XmlElementWrapper(name = "ToList")
    @XmlElement(name = "To")
    private List<To> toList;

    @XmlElement(name = "Subject")
    private Subject subject;

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public void setToList(List<To> toList) {
        this.toList = toList;
    }

    /**
     * Read from replies, where Subject carries the Function code.
     */
    public Subject getSubject() {
        return subject;
    }

    public void setSubject(Subject subject) {
        this.subject = subject;
    }
}
