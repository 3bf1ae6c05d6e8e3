/*
 * Collects the parsed children of a trace header element. SignerApproverInfo and CommentUnitInfo
 * entries go into lists, and there is a single ResponseForDoc. fromContent walks the children once
 * and hands each one by local name to the matching type's fromContent. Entries are appended
 * through the add methods, so each list is created only when its first item arrives.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

public class TraceHeaderList extends BaseElement {
    
    /**
     * Stays null until a setter, the constructor or addSignerApproverInfo supplies a list, so the
     * getter returns null for an element with no such children.
     */
    private List<SignerApproverInfo> lstSignerApproverInfo;
    private List<CommentUnitInfo> lstCommentUnitInfo;
    private ResponseForDoc responseForDoc;

    public List<SignerApproverInfo> getLstSignerApproverInfo() {
        return lstSignerApproverInfo;
    }

    public void setLstSignerApproverInfo(List<SignerApproverInfo> lstSignerApproverInfo) {
        this.lstSignerApproverInfo = lstSignerApproverInfo;
    }

    public ResponseForDoc getResponseForDoc() {
        return responseForDoc;
    }

    public void setResponseForDoc(ResponseForDoc responseForDoc) {
        this.responseForDoc = responseForDoc;
    }

    public List<CommentUnitInfo> getLstCommentUnitInfo() {
        return lstCommentUnitInfo;
    }

    public void setLstCommentUnitInfo(List<CommentUnitInfo> lstCommentUnitInfo) {
        this.lstCommentUnitInfo = lstCommentUnitInfo;
    }

    public TraceHeaderList() {
    }

    public TraceHeaderList(List<SignerApproverInfo> lstSignerApproverInfo, List<CommentUnitInfo> lstCommentUnitInfo, ResponseForDoc responseForDoc) {
        this.lstSignerApproverInfo = lstSignerApproverInfo;
        this.lstCommentUnitInfo = lstCommentUnitInfo;
        this.responseForDoc = responseForDoc;
    }
    
    
    @Override
    public void accumulate(Element parent) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Unlike the entry parsers, this returns an empty instance rather than null when there are no
     * children. Within each list, items keep the order of the children in the document.
     */
    public static TraceHeaderList fromContent(Element element) {
        TraceHeaderList traceHeaderList = new TraceHeaderList();

        List<Element> children = element.getChildren();
        if (children == null || children.size() == 0) {
            return traceHeaderList;
        }
        for (Element child : children) {
            if ("SignerApproverInfo".equals(child.getName())) {
                // SignerApproverInfo.fromContent returns null for a childless entry, and that null
                // is appended as a list item.
                traceHeaderList.addSignerApproverInfo(SignerApproverInfo.fromContent(child));
            }
            if ("CommentUnitInfo".equals(child.getName())) {
                traceHeaderList.addCommentUnitInfo(CommentUnitInfo.fromContent(child));
            }
            if ("ResponseForDoc".equals(child.getName())) {
                // Only one response is kept: if several ResponseForDoc children appear, each one
                // replaces the one before it.
                traceHeaderList.setResponseForDoc(ResponseForDoc.fromContent(child));
                
            }
        }

        return traceHeaderList;
    }

    
    /**
     * Appends to whatever list is stored, including one passed to the setter or the constructor,
     * so that list must support add.
     */
    public void addSignerApproverInfo(SignerApproverInfo item) {
        if (lstSignerApproverInfo == null) {
            lstSignerApproverInfo = new ArrayList<>();
        }
        lstSignerApproverInfo.add(item);
    }

    public void addCommentUnitInfo(CommentUnitInfo item) {
        if (lstCommentUnitInfo == null) {
            lstCommentUnitInfo = new ArrayList<>();
        }
        lstCommentUnitInfo.add(item);
    }

    
}
