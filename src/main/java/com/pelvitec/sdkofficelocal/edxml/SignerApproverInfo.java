package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;

import java.util.List;

import org.jdom2.Element;

/**
 * Maps one SignerApproverInfo XML element to and from these fields. The child names read in
 * fromContent must match the ones written in accumulate, or a written element will not read back.
 */
public class SignerApproverInfo extends BaseElement{

    private String userName;
    private String fullName;
    private String organId;
    private String organName;
    private String position;
    private int actionType;

    public SignerApproverInfo() {
    }

    public SignerApproverInfo(String userName, String fullName, String organId, String organName, String position, int actionType) {
        this.userName = userName;
        this.fullName = fullName;
        this.organId = organId;
        this.organName = organName;
        this.position = position;
        this.actionType = actionType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getOrganId() {
        return organId;
    }

    public void setOrganId(String organId) {
        this.organId = organId;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }
    
    /**
     * Returns null, not an empty object, when the element has no children. Unknown children are
     * ignored. If a child name repeats, the last value wins. Absent children leave the string
     * fields null and actionType 0.
     */
    public static SignerApproverInfo fromContent(Element paramElement) {
        SignerApproverInfo signerApproverInfo = new SignerApproverInfo();

        List<Element> localList = paramElement.getChildren();
        if (localList == null || localList.size() == 0) {
            return null;
        }

        for (Element localElement : localList) {
            
            if ("UserName".equals(localElement.getName())) {
                signerApproverInfo.setUserName(localElement.getText());
            }
            if ("FullName".equals(localElement.getName())) {
                signerApproverInfo.setFullName(localElement.getText());
            }
            if ("OrganId".equals(localElement.getName())) {
                signerApproverInfo.setOrganId(localElement.getText());
            }
            if ("OrganName".equals(localElement.getName())) {
                signerApproverInfo.setOrganName(localElement.getText());
            }
            if ("Position".equals(localElement.getName())) {
                signerApproverInfo.setPosition(localElement.getText());
            }
            if ("ActionType".equals(localElement.getName())) {
                // Integer.parseInt throws NumberFormatException on text that is not a plain int,
                // such as "" or " 1", since getText is not trimmed. The exception leaves
                // fromContent uncaught.
                signerApproverInfo.setActionType(Integer.parseInt(localElement.getText()));
            }
        }

        return signerApproverInfo;
    }


    @Override
    public void accumulate(Element paramElement) {
        // Children are written in this order, under the same names fromContent looks for.
        Element localElement = accumulate(paramElement, "SignerApproverInfo");
        accumulate(localElement, "UserName", this.userName);
        accumulate(localElement, "FullName", this.fullName);
        accumulate(localElement, "OrganId", this.organId);
        accumulate(localElement, "OrganName", this.organName);
        accumulate(localElement, "Position", this.position);
        accumulate(localElement, "ActionType", this.actionType);
        
    }
}
