/*
 * Marshals Envelope objects to XML text and back through one JAXBContext, built on first use and
 * shared by all instances. Marshal failures come out as IOException; unmarshal failures come out
 * as null.
 */
package com.pelvitec.sdkofficelocal.util;

import com.pelvitec.sdkofficelocal.common.bo.Envelope;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Converts envelopes to and from their XML text with JAXB.
 */
public class XmlUtils {

    private static JAXBContext context;

    /**
     * Built once: a JAXBContext is costly to create and safe to share.
     */
    private static synchronized JAXBContext context() throws JAXBException {
        // The method is synchronized on the class, so only one context is built even when first
        // calls race.
        if (context == null) {
            context = JAXBContext.newInstance(Envelope.class);
        }
        return context;
    }

    public String ObjectToXml(Envelope envelope) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            // A new Marshaller is created per call, because marshallers are not thread-safe while
            // the context is.
            context().createMarshaller().marshal(envelope, writer);
            return writer.toString();
        } catch (JAXBException ex) {
            throw new IOException(ex);
        }
    }

    /**
     * Returns null for null or empty text, and for text that is not an envelope.
     */
    public Envelope xmlToEnvelope(String xml) {
        if (xml == null || xml.isEmpty()) {
            return null;
        }
        try {
            Object envelope = context().createUnmarshaller().unmarshal(new StringReader(xml));
            return envelope instanceof Envelope ? (Envelope) envelope : null;
        } catch (JAXBException ex) {
            // Malformed text ends here as null, so the cause is not passed on to the caller.
            return null;
        }
    }
}
