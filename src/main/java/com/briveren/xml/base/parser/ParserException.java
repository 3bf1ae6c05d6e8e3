/*
 * Checked exception thrown by EdXmlParser; when parsing itself fails, it carries the JDOM or I/O
 * failure as its cause.
 */
package com.briveren.xml.base.parser;

/**
 * Raised when an edXML stream is not well-formed XML or lacks its edXMLHeader.
 */
public class ParserException extends Exception {

    public ParserException(String message) {
        super(message);
    }

    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }
}
