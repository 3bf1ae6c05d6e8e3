/*
 * Holds one signer or approver entry and converts it between a JDOM element and its fields.
 * fromContent reads child elements by local name into a new instance, and accumulate writes the
 * six fields back out through the helpers inherited from BaseElement. Both directions use the same
 * tag names, so a parsed instance is written back under the names it was read from.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;

import java.util.List;

import org.jdom2.Element;

public class SignerApproverInfo extends BaseElement{

    private String userName;
    private String fullName;
    private String organId;
    private String organName;
    private String position;
    /**
     * Stays 0 when the parsed element has no ActionType child, because fromContent never sets it
     * in that case.
     */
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
     * Returns null, not an empty instance, when the element has no child elements, and
     * TraceHeaderList passes that null on as a list item. Children with other names are ignored,
     * and a repeated name overwrites the earlier value, so the last one wins.
     */
    public static SignerApproverInfo fromContent(Element element) {
        SignerApproverInfo signerApproverInfo = new SignerApproverInfo();

        List<Element> children = element.getChildren();
        if (children == null || children.size() == 0) {
            return null;
        }

        for (Element child : children) {
            
            // Matching is on the exact, case-sensitive local name, and the text is stored as-is,
            // including any surrounding whitespace.
            if ("UserName".equals(child.getName())) {
                signerApproverInfo.setUserName(child.getText());
            }
            if ("FullName".equals(child.getName())) {
                signerApproverInfo.setFullName(child.getText());
            }
            if ("OrganId".equals(child.getName())) {
                signerApproverInfo.setOrganId(child.getText());
            }
            if ("OrganName".equals(child.getName())) {
                signerApproverInfo.setOrganName(child.getText());
            }
            if ("Position".equals(child.getName())) {
                signerApproverInfo.setPosition(child.getText());
            }
            if ("ActionType".equals(child.getName())) {
                // Integer.parseInt accepts only a plain decimal: text "2" sets actionType to 2,
                // while " 2" or an empty element throws NumberFormatException, which is not caught
                // here and ends the whole parse.
                signerApproverInfo.setActionType(Integer.parseInt(child.getText()));
            }
        }

        return signerApproverInfo;
    }


    @Override
    public void accumulate(Element parent) {
        // The element returned for the SignerApproverInfo tag is the parent of every field entry
        // written below, and actionType is passed as an int.
        Element element = accumulate(parent, "SignerApproverInfo");
        accumulate(element, "UserName", this.userName);
        accumulate(element, "FullName", this.fullName);
        accumulate(element, "OrganId", this.organId);
        accumulate(element, "OrganName", this.organName);
        accumulate(element, "Position", this.position);
        accumulate(element, "ActionType", this.actionType);
        
    }
}
