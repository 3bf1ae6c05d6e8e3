/*
 * Groups the parsed attachments of an edxml document into three lists, for regular, draft and
 * other attachments. fromContent walks the groups under the given element and sends each group, by
 * its name, to the matching item parser. It collects the results through the add methods, which
 * create each list on first add. A list that fromContent never adds to stays null, so readers must
 * check for null as well as for emptiness.
 */
package com.pelvitec.sdkofficelocal.edxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class AttachmentEncoded {

    private List<Attachment> lstAttachment;
    private List<AttachmentDraft> lstAttachmentDraft;
    private List<AttachmentOther> lstAttachmentOther;

    public AttachmentEncoded() {

    }

    public AttachmentEncoded(List<Attachment> lstAttachment, List<AttachmentDraft> lstAttachmentDraft, List<AttachmentOther> lstAttachmentOther) {
        this.lstAttachment = lstAttachment;
        this.lstAttachmentDraft = lstAttachmentDraft;
        this.lstAttachmentOther = lstAttachmentOther;
    }

    /**
     * @return the lstAttachment
     */
    public List<Attachment> getLstAttachment() {
        return lstAttachment;
    }

    /**
     * @param lstAttachment the lstAttachment to set
     */
    public void setLstAttachment(List<Attachment> lstAttachment) {
        this.lstAttachment = lstAttachment;
    }

    /**
     * @return the lstAttachmentDraft
     */
    public List<AttachmentDraft> getLstAttachmentDraft() {
        return lstAttachmentDraft;
    }

    /**
     * @param lstAttachmentDraft the lstAttachmentDraft to set
     */
    public void setLstAttachmentDraft(List<AttachmentDraft> lstAttachmentDraft) {
        this.lstAttachmentDraft = lstAttachmentDraft;
    }

    /**
     * @return the lstAttachmentOther
     */
    public List<AttachmentOther> getLstAttachmentOther() {
        return lstAttachmentOther;
    }

    /**
     * @param lstAttachmentOther the lstAttachmentOther to set
     */
    public void setLstAttachmentOther(List<AttachmentOther> lstAttachmentOther) {
        this.lstAttachmentOther = lstAttachmentOther;
    }

    /**
     * Builds and returns a new object instead of filling this one, so the receiver's lists are
     * untouched. For example, an element with one Attachment group of two items and one
     * AttachmentOther group of one item gives lstAttachment of size 2, lstAttachmentDraft null and
     * lstAttachmentOther of size 1.
     */
    public AttachmentEncoded fromContent(Element element) throws IOException {
        AttachmentEncoded attachmentEncoded = new AttachmentEncoded();

        List<Element> children = element.getChildren();

        if ((children == null) || (children.size() == 0)) {
            // With no groups, the result is an empty object whose three lists are all null.
            return attachmentEncoded;
        }
        // Groups are matched by exact name and any other name is skipped. Several groups with the
        // same name append to the same list in document order.
        for (Element group : children) {
            if ("Attachment".equals(group.getName())) {
                List<Element> items = group.getChildren();
                if (items != null && items.size() > 0) {
                    for (Element item : items) {
                        // An item with no children makes Attachment.fromContent return null, and
                        // that null is still added, so the list size counts items rather than
                        // parsed attachments.
                        attachmentEncoded.addAttachment(Attachment.fromContent(item));
                    }
                }
            }
            if ("AttachmentDraft".equals(group.getName())) {
                List<Element> items = group.getChildren();
                if (items != null && items.size() > 0) {
                    for (Element item : items) {
                        attachmentEncoded.addAttachmentDraft(AttachmentDraft.fromContent(item));
                    }
                }
            }

            if ("AttachmentOther".equals(group.getName())) {
                List<Element> items = group.getChildren();
                if (items != null && items.size() > 0) {
                    for (Element item : items) {
                        attachmentEncoded.addAttachmentOther(AttachmentOther.fromContent(item));
                    }
                }
            }
        }
        return attachmentEncoded;

    }

    public void addAttachment(Attachment item) {
        if (lstAttachment == null) {
            lstAttachment = new ArrayList<>();
        }
        lstAttachment.add(item);
    }

    public void addAttachmentDraft(AttachmentDraft item) {
        if (lstAttachmentDraft == null) {
            lstAttachmentDraft = new ArrayList<>();
        }
        lstAttachmentDraft.add(item);
    }

    public void addAttachmentOther(AttachmentOther item) {
        if (lstAttachmentOther == null) {
            lstAttachmentOther = new ArrayList<>();
        }
        lstAttachmentOther.add(item);
    }
}
