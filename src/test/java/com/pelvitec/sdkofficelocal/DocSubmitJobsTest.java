/*
 * Tests the SDK's document-submission jobs against the hub process started by TestSupport. Each
 * job sends the docsub.edxml sample, and the test checks through getListDocSubmit that the hub
 * recorded the message under the expected Subject Type/Function pair. Other tests send edited
 * copies of the sample made with TestSupport.edxml. They check that a missing header element, an
 * element under a foreign prefix, or non-XML text gives the expected reply, and that getDocSubmit
 * returns the sent text unchanged. All tests share one hub, so docIds keep growing across tests
 * and each test looks up only its own message.
 */
package com.pelvitec.sdkofficelocal;

import static com.pelvitec.sdkofficelocal.TestSupport.docId;
import static com.pelvitec.sdkofficelocal.TestSupport.edxml;
import static com.pelvitec.sdkofficelocal.TestSupport.entry;
import static com.pelvitec.sdkofficelocal.TestSupport.openHandles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.pelvitec.sdkofficelocal.common.bo.GetEdocHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.GetReceivedEdocListHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.HeaderJson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class DocSubmitJobsTest {

    /**
     * A relative path, read both by the SDK and by Files.readAllBytes, so the working directory
     * must contain test-classes.
     */
    private static final String SAMPLE = "test-classes/docsub.edxml";

    private final SdkOfficeLocal sdk = new SdkOfficeLocal();
    private final HeaderJson header = new HeaderJson("001.09.00.W00", "docSub", "docSub");

    @BeforeClass
    public static void hub() throws Exception {
        TestSupport.startHub();
    }

    /**
     * Returns null when the list holds no entry with this docId; assertListedAs turns that into a
     * failure whose message is the send answer.
     */
    private JSONObject listed(String docId) throws Exception {
        return entry(sdk.getListDocSubmit(new GetReceivedEdocListHeaderJson("docSub", "docSub")), docId);
    }

    /**
     * answer is the raw send reply. docId() parses it as JSON, so a FAIL reply, which has no
     * docId, throws JSONException before assertNotNull is reached. Type and function are joined as
     * in "24/15" so that one assertion shows both on a mismatch.
     */
    private void assertListedAs(String type, String function, String answer) throws Exception {
        JSONObject entry = listed(docId(answer));
        assertNotNull(answer, entry);
        assertEquals(type + "/" + function, entry.getString("type") + "/" + entry.getString("function"));
    }

    @Test
    public void sendDocSubmit() throws Exception {
        assertListedAs("24", "15", sdk.sendDocSubmit(header, SAMPLE));
        // Counted after the send returns, so any count above 0 means the sample was left open;
        // this check needs /proc/self/fd, which exists only on Linux.
        assertEquals("edXML file is closed", 0, openHandles("docsub.edxml"));
    }

    @Test
    public void evictDocSubmit() throws Exception {
        assertListedAs("25", "16", sdk.evictDocSubmit(header, SAMPLE));
    }

    @Test
    public void replyDocSubmit() throws Exception {
        assertListedAs("26", "17", sdk.replyDocSubmit(header, SAMPLE));
    }

    @Test
    public void returnDocSubmit() throws Exception {
        assertListedAs("27", "18", sdk.returnDocSubmit(header, SAMPLE));
    }

    @Test
    public void updateStatusDocSubmit() throws Exception {
        assertListedAs("28", "19", sdk.updateStatusDocSubmit(header, SAMPLE));
    }

    @Test
    public void getDocSubmitGivesBackTheSentText() throws Exception {
        // The comparison is with the file read as UTF-8, so any change of encoding or line endings
        // along the way fails the test.
        String docId = docId(sdk.sendDocSubmit(header, SAMPLE));
        String sent = new String(Files.readAllBytes(Paths.get(SAMPLE)), StandardCharsets.UTF_8);
        assertEquals(sent, sdk.getDocSubmit(new GetEdocHeaderJson("xml", docId)));
    }

    @Test
    public void eachFormNamesItsFirstMissingElement() throws Exception {
        // This is the shared prefix of every refusal. Each call below removes exactly one element,
        // so each line proves that its job requires that element. For example, evictDocSubmit must
        // name WithdrawStaffInfo, an element that sendDocSubmit never checks.
        String fail = "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"Thieu thong tin ";
        assertEquals(fail + "DocumentId\"}", sdk.sendDocSubmit(header, without("DocumentId")));
        assertEquals(fail + "Create\"}", sdk.sendDocSubmit(header, without("Create")));
        assertEquals(fail + "Subject\"}", sdk.sendDocSubmit(header, without("Subject")));
        assertEquals(fail + "ToUnit\"}", sdk.sendDocSubmit(header, without("ToUnit")));
        assertEquals(fail + "WithdrawStaffInfo\"}", sdk.evictDocSubmit(header, without("WithdrawStaffInfo")));
        assertEquals(fail + "WithdrawReason\"}", sdk.evictDocSubmit(header, without("WithdrawReason")));
        assertEquals(fail + "ApproverInfo\"}", sdk.replyDocSubmit(header, without("ApproverInfo")));
        assertEquals(fail + "RejectStaffInfo\"}", sdk.returnDocSubmit(header, without("RejectStaffInfo")));
        assertEquals(fail + "RejectReason\"}", sdk.returnDocSubmit(header, without("RejectReason")));
        assertEquals(fail + "HandlingStaffInfo\"}", sdk.updateStatusDocSubmit(header, without("HandlingStaffInfo")));
        assertEquals(fail + "HandlingStatus\"}", sdk.updateStatusDocSubmit(header, without("HandlingStatus")));
    }

    /**
     * The sample with the element renamed, so the header no longer holds it.
     */
    private static String without(String element) throws Exception {
        // Renames both the opening and the closing tag, e.g. <edXML:Subject> to <edXML:XSubject>,
        // so the file stays well-formed and only the element's presence changes; a tag with
        // attributes would not be matched.
        return edxml("docsub.edxml", "<edXML:" + element + ">", "<edXML:X" + element + ">",
                "</edXML:" + element + ">", "</edXML:X" + element + ">");
    }

    @Test
    public void elementUnderAnotherPrefixIsRefused() throws Exception {
        // Swaps WithdrawReason, matched with its exact text, for a ds:Note element in another
        // namespace. The file still parses, so the refusal must come from the prefix check and not
        // from parsing.
        String path = edxml("docsub.edxml", "<edXML:WithdrawReason>Sai noi dung</edXML:WithdrawReason>",
                "<ds:Note xmlns:ds=\"urn:other\">ghi chu</ds:Note>");
        assertEquals("{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"Header edXML co phan tu khong dung tien to edXML\"}",
                sdk.replyDocSubmit(header, path));
    }

    @Test
    public void fileThatIsNotXmlIsReported() throws Exception {
        // Text before the XML declaration makes the file unparseable. sendDocSubmit then answers
        // with a plain, non-JSON message, whereas sendEdoc throws ParserException (see
        // DocumentJobsTest).
        assertEquals("File edXML loi", sdk.sendDocSubmit(header, edxml("docsub.edxml", "<?xml", "not xml <?xml")));
    }
}
