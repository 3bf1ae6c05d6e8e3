/*
 * JDOM helpers for the edxml readers: getDocument builds a Document from a stream, and getString
 * reads a child's text by local name.
 */
package com.pelvitec.sdkofficelocal.util;

import java.io.IOException;
import java.io.InputStream;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;

public class BaseXmlUtils {

    /**
     * Reads the whole stream as an XML document. Unreadable or malformed input becomes a
     * ParserException.
     */
    public static Document getDocument(InputStream in) throws ParserException {
        try {
            return new SAXBuilder().build(in);
        } catch (JDOMException | IOException e) {
            throw new ParserException("Error occurs during parsing", e);
        }
    }

    /**
     * Text of the first child with this local name, whatever its namespace, or null when there is
     * none.
     */
    public static String getString(Element element, String name) {
        for (Element child : element.getChildren()) {
            if (name.equals(child.getName())) {
                // getText keeps surrounding whitespace and gives an empty string for an empty
                // element, so blank checks must trim.
                return child.getText();
            }
        }
        return null;
    }
}
