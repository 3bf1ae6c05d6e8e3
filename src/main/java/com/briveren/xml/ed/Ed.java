/*
 * Wraps the Header that EdXmlParser builds; StringUtils.validateEdxml reaches the message header
 * through it.
 */
package com.briveren.xml.ed;

import com.briveren.xml.ed.header.Header;

/**
 * A parsed edXML document or status message.
 */
public class Ed {

    private final Header header;

    public Ed(Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }
}
