/*
 * Wraps an XML payload in a SOAP request and pulls the payload text out of the reply, using SAAJ.
 * The request is built as envelope, then method element, then payload element. The payload goes in
 * as a text node, so its markup is escaped on the wire instead of nested as elements. The reply is
 * first checked for a fault, then read two element levels down.
 */
package com.pelvitec.sdkofficelocal.helper;

import java.util.Iterator;

import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPBody;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

/**
 * Builds the SOAP 1.1 request that carries an XML payload as text, and reads the payload text
 * back out of the reply.
 */
public class SoapHelper {

    /**
     * The envelope declares nameSpaceKey for nameSpace. The body holds methodTag, which holds
     * payloadTag whose text is xml. An empty prefix leaves that element unprefixed.
     */
    public static SOAPMessage createSOAPRequest_Token(String xml, String nameSpace, String nameSpaceKey, String methodTag,
            String payloadTag, String nameSpaceKeyForMethodTag, String nameSpaceKeyForPayloadTag) throws SOAPException {
        SOAPMessage message = MessageFactory.newInstance().createMessage();
        // Declaring the prefix on the envelope first lets addChildElement resolve the method and
        // payload prefixes to a namespace further down.
        message.getSOAPPart().getEnvelope().addNamespaceDeclaration(nameSpaceKey, nameSpace);
        SOAPElement method = message.getSOAPBody().addChildElement(methodTag, nameSpaceKeyForMethodTag);
        SOAPElement payload = nameSpaceKeyForPayloadTag.isEmpty() ? method.addChildElement(payloadTag)
                : method.addChildElement(payloadTag, nameSpaceKeyForPayloadTag);
        payload.addTextNode(xml);
        // saveChanges brings the MIME headers and content up to date before the message is sent.
        message.saveChanges();
        return message;
    }

    /**
     * Text of the one element inside the reply's wrapper element. A SOAP fault is thrown as a
     * SOAPException.
     */
    public static String getSOAPResponse(SOAPMessage soapResponse) throws SOAPException {
        SOAPBody body = soapResponse.getSOAPBody();
        if (body.hasFault()) {
            throw new SOAPException(body.getFault().getFaultString());
        }
        // The reply is read two levels down: the body's first element is the response wrapper, and
        // that wrapper's first element holds the payload text.
        return firstElement(firstElement(body)).getTextContent();
    }

    private static SOAPElement firstElement(SOAPElement parent) throws SOAPException {
        // getChildElements also returns text nodes such as whitespace, so children that are not
        // elements are skipped.
        Iterator<?> children = parent.getChildElements();
        while (children.hasNext()) {
            Object child = children.next();
            if (child instanceof SOAPElement) {
                return (SOAPElement) child;
            }
        }
        throw new SOAPException("Ban tin phan hoi khong co noi dung");
    }
}
