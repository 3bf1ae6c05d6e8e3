package com.pelvitec.sdkofficelocal.common.bo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Attachment")
@XmlAccessorType(XmlAccessType.FIELD)
public class Attachment {

    @XmlElement(name = "AttachName")
    private String AttachName;

    @XmlElement(name = "AttachContent")
    private String AttachContent;

    @XmlElement(name = "DocID")
    private String DocID;

    /**
     * @return the AttachName
     */
    public String getAttachName() {
        return AttachName;
    }

    /**
     * @param AttachName the AttachName to set
     */
    public void setAttachName(String AttachName) {
        this.AttachName = AttachName;
    }

    /**
     * @return the AttachContent
     */
    public String getAttachContent() {
        return AttachContent;
    }

    /**
     * @param AttachContent the AttachContent to set
     */
    public void setAttachContent(String AttachContent) {
        this.AttachContent = AttachContent;
    }

    /**
     * @return the DocID
     */
    public String getDocID() {
        return DocID;
    }

    /**
     * @param DocID the DocID to set
     */
    public void setDocID(String DocID) {
        this.DocID = DocID;
    }

}
