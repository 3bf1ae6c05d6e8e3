/*
 * Holds a referenced document's code, publisher name, subject, publish date and attachment list.
 * fromContent reads the four scalar values from attributes of the given element. It reads each
 * child element named Attachment into the list through addAttachment, which creates the list on
 * first use.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;
import com.briveren.xml.base.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jdom2.Element;

public class ResponseForDoc extends BaseElement {

    private String docCode;
    private String publishOrganName;
    private String subject;
    /**
     * Package-private, unlike the other fields, and null until the first addAttachment or
     * setLstAttachment call. A parsed element with no Attachment children therefore gives a null
     * list, not an empty one.
     */
    List<Attachment> lstAttachment;
    private Date publishDate;

    public ResponseForDoc() {
    }

    public ResponseForDoc(String docCode, String publishOrganName, String subject, List<Attachment> lstAttachment, Date publishDate) {
        this.docCode = docCode;
        this.publishOrganName = publishOrganName;
        this.subject = subject;
        this.lstAttachment = lstAttachment;
        this.publishDate = publishDate;
    }

    public String getDocCode() {
        return docCode;
    }

    public void setDocCode(String docCode) {
        this.docCode = docCode;
    }

    public String getPublishOrganName() {
        return publishOrganName;
    }

    public void setPublishOrganName(String publishOrganName) {
        this.publishOrganName = publishOrganName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public List<Attachment> getLstAttachment() {
        return lstAttachment;
    }

    public void setLstAttachment(List<Attachment> lstAttachment) {
        this.lstAttachment = lstAttachment;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public static ResponseForDoc fromContent(Element ele) {
        ResponseForDoc transfer = new ResponseForDoc();
        // The scalars come from attributes of ele itself, not from child elements.
        transfer.setDocCode(getAttribute(ele, "docCode"));
        transfer.setPublishOrganName(getAttribute(ele, "publishOrganName"));
        transfer.setSubject(getAttribute(ele, "subject"));
        transfer.setPublishDate(DateUtils.parse(getAttribute(ele, "publishDate")));
        
        List<Element> lstEle = ele.getChildren();
        if (lstEle == null || lstEle.size() == 0) {
            return transfer;
        }
        for (Element eleAtt : lstEle) {
            // Children with any other name are skipped.
            if ("Attachment".equals(eleAtt.getName())) {
                transfer.addAttachment(Attachment.fromContent(eleAtt));
            }
        }
        return transfer;
    }

    /**
     * A list given through the setter or constructor is appended to directly, so it must be
     * modifiable; an immutable list makes add throw UnsupportedOperationException.
     */
    public void addAttachment(Attachment item) {
        if (this.lstAttachment == null) {
            this.lstAttachment = new ArrayList<>();
        }
        this.lstAttachment.add(item);
    }
    
    @Override
    public void accumulate(Element parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
