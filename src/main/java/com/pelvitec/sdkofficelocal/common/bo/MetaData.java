/*
 * JAXB form of an upload's metadata: one Attachment child, set through the only setter and bound
 * by field access, so marshalling needs no getter.
 */
package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * MetaData form of an upload: it holds the file as one Attachment.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MetaData")
public class MetaData {

    @XmlElement(name = "Attachment")
    private Attachment attachment;

    public void setAttachment(Attachment attachment) {
        this.attachment = attachment;
    }
}
