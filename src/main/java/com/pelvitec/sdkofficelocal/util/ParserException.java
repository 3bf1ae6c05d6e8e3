/*
 * Checked failure for the edxml readers. BaseXmlUtils.getDocument raises it with a cause,
 * Header.getContent with a message only.
 */
package com.pelvitec.sdkofficelocal.util;

/**
 * Raised when an edXML document cannot be read or lacks a part the parser needs.
 */
public class ParserException extends Exception {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
