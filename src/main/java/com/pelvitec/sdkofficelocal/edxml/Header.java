/*
 * Finds edXMLHeader in a parsed document and builds its MessageHeader and TraceHeaderList.
 * getContent runs first to find the header element. fromContent then walks its children and hands
 * each part to that part's own fromContent. The MessageHeader argument does two jobs: its
 * fromContent does the reading, and it is the fallback result.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.ParserException;

import org.jdom2.Document;
import org.jdom2.Element;

/**
 * The edXMLHeader of an executive-content file: its MessageHeader and TraceHeaderList.
 */
public class Header {

    private MessageHeader messageHeader;
    private TraceHeaderList traceHeaderList;

    public Header(MessageHeader messageHeader, TraceHeaderList traceHeaderList) {
        this.messageHeader = messageHeader;
        this.traceHeaderList = traceHeaderList;
    }

    public MessageHeader getMessageHeader() {
        return messageHeader;
    }

    /**
     * The edXMLHeader element under the document's root, matched by local name.
     */
    public static Element getContent(Document document) throws ParserException {
        // Only direct children of the root are searched, so an edXMLHeader nested deeper leads to
        // ParserException.
        for (Element child : document.getRootElement().getChildren()) {
            if ("edXMLHeader".equals(child.getName())) {
                return child;
            }
        }
        throw new ParserException("edXMLHeader not found");
    }

    /**
     * Reads the MessageHeader child through messageHeader.fromContent. Without that child the
     * given messageHeader itself is kept; without a TraceHeaderList child that part stays null.
     */
    public static Header fromContent(Element headerContent, MessageHeader messageHeader) {
        MessageHeader header = messageHeader;
        TraceHeaderList trace = null;
        for (Element child : headerContent.getChildren()) {
            if ("MessageHeader".equals(child.getName())) {
                // If several MessageHeader children occur, the last one read wins; the same holds
                // for TraceHeaderList.
                header = messageHeader.fromContent(child);
            } else if ("TraceHeaderList".equals(child.getName())) {
                trace = TraceHeaderList.fromContent(child);
            }
        }
        return new Header(header, trace);
    }
}
