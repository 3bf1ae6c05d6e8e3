/*
 * Models a draft attachment entry of an edxml document with the same four string fields and the
 * same JDOM parsing as Attachment. AttachmentEncoded calls fromContent once per item under an
 * AttachmentDraft group. fromContent reads only the element's direct children, so deeper elements
 * are not examined.
 */
package com.pelvitec.sdkofficelocal.edxml;

import java.io.IOException;
import java.util.List;

import org.jdom2.Element;

public class AttachmentDraft {

    public AttachmentDraft() {

    }

    public AttachmentDraft(String contentId, String attachmentName, String contentType, String ContentTransferEncoded) {
        this.contentId = contentId;
        this.attachmentName = attachmentName;
        this.contentType = contentType;
        this.ContentTransferEncoded = ContentTransferEncoded;
    }

    private String contentId;
    private String attachmentName;
    private String contentType;
    private String ContentTransferEncoded;

    /**
     * @return the contentId
     */
    public String getContentId() {
        return contentId;
    }

    /**
     * @param contentId the contentId to set
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    /**
     * @return the attachmentName
     */
    public String getAttachmentName() {
        return attachmentName;
    }

    /**
     * @param attachmentName the attachmentName to set
     */
    public void setAttachmentName(String attachmentName) {
        this.attachmentName = attachmentName;
    }

    /**
     * @return the contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @param contentType the contentType to set
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @return the ContentTransferEncoded
     */
    public String getContentTransferEncoded() {
        return ContentTransferEncoded;
    }

    /**
     * @param ContentTransferEncoded the ContentTransferEncoded to set
     */
    public void setContentTransferEncoded(String ContentTransferEncoded) {
        this.ContentTransferEncoded = ContentTransferEncoded;
    }

    /**
     * The throws IOException clause makes callers handle or declare it, as
     * AttachmentEncoded.fromContent does.
     */
    public static AttachmentDraft fromContent(Element element) throws IOException {
        AttachmentDraft attachmentDraft = new AttachmentDraft();

        List<Element> children = element.getChildren();
        // An element without children gives null rather than an empty draft.
        if ((children == null) || (children.size() == 0)) {
            return null;
        }

        // Names are matched exactly and case-sensitively, so contentId and attachmentName must be
        // lower camel case while ContentType and ContentTransferEncoded start upper case; a child
        // named contentType is ignored. A repeated name overwrites the earlier value.
        for (Element child : children) {
            if ("ContentType".equals(child.getName())) {
                attachmentDraft.setContentType(child.getText());
            }
            if ("contentId".equals(child.getName())) {
                attachmentDraft.setContentId(child.getText());
            }
            if ("attachmentName".equals(child.getName())) {
                attachmentDraft.setAttachmentName(child.getText());
            }
            if ("ContentTransferEncoded".equals(child.getName())) {
                attachmentDraft.setContentTransferEncoded(child.getText());
            }
        }

        return attachmentDraft;

    }

}
