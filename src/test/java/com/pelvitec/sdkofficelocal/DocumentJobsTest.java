/*
 * Runs the SDK's eDoc jobs (sendEdoc, getReceivedEdocList, updateStatus and getEdoc) end to end
 * against the hub process that TestSupport.startHub launches once per run. send() and received()
 * fix the service type to "eDoc" and take the message type, so a message is found only when it is
 * listed under the message type it was sent with. Some tests write altered copies of edoc.edxml or
 * status.edxml to steer the Type/Function the SDK chooses or to trigger its refusals. Others check
 * that hub errors come back as plain text.
 */
package com.pelvitec.sdkofficelocal;

import static com.pelvitec.sdkofficelocal.TestSupport.docId;
import static com.pelvitec.sdkofficelocal.TestSupport.edxml;
import static com.pelvitec.sdkofficelocal.TestSupport.entry;
import static com.pelvitec.sdkofficelocal.TestSupport.openHandles;
import static org.junit.Assert.assertEquals;

import com.briveren.xml.base.parser.ParserException;
import com.pelvitec.sdkofficelocal.common.bo.GetEdocHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.GetReceivedEdocListHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.HeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.UpdateStatusHearderJson;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

public class DocumentJobsTest {

    private final SdkOfficeLocal sdk = new SdkOfficeLocal();

    @BeforeClass
    public static void hub() throws Exception {
        TestSupport.startHub();
    }

    private String send(String messagetype, String path) throws Exception {
        return sdk.sendEdoc(new HeaderJson("001.09.00.W00", "eDoc", messagetype), path);
    }

    private JSONObject received(String messagetype, String docId) {
        // Returns null when the docId is absent, so callers that chain getString fail with
        // NullPointerException rather than with an assertion message.
        return entry(sdk.getReceivedEdocList(new GetReceivedEdocListHeaderJson("eDoc", messagetype)), docId);
    }

    @Test
    public void sendDocumentIsListedForItsRecipient() throws Exception {
        String docId = docId(send("edoc", "test-classes/edoc.edxml"));
        JSONObject listed = received("edoc", docId);
        assertEquals("001.09.00.W00", listed.getString("from"));
        assertEquals("sent", listed.getString("status"));
        // Summing both counts makes either file left open fail the check; this relies on
        // /proc/self/fd, so it only works on Linux.
        assertEquals("settings and edXML files are closed", 0, openHandles("sdk.properties") + openHandles("edoc.edxml"));
    }

    @Test
    public void sendStatusIsListedAsStatus() throws Exception {
        String docId = docId(send("status", "test-classes/status.edxml"));
        assertEquals("status", received("status", docId).getString("messagetype"));
    }

    @Test
    public void updateStatusChangesTheListedStatus() throws Exception {
        String docId = docId(send("edoc", "test-classes/edoc.edxml"));
        // The answer is JSON carrying the new status. The list lookup after it proves that the hub
        // stored the change and did not just echo it.
        String answer = sdk.updateStatus(new UpdateStatusHearderJson(docId, "done", "000.02.31.G009"));
        assertEquals("done", new JSONObject(answer).getString("status"));
        assertEquals("done", received("edoc", docId).getString("status"));
    }

    @Test
    public void getEdocGivesBackTheSentText() throws Exception {
        String docId = docId(send("edoc", "test-classes/edoc.edxml"));
        String sent = new String(Files.readAllBytes(Paths.get("test-classes/edoc.edxml")), StandardCharsets.UTF_8);
        assertEquals(sent, sdk.getEdoc(new GetEdocHeaderJson("xml", docId)));
    }

    @Test
    public void bussinessDocTypeAndStatusCodeChooseTypeAndFunction() throws Exception {
        // Each row is {BussinessDocType, expected Type, expected Function}. For example, row {"1",
        // "13", "04"} rewrites the sample to BussinessDocType 1 and expects the message to be
        // listed as 13/04. The sample must contain "BussinessDocType>0<" exactly, or no rewrite
        // happens.
        String[][] documents = {{"0", "10", "01"}, {"1", "13", "04"}, {"2", "11", "02"}, {"3", "12", "03"}};
        for (String[] c : documents) {
            String path = edxml("edoc.edxml", "BussinessDocType>0<", "BussinessDocType>" + c[0] + "<");
            JSONObject listed = received("edoc", docId(send("edoc", path)));
            assertEquals("BussinessDocType " + c[0], c[1] + "/" + c[2], listed.getString("type") + "/" + listed.getString("function"));
        }
        // Rows are {StatusCode, Type, Function}. Codes 15 and 16 both give 15/06, so two codes may
        // share one pair, and the sample must contain StatusCode 13 for the rewrite to apply.
        String[][] statuses = {{"13", "14", "05"}, {"15", "15", "06"}, {"16", "15", "06"}, {"01", "19", "10"}};
        for (String[] c : statuses) {
            String path = edxml("status.edxml", "StatusCode>13<", "StatusCode>" + c[0] + "<");
            JSONObject listed = received("status", docId(send("status", path)));
            assertEquals("StatusCode " + c[0], c[1] + "/" + c[2], listed.getString("type") + "/" + listed.getString("function"));
        }
    }

    @Test
    public void invalidFilesAreRefusedBeforeUpload() throws Exception {
        String fail = "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"";
        // Each case deletes or renames one element and expects a JSON refusal with errorCode 10.
        // The <edXML:To> rename replaces both tags, so the file stays well-formed.
        String noFrom = edxml("edoc.edxml", "<edXML:OrganId>000.02.31.G009</edXML:OrganId>", "");
        assertEquals(fail + "Thieu thong tin don vi gui (From/OrganId)\"}", send("edoc", noFrom));
        String noTo = edxml("edoc.edxml", "<edXML:To>", "<edXML:Other>", "</edXML:To>", "</edXML:Other>");
        assertEquals(fail + "Thieu thong tin don vi nhan (To)\"}", send("edoc", noTo));
        String noDocType = edxml("edoc.edxml", "<edXML:BussinessDocType>0</edXML:BussinessDocType>", "");
        assertEquals(fail + "Thieu loai van ban (BussinessDocType)\"}", send("edoc", noDocType));
        String noStatusCode = edxml("status.edxml", "<edXML:StatusCode>13</edXML:StatusCode>", "");
        assertEquals(fail + "Thieu ma trang thai (StatusCode)\"}", send("status", noStatusCode));
    }

    @Test(expected = ParserException.class)
    public void fileThatIsNotXmlFailsToParse() throws Exception {
        // For the same broken file, sendDocSubmit returns a plain message, whereas sendEdoc lets
        // the ParserException escape.
        send("edoc", edxml("edoc.edxml", "<?xml", "not xml <?xml"));
    }

    @Test
    public void unknownDocIdGivesTheHubError() {
        // The hub numbers messages 1, 2, 3 and so on, so docId 999999 is never reached in a run.
        // Both jobs then return the hub's error text as the whole answer, without wrapping it in
        // JSON.
        assertEquals("Khong tim thay van ban", sdk.getEdoc(new GetEdocHeaderJson("xml", "999999")));
        assertEquals("Khong tim thay van ban", sdk.updateStatus(new UpdateStatusHearderJson("999999", "done", "000.02.31.G009")));
    }
}
