/*
 * Holds the fields of a message header and builds one from XML. The fields fall into groups
 * (document and routing details, withdraw, approver and reject, handling, opinion). Each
 * parameterized constructor sets documentId, messageType and one group, leaving the rest null or
 * 0; the opinion group is set only through setters or parsing. fromContent walks the direct
 * children of an element, picks a field by exact tag name, and converts the text with
 * Integer.parseInt, DateUtils.parse or a nested type's static fromContent. It builds and returns a
 * new instance, so the receiver is used only to reach the method.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;
import com.briveren.xml.base.util.DateUtils;

import java.util.Date;
import java.util.List;

import org.jdom2.Element;

public class MessageHeader extends BaseElement implements IMessageHeader {

    private String documentId;
    private Create create;
    private Code code;
    private String documentTypeName;
    private String subject;
    private SignerInfo signerInfo;
    /**
     * Dates stay null unless set or parsed; the getters and setters hand out and keep the same
     * mutable Date reference, so changing a returned Date changes this header.
     */
    private Date dueDate;
    /**
     * Primitive ints default to 0, so a header parsed from XML without the matching tag cannot be
     * told apart from one whose tag held 0.
     */
    private int numberOfDoc;
    /**
     * fromContent reads this from a tag with the same spelling, Confidentality; renaming the tag
     * alone would stop it being read from existing input.
     */
    private String confidentality;
    private int priority;
    private int isRespondDoc;
    private int isLawDoc;
    private int isCommandDoc;

    /**
     * Set by the first parameterized constructor and by parsing, but not by the other
     * constructors.
     */
    private int submitType;

    private ToUnit toUnit;
    private ToPerson toPerson;
    /**
     * Apart from documentId, the only field that every parameterized constructor sets.
     */
    private int messageType;

    private WithdrawStaffInfo withdrawStaffInfo;
    private String withdrawReason;
    private Date withdrawDate;

    private ApproverInfo approverInfo;
    private String rejectReason;
    private RejectStaffInfo rejectStaffInfo;
    /**
     * Filled from a child tag named Attachment, not Att.
     */
    private Attachment att;

    private HandlingStaffInfo handlingStaffInfo;
    private String handlingStatus;
    private String handlingOpinion;
    private String handlingFlow;


    /**
     * No constructor sets these five fields; they are filled only through their setters or by
     * fromContent. Their names start with a capital letter, unlike the other fields.
     */
    private int IsOpinion;
    private String Opinion;
    private String OpinionOrganId;
    private String OpinionOrganName;
    private Date OpinionDate;


    /**
     * Leaves every object field null and every int 0; fromContent starts each parse from this
     * state.
     */
    public MessageHeader() {
    }

    /**
     * Sets the document, creator, signer and routing fields; the withdraw, approver, reject,
     * handling and opinion fields stay null or 0.
     */
    public MessageHeader(String documentId, Create create, Code code, String documentTypeName,
            String subject, SignerInfo signerInfo, Date dueDate, int numberOfDoc, String confidentality, int priority, int isRespondDoc, int isLawDoc, int isCommandDoc, int submitType, ToUnit toUnit, ToPerson toPerson, int messageType) {
        this.documentId = documentId;
        this.create = create;
        this.code = code;
        this.documentTypeName = documentTypeName;
        this.subject = subject;
        this.signerInfo = signerInfo;
        this.dueDate = dueDate;
        this.numberOfDoc = numberOfDoc;
        this.confidentality = confidentality;
        this.priority = priority;
        this.isRespondDoc = isRespondDoc;
        this.isLawDoc = isLawDoc;
        this.isCommandDoc = isCommandDoc;
        this.submitType = submitType;
        this.toUnit = toUnit;
        this.toPerson = toPerson;
        this.messageType = messageType;
    }

    /**
     * Sets only documentId, messageType and the three withdraw fields.
     */
    public MessageHeader(String documentId, WithdrawStaffInfo withdrawStaffInfo, String withdrawReason, Date withdrawDate, int messageType) {
        this.documentId = documentId;
        this.withdrawStaffInfo = withdrawStaffInfo;
        this.withdrawReason = withdrawReason;
        this.withdrawDate = withdrawDate;
        this.messageType = messageType;
    }

    /**
     * Both this and the next constructor take rejectReason; this one pairs it with approverInfo,
     * the next with rejectStaffInfo and an attachment.
     */
    public MessageHeader(String documentId, ApproverInfo approverInfo, String rejectReason, int messageType) {
        this.documentId = documentId;
        this.approverInfo = approverInfo;
        this.rejectReason = rejectReason;
        this.messageType = messageType;
    }

    public MessageHeader(String documentId, String rejectReason, RejectStaffInfo rejectStaffInfo, Attachment att, int messageType) {
        this.documentId = documentId;
        this.rejectReason = rejectReason;
        this.rejectStaffInfo = rejectStaffInfo;
        this.att = att;
        this.messageType = messageType;
    }

    /**
     * Sets only documentId, messageType and the four handling fields.
     */
    public MessageHeader(String documentId, HandlingStaffInfo handlingStaffInfo, String handlingStatus, String handlingOpinion, String handlingFlow, int messageType) {
        this.documentId = documentId;
        this.handlingStaffInfo = handlingStaffInfo;
        this.handlingStatus = handlingStatus;
        this.handlingOpinion = handlingOpinion;
        this.handlingFlow = handlingFlow;
        this.messageType = messageType;
    }

    public SignerInfo getSignerInfo() {
        return signerInfo;
    }

    public void setSignerInfo(SignerInfo signerInfo) {
        this.signerInfo = signerInfo;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public Create getCreate() {
        return create;
    }

    public void setCreate(Create create) {
        this.create = create;
    }

    public Code getCode() {
        return code;
    }

    public void setCode(Code code) {
        this.code = code;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName(String documentTypeName) {
        this.documentTypeName = documentTypeName;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Date getDueDate() {
        return dueDate;
    }

    public void setDueDate(Date dueDate) {
        this.dueDate = dueDate;
    }

    public int getNumberOfDoc() {
        return numberOfDoc;
    }

    public void setNumberOfDoc(int numberOfDoc) {
        this.numberOfDoc = numberOfDoc;
    }

    public String getConfidentality() {
        return confidentality;
    }

    public void setConfidentality(String confidentality) {
        this.confidentality = confidentality;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getIsRespondDoc() {
        return isRespondDoc;
    }

    public void setIsRespondDoc(int isRespondDoc) {
        this.isRespondDoc = isRespondDoc;
    }

    public int getIsLawDoc() {
        return isLawDoc;
    }

    public void setIsLawDoc(int isLawDoc) {
        this.isLawDoc = isLawDoc;
    }

    public int getIsCommandDoc() {
        return isCommandDoc;
    }

    public void setIsCommandDoc(int isCommandDoc) {
        this.isCommandDoc = isCommandDoc;
    }

    public WithdrawStaffInfo getWithdrawStaffInfo() {
        return withdrawStaffInfo;
    }

    public void setWithdrawStaffInfo(WithdrawStaffInfo withdrawStaffInfo) {
        this.withdrawStaffInfo = withdrawStaffInfo;
    }

    public String getWithdrawReason() {
        return withdrawReason;
    }

    public void setWithdrawReason(String withdrawReason) {
        this.withdrawReason = withdrawReason;
    }

    public Date getWithdrawDate() {
        return withdrawDate;
    }

    public void setWithdrawDate(Date withdrawDate) {
        this.withdrawDate = withdrawDate;
    }

    public ApproverInfo getApproverInfo() {
        return approverInfo;
    }

    public void setApproverInfo(ApproverInfo approverInfo) {
        this.approverInfo = approverInfo;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public RejectStaffInfo getRejectStaffInfo() {
        return rejectStaffInfo;
    }

    public void setRejectStaffInfo(RejectStaffInfo rejectStaffInfo) {
        this.rejectStaffInfo = rejectStaffInfo;
    }

    public Attachment getAtt() {
        return att;
    }

    public void setAtt(Attachment att) {
        this.att = att;
    }

    public HandlingStaffInfo getHandlingStaffInfo() {
        return handlingStaffInfo;
    }

    public void setHandlingStaffInfo(HandlingStaffInfo handlingStaffInfo) {
        this.handlingStaffInfo = handlingStaffInfo;
    }

    public String getHandlingStatus() {
        return handlingStatus;
    }

    public void setHandlingStatus(String handlingStatus) {
        this.handlingStatus = handlingStatus;
    }

    public String getHandlingOpinion() {
        return handlingOpinion;
    }

    public void setHandlingOpinion(String handlingOpinion) {
        this.handlingOpinion = handlingOpinion;
    }

    public String getHandlingFlow() {
        return handlingFlow;
    }

    public void setHandlingFlow(String handlingFlow) {
        this.handlingFlow = handlingFlow;
    }

    public int getSubmitType() {
        return submitType;
    }

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public int getIsOpinion() {
        return IsOpinion;
    }

    /**
     * The parameter shadows the field of the same name, so the this. prefix is what makes the
     * assignment reach the field.
     */
    public void setIsOpinion(int IsOpinion) {
        this.IsOpinion = IsOpinion;
    }

    public String getOpinion() {
        return Opinion;
    }

    public void setOpinion(String Opinion) {
        this.Opinion = Opinion;
    }

    public String getOpinionOrganId() {
        return OpinionOrganId;
    }

    public void setOpinionOrganId(String OpinionOrganId) {
        this.OpinionOrganId = OpinionOrganId;
    }

    public String getOpinionOrganName() {
        return OpinionOrganName;
    }

    public void setOpinionOrganName(String OpinionOrganName) {
        this.OpinionOrganName = OpinionOrganName;
    }

    public Date getOpinionDate() {
        return OpinionDate;
    }

    public void setOpinionDate(Date OpinionDate) {
        this.OpinionDate = OpinionDate;
    }

    public ToUnit getToUnit() {
        return toUnit;
    }

    public void setToUnit(ToUnit toUnit) {
        this.toUnit = toUnit;
    }

    public ToPerson getToPerson() {
        return toPerson;
    }

    public void setToPerson(ToPerson toPerson) {
        this.toPerson = toPerson;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    @Override
    public void accumulate(Element parent
    ) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * The return type narrows the interface's IMessageHeader to MessageHeader, so callers get the
     * concrete type without a cast.
     */
    @Override
    public MessageHeader fromContent(
            Element element) {
        // A new object is filled rather than this, so calling the method on an existing header
        // leaves that header unchanged.
        MessageHeader documentMessageHeader = new MessageHeader();
        // getChildren returns only direct child elements; deeper content, such as the children of
        // Create, is read by the nested types' own fromContent.
        List<Element> lstElements = element.getChildren();
        // An element with no children yields a header equal to a freshly constructed one: all
        // object fields null, all ints 0.
        if (lstElements == null || lstElements.size() == 0) {
            return documentMessageHeader;
        }

        // Children are handled in document order, with exact, case-sensitive name matches. A tag
        // not listed is ignored. A repeated tag overwrites the earlier value: Priority 1 followed
        // by Priority 3 leaves priority at 3. The order of the else-if branches has no effect,
        // since every name is distinct.
        for (Element ele : lstElements) {
            if ("DocumentId".equals(ele.getName())) {
                // String fields take getText as it is, so any surrounding whitespace and line
                // breaks inside the tag stay in the value.
                documentMessageHeader.setDocumentId(ele.getText());
            } else if ("Create".equals(ele.getName())) {
                // Nested types receive the whole child element and parse its children themselves.
                documentMessageHeader.setCreate(Create.fromContent(ele));
            } else if ("Code".equals(ele.getName())) {
                documentMessageHeader.setCode(Code.fromContent(ele));
            } else if ("DocumentTypeName".equals(ele.getName())) {
                documentMessageHeader.setDocumentTypeName(ele.getText());
            } else if ("Subject".equals(ele.getName())) {
                documentMessageHeader.setSubject(ele.getText());
            } else if ("SignerInfo".equals(ele.getName())) {
                documentMessageHeader.setSignerInfo(SignerInfo.fromContent(ele));
            } else if ("DueDate".equals(ele.getName())) {
                // The date text goes to DateUtils.parse, so the formats that method accepts decide
                // which DueDate values can be read.
                documentMessageHeader.setDueDate(DateUtils.parse(ele.getText()));
            } else if ("NumberOfDoc".equals(ele.getName())) {
                // Integer.parseInt needs the raw text to be a plain decimal integer. NumberOfDoc 3
                // gives 3, but untrimmed text such as a space before the 3, or empty text, throws
                // NumberFormatException. The exception leaves fromContent and discards everything
                // parsed so far.
                documentMessageHeader.setNumberOfDoc(Integer.parseInt(ele.getText()));
            } else if ("Confidentality".equals(ele.getName())) {
                documentMessageHeader.setConfidentality(ele.getText());
            } else if ("Priority".equals(ele.getName())) {
                // Same parseInt rule as NumberOfDoc: one malformed numeric tag anywhere aborts the
                // whole parse.
                documentMessageHeader.setPriority(Integer.parseInt(ele.getText()));
            } else if ("IsRespondDoc".equals(ele.getName())) {
                documentMessageHeader.setIsRespondDoc(Integer.parseInt(ele.getText()));
            } else if ("IsLawDoc".equals(ele.getName())) {
                documentMessageHeader.setIsLawDoc(Integer.parseInt(ele.getText()));
            } else if ("IsCommandDoc".equals(ele.getName())) {
                documentMessageHeader.setIsCommandDoc(Integer.parseInt(ele.getText()));
            } else if ("SubmitType".equals(ele.getName())) {
                documentMessageHeader.setSubmitType(Integer.parseInt(ele.getText()));
            } else if ("WithdrawStaffInfo".equals(ele.getName())) {
                // Tags from any field group are accepted together, whatever messageType holds and
                // wherever MessageType appears among the children.
                documentMessageHeader.setWithdrawStaffInfo(WithdrawStaffInfo.fromContent(ele));
            } else if ("WithdrawReason".equals(ele.getName())) {
                documentMessageHeader.setWithdrawReason(ele.getText());
            } else if ("WithdrawDate".equals(ele.getName())) {
                documentMessageHeader.setWithdrawDate(DateUtils.parse(ele.getText()));
            } else if ("ApproverInfo".equals(ele.getName())) {
                documentMessageHeader.setApproverInfo(ApproverInfo.fromContent(ele));
            } else if ("RejectReason".equals(ele.getName())) {
                documentMessageHeader.setRejectReason(ele.getText());
            } else if ("RejectStaffInfo".equals(ele.getName())) {
                documentMessageHeader.setRejectStaffInfo(RejectStaffInfo.fromContent(ele));
            } else if ("Attachment".equals(ele.getName())) {
                documentMessageHeader.setAtt(Attachment.fromContent(ele));
            } else if ("HandlingStatus".equals(ele.getName())) {
                documentMessageHeader.setHandlingStatus(ele.getText());
            } else if ("HandlingStaffInfo".equals(ele.getName())) {
                documentMessageHeader.setHandlingStaffInfo(HandlingStaffInfo.fromContent(ele));
            } else if ("HandlingOpinion".equals(ele.getName())) {
                documentMessageHeader.setHandlingOpinion(ele.getText());
            } else if ("HandlingFlow".equals(ele.getName())) {
                documentMessageHeader.setHandlingFlow(ele.getText());
            } else if ("IsOpinion".equals(ele.getName())) {
                // IsOpinion is parsed as an int like the other flag fields, under the same
                // parseInt rule.
                documentMessageHeader.setIsOpinion(Integer.parseInt(ele.getText()));
            } else if ("Opinion".equals(ele.getName())) {
                documentMessageHeader.setOpinion(ele.getText());
            } else if ("OpinionOrganId".equals(ele.getName())) {
                documentMessageHeader.setOpinionOrganId(ele.getText());
            } else if ("OpinionOrganName".equals(ele.getName())) {
                documentMessageHeader.setOpinionOrganName(ele.getText());
            } else if ("OpinionDate".equals(ele.getName())) {
                documentMessageHeader.setOpinionDate(DateUtils.parse(ele.getText()));
            } else if ("ToUnit".equals(ele.getName())) {
                documentMessageHeader.setToUnit(ToUnit.fromContent(ele));
            } else if ("ToPerson".equals(ele.getName())) {
                documentMessageHeader.setToPerson(ToPerson.fromContent(ele));
            } else if ("MessageType".equals(ele.getName())) {
                // messageType is read like any other tag, so it may appear anywhere among the
                // children; it does not steer how the other tags are parsed.
                documentMessageHeader.setMessageType(Integer.parseInt(ele.getText()));
            }
        }
        // Fields whose tags were absent keep the defaults from the no-arg constructor.
        return documentMessageHeader;
    }
}
