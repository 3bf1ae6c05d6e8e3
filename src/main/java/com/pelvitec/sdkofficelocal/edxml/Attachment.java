/*
 * Models one attachment entry of an edxml document as four strings and builds it from a JDOM
 * element. fromContent scans the element's direct children and copies the text of each recognized
 * child into the matching field. AttachmentEncoded calls it once per item under an Attachment
 * group.
 */
package com.pelvitec.sdkofficelocal.edxml;

import java.util.List;

import org.jdom2.Element;

public class Attachment {

    public Attachment() {

    }

    /**
     * Arguments come in the order contentId, attachmentName, contentType, contentTransferEncoded,
     * which is not the order in which fromContent checks children.
     */
    public Attachment(String contentId, String attachmentName, String contentType, String contentTransferEncoded) {
        this.contentId = contentId;
        this.attachmentName = attachmentName;
        this.contentType = contentType;
        this.contentTransferEncoded = contentTransferEncoded;
    }

    private String contentId;
    private String attachmentName;
    private String contentType;
    private String contentTransferEncoded;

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
     * @return the contentTransferEncoded
     */
    public String getContentTransferEncoded() {
        return contentTransferEncoded;
    }

    /**
     * @param contentTransferEncoded the contentTransferEncoded to set
     */
    public void setContentTransferEncoded(String contentTransferEncoded) {
        this.contentTransferEncoded = contentTransferEncoded;
    }

    /**
     * Returns null, not an empty Attachment, when the element has no children, so callers must
     * expect null items.
     */
    public static Attachment fromContent(Element element) {
        Attachment attachment = new Attachment();

        List<Element> children = element.getChildren();
        if ((children == null) || (children.size() == 0)) {
            return null;
        }

        // Matching is exact and case-sensitive: ContentType and ContentTransferEncoded start upper
        // case, while contentId and attachmentName start lower case. Unrecognized children are
        // skipped. If a name repeats, the last occurrence wins, because each match overwrites the
        // field.
        for (Element child : children) {
            if ("ContentType".equals(child.getName())) {
                attachment.setContentType(child.getText());
            }
            if ("contentId".equals(child.getName())) {
                attachment.setContentId(child.getText());
            }
            if ("attachmentName".equals(child.getName())) {
                attachment.setAttachmentName(child.getText());
            }
            if ("ContentTransferEncoded".equals(child.getName())) {
                attachment.setContentTransferEncoded(child.getText());
            }
        }

        return attachment;

    }

}
