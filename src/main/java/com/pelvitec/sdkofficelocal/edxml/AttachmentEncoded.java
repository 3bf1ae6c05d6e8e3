package com.pelvitec.sdkofficelocal.edxml;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Groups the three attachment kinds read from one element. Each list stays null until its first
 * add, so an absent group reads back as null rather than an empty list.
 */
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
     * Builds and returns a new object and never changes the receiver. Expected layout is
     * container, then group elements named Attachment, AttachmentDraft or AttachmentOther, then
     * item elements, then field elements. Other group names are ignored. Repeated groups of one
     * kind are appended in document order. An element with no children gives an object whose three
     * lists are all null.
     */
    public AttachmentEncoded fromContent(Element paramElement) throws IOException {
        AttachmentEncoded localAttachmentEncoded = new AttachmentEncoded();

        List<Element> localList = paramElement.getChildren();

        if ((localList == null) || (localList.size() == 0)) {
            return localAttachmentEncoded;
        }
        for (Element localElement1 : localList) {
            if ("Attachment".equals(localElement1.getName())) {
                List<Element> localList1 = localElement1.getChildren();
                if (localList1 != null && localList1.size() > 0) {
                    for (Element localElement : localList1) {
                        // An item with no child elements makes fromContent return null, and that
                        // null is still added. The resulting lists can therefore hold null
                        // entries.
                        localAttachmentEncoded.addAttachment(Attachment.fromContent(localElement));
                    }
                }
            }
            if ("AttachmentDraft".equals(localElement1.getName())) {
                List<Element> localList2 = localElement1.getChildren();
                if (localList2 != null && localList2.size() > 0) {
                    for (Element localElement : localList2) {
                        localAttachmentEncoded.addAttachmentDraft(AttachmentDraft.fromContent(localElement));
                    }
                }
            }

            if ("AttachmentOther".equals(localElement1.getName())) {
                List<Element> localList3 = localElement1.getChildren();
                if (localList3 != null && localList3.size() > 0) {
                    for (Element localElement : localList3) {
                        localAttachmentEncoded.addAttachmentOther(AttachmentOther.fromContent(localElement));
                    }
                }
            }
        }
        return localAttachmentEncoded;

    }

    /**
     * Creates the list on first use. Items are appended in call order, and null is accepted like
     * any other value.
     */
    public void addAttachment(Attachment paramString) {
        if (lstAttachment == null) {
            lstAttachment = new ArrayList<>();
        }
        lstAttachment.add(paramString);
    }

    public void addAttachmentDraft(AttachmentDraft paramString) {
        if (lstAttachmentDraft == null) {
            lstAttachmentDraft = new ArrayList<>();
        }
        lstAttachmentDraft.add(paramString);
    }

    public void addAttachmentOther(AttachmentOther paramString) {
        if (lstAttachmentOther == null) {
            lstAttachmentOther = new ArrayList<>();
        }
        lstAttachmentOther.add(paramString);
    }
}
