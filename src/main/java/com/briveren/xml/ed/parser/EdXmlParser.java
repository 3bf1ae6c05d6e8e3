/*
 * Turns an edXML stream into an Ed in one pass over the edXMLHeader's children with JDOM. parse
 * finds edXMLHeader under the root. MessageHeader or Status children then fill From, To and
 * StatusCode, and TraceHeaderList fills BussinessDocType. The helpers child, text and organization
 * return the first child with a given local name. No state is kept between calls, so the shared
 * instance serves every caller.
 */
package com.briveren.xml.ed.parser;

import com.briveren.xml.base.header.Organization;
import com.briveren.xml.base.parser.ParserException;
import com.briveren.xml.ed.Ed;
import com.briveren.xml.ed.header.Header;
import com.briveren.xml.ed.header.MessageHeader;

import java.io.IOException;
import java.io.InputStream;

import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

/**
 * Reads edXML documents and statuses. Elements are matched by local name; namespaces are not
 * checked.
 */
public class EdXmlParser {

    private static final EdXmlParser INSTANCE = new EdXmlParser();

    public static EdXmlParser getInstance() {
        return INSTANCE;
    }

    /**
     * Reads From, each To and StatusCode from the MessageHeader (documents) or Status (statuses)
     * element, and BussinessDocType from TraceHeaderList/Bussiness. The stream is closed.
     */
    public Ed parse(InputStream in) throws ParserException {
        // try-with-resources closes the caller's stream in every case: on success, on a missing
        // header and on a parse failure.
        try (InputStream input = in) {
            Element headerContent = child(new SAXBuilder().build(input).getRootElement(), "edXMLHeader");
            // A root without a direct edXMLHeader child is rejected before any field is read.
            if (headerContent == null) {
                throw new ParserException("edXMLHeader not found");
            }
            MessageHeader header = new MessageHeader();
            for (Element part : headerContent.getChildren()) {
                // Both parents go through the same field loop and fill one object. If a header
                // holds both, the later From and StatusCode win, and the To lists of both are
                // appended together.
                if ("MessageHeader".equals(part.getName()) || "Status".equals(part.getName())) {
                    for (Element field : part.getChildren()) {
                        if ("From".equals(field.getName())) {
                            header.setFrom(organization(field));
                        } else if ("To".equals(field.getName())) {
                            header.getToes().add(organization(field));
                        } else if ("StatusCode".equals(field.getName())) {
                            header.setStatusCode(field.getTextTrim());
                        }
                    }
                } else if ("TraceHeaderList".equals(part.getName())) {
                    Element bussiness = child(part, "Bussiness");
                    Element docType = bussiness == null ? null : child(bussiness, "BussinessDocType");
                    // A missing Bussiness or BussinessDocType gives null, and a later
                    // TraceHeaderList overwrites an earlier one.
                    header.setBussinessDocType(docType == null ? null : docType.getTextTrim());
                }
            }
            return new Ed(new Header(header));
        } catch (JDOMException | IOException e) {
            throw new ParserException("Error occurs during parsing", e);
        }
    }

    private static Organization organization(Element element) {
        // Each child is looked up separately, so an absent OrganName leaves only that field null.
        return new Organization(text(element, "OrganId"), text(element, "OrganName"), text(element, "OrganizationInCharge"));
    }

    private static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? null : element.getTextTrim();
    }

    /**
     * Returns the first match by local name only, or null when there is none; text and the
     * TraceHeaderList branch turn that null into null values.
     */
    private static Element child(Element parent, String name) {
        for (Element element : parent.getChildren()) {
            if (name.equals(element.getName())) {
                return element;
            }
        }
        return null;
    }
}
