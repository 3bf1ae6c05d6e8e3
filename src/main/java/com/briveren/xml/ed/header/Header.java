/*
 * Holds the MessageHeader that EdXmlParser fills, the only part of the edXMLHeader this model
 * keeps.
 */
package com.briveren.xml.ed.header;

/**
 * The edXMLHeader of a message.
 */
public class Header {

    private final MessageHeader messageHeader;

    public Header(MessageHeader messageHeader) {
        this.messageHeader = messageHeader;
    }

    public MessageHeader getMessageHeader() {
        return messageHeader;
    }
}
