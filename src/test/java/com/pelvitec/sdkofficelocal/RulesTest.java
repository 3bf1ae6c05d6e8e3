/*
 * Unit tests that need no hub, for three helpers. Sha256CalculatingOutputStream passes bytes
 * through while hashing them, xmlToEnvelope returns null instead of throwing on empty or broken
 * text, and DateUtils.parse accepts only "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd".
 */
package com.pelvitec.sdkofficelocal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.briveren.xml.base.io.Sha256CalculatingOutputStream;
import com.briveren.xml.base.util.DateUtils;
import com.pelvitec.sdkofficelocal.util.XmlUtils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;

import org.junit.Test;

public class RulesTest {

    @Test
    public void sha256OfTheWrittenStream() throws Exception {
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        Sha256CalculatingOutputStream out = new Sha256CalculatingOutputStream(sink);
        out.write('a');
        out.write("bc".getBytes(StandardCharsets.US_ASCII));
        out.close();
        assertEquals("abc", sink.toString("US-ASCII"));
        // This is the SHA-256 of "abc" in lower-case hex, so both the single-byte write and the
        // array write must feed the digest.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", out.getHashCode());
    }

    @Test
    public void xmlToEnvelopeGivesNullForEmptyOrBrokenText() {
        XmlUtils xmlUtils = new XmlUtils();
        assertNull(xmlUtils.xmlToEnvelope(null));
        assertNull(xmlUtils.xmlToEnvelope(""));
        assertNull(xmlUtils.xmlToEnvelope("<Envelope><Header>"));
    }

    @Test
    public void dateUtilsReadsBothFormatsOnly() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        assertEquals("2026-12-15 08:30:00", format.format(DateUtils.parse("2026-12-15 08:30:00")));
        // A date alone parses as midnight of that day.
        assertEquals("2026-12-15 00:00:00", format.format(DateUtils.parse("2026-12-15")));
        assertNull(DateUtils.parse(null));
        assertNull(DateUtils.parse(" "));
        assertNull(DateUtils.parse("15/12/2026"));
        // Trailing text after a valid date gives null, so the whole string must match a format,
        // not just its start.
        assertNull(DateUtils.parse("2026-12-15abc"));
    }
}
