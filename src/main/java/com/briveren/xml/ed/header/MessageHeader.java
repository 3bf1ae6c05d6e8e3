/*
 * Mutable fields that EdXmlParser sets while walking the header: a later From or StatusCode
 * overwrites an earlier one, and every To is appended. StringUtils.validateEdxml then checks which
 * values a message type needs.
 */
package com.briveren.xml.ed.header;

import com.briveren.xml.base.header.Organization;

import java.util.ArrayList;
import java.util.List;

/**
 * What is read from a document's MessageHeader or a status's Status element, together with the
 * BussinessDocType of the header's trace list.
 */
public class MessageHeader {

    private Organization from;
    /**
     * The list is final and created here, so it is never null; the parser appends to it through
     * getToes.
     */
    private final List<Organization> toes = new ArrayList<>();
    private String statusCode;
    private String bussinessDocType;

    public Organization getFrom() {
        return from;
    }

    public void setFrom(Organization from) {
        this.from = from;
    }

    /**
     * The recipients in document order; empty when the header names none.
     */
    public List<Organization> getToes() {
        return toes;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getBussinessDocType() {
        return bussinessDocType;
    }

    public void setBussinessDocType(String bussinessDocType) {
        this.bussinessDocType = bussinessDocType;
    }
}
