/*
 * Models a unit asked for comment, holding an organization id, its name and a comment due date,
 * and builds it from a JDOM element. fromContent reads the direct children by name. It copies the
 * id and name as text and passes the due-date text through DateUtils.parse. The BaseElement
 * accumulate hook is not supported here.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.BaseElement;
import com.briveren.xml.base.util.DateUtils;

import java.util.Date;
import java.util.List;

import org.jdom2.Element;

public class CommentUnitInfo extends BaseElement {

    public CommentUnitInfo() {

    }

    public CommentUnitInfo(String organId, String organName, Date commentDueDate) {
        this.organId = organId;
        this.organName = organName;
        this.commentDueDate = commentDueDate;
    }

    private String organId;
    private String organName;
    private Date commentDueDate;

    /**
     * @return the organId
     */
    public String getOrganId() {
        return organId;
    }

    /**
     * @param organId the organId to set
     */
    public void setOrganId(String organId) {
        this.organId = organId;
    }

    /**
     * @return the organName
     */
    public String getOrganName() {
        return organName;
    }

    /**
     * @param organName the organName to set
     */
    public void setOrganName(String organName) {
        this.organName = organName;
    }

    /**
     * @return the commentDueDate
     */
    public Date getCommentDueDate() {
        return commentDueDate;
    }

    /**
     * @param commentDueDate the commentDueDate to set
     */
    public void setCommentDueDate(Date commentDueDate) {
        this.commentDueDate = commentDueDate;
    }

    /**
     * Returns null for an element with no children. Otherwise, unmatched fields stay null; for
     * example, an element with only <OrganId>G1</OrganId> gives organId G1 and a null name and
     * date.
     */
    public static CommentUnitInfo fromContent(Element element) {
        CommentUnitInfo commentUnitInfo = new CommentUnitInfo();

        List<Element> children = element.getChildren();
        if ((children == null) || (children.size() == 0)) {
            return null;
        }

        for (Element child : children) {
            if ("OrganId".equals(child.getName())) {
                commentUnitInfo.setOrganId(child.getText());
            }
            if ("OrganName".equals(child.getName())) {
                commentUnitInfo.setOrganName(child.getText());
            }
            // The date is converted with DateUtils.parse, so the accepted format and what happens
            // on bad text depend on that library method.
            if ("CommentDueDate".equals(child.getName())) {
                commentUnitInfo.setCommentDueDate(DateUtils.parse(child.getText()));
            }
        }
        return commentUnitInfo;
    }

    /**
     * Calling accumulate on this type always throws UnsupportedOperationException; build instances
     * with fromContent or the constructors instead.
     */
    @Override
    public void accumulate(Element element) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
