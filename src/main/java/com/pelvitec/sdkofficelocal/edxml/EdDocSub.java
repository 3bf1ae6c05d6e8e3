/*
 * Adds nothing to Base; its constructors pass a header, with or without encoded attachments, up to
 * Base.
 */
package com.pelvitec.sdkofficelocal.edxml;

import com.pelvitec.sdkofficelocal.util.Base;

import java.util.List;

public class EdDocSub extends Base {

    public EdDocSub() {
    }

    public EdDocSub(Header header, List<AttachmentEncoded> attachments) {
        super(header, attachments);
    }

    public EdDocSub(Header header) {
        super(header);
    }
}
