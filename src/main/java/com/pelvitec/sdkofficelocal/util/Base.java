/*
 * Result of parsing an edXML message: the header plus its encoded attachments. The constructors
 * leave attachments null unless they are given, and only the header has a getter.
 */
package com.pelvitec.sdkofficelocal.util;

import com.pelvitec.sdkofficelocal.edxml.AttachmentEncoded;
import com.pelvitec.sdkofficelocal.edxml.Header;

import java.util.List;

/**
 * A parsed edXML message: its header and its encoded attachments.
 */
public class Base {

    private Header header;
    private List<AttachmentEncoded> attachments;

    public Base() {
    }

    public Base(Header header, List<AttachmentEncoded> attachments) {
        this.header = header;
        this.attachments = attachments;
    }

    public Base(Header header) {
        this.header = header;
    }

    public Header getHeader() {
        return header;
    }
}
