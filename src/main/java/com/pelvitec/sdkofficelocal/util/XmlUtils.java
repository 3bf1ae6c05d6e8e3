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

    public String ObjectToXml(Envelope envelope) throws IOException {
        try {
            StringWriter writer = new StringWriter();
            JAXBContext.newInstance(Envelope.class).createMarshaller().marshal(envelope, writer);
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
            Object envelope = JAXBContext.newInstance(Envelope.class).createUnmarshaller().unmarshal(new StringReader(xml));
            return envelope instanceof Envelope ? (Envelope) envelope : null;
        } catch (JAXBException ex) {
            return null;
        }
    }
}
