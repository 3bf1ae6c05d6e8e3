/*
 * Holds the protocol's Base64-over-UTF-8 text coding and the checks run before sending.
 * validateEdxml checks an Ed from EdXmlParser against a message type. Each vali method checks a
 * parsed EdDocSub for one operation: it hands firstMissing a list of element names and a function
 * that fetches the matching header values in the same order. Reasons are fixed messages naming the
 * missing element.
 */
package com.pelvitec.sdkofficelocal.util;

import com.pelvitec.sdkofficelocal.edxml.EdDocSub;
import com.pelvitec.sdkofficelocal.edxml.MessageHeader;
import com.briveren.xml.ed.Ed;

import java.io.UnsupportedEncodingException;
import java.util.Base64;
import java.util.function.Function;

/**
 * The protocol's text encoding (Base64 of the UTF-8 bytes) and the checks run on an edXML file
 * before it is sent. Each check returns null when the file is valid, otherwise the reason.
 */
public class StringUtils {

    public static String encodeString(String text) throws UnsupportedEncodingException {
        // Every Java platform supports UTF-8, so the checked exception does not occur here.
        return Base64.getEncoder().encodeToString(text.getBytes("UTF-8"));
    }

    public static String decodeString(String text) throws UnsupportedEncodingException {
        // Null is returned as null; text that is not valid Base64 makes the decoder throw
        // IllegalArgumentException.
        return text == null ? null : new String(Base64.getDecoder().decode(text), "UTF-8");
    }

    /**
     * The path without its file extension: "F:\\edxml\\vb.edxml" gives "F:\\edxml\\vb".
     */
    public static String stripExtension(String path) {
        int dot = path.lastIndexOf('.');
        int separator = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        // A dot only counts after the last separator. "F:\\ed.xml\\vb" is returned whole, because
        // its dot at index 5 comes before the backslash at 9. A path with no dot gives -1 and is
        // also returned unchanged.
        return dot > separator ? path.substring(0, dot) : path;
    }

    /**
     * Every message needs a sender with an OrganId; a document also needs a recipient and a
     * BussinessDocType, a status a StatusCode.
     */
    public static String validateEdxml(Ed ed, String messageType) {
        com.briveren.xml.ed.header.MessageHeader header = ed.getHeader().getMessageHeader();
        // A From whose OrganId is missing or only spaces fails the same way as a missing From.
        if (header.getFrom() == null || isBlank(header.getFrom().getOrganId())) {
            return "Thieu thong tin don vi gui (From/OrganId)";
        }
        // Any other messageType, null included, gets only the sender check.
        if ("edoc".equals(messageType)) {
            if (header.getToes().isEmpty()) {
                return "Thieu thong tin don vi nhan (To)";
            }
            if (isBlank(header.getBussinessDocType())) {
                return "Thieu loai van ban (BussinessDocType)";
            }
        } else if ("status".equals(messageType) && isBlank(header.getStatusCode())) {
            return "Thieu ma trang thai (StatusCode)";
        }
        return null;
    }

    public static String valiEdSendDocSubmit(EdDocSub ed) {
        return firstMissing(ed, new String[]{"DocumentId", "Create", "Subject", "ToUnit"},
                h -> new Object[]{h.getDocumentId(), h.getCreate(), h.getSubject(), h.getToUnit()});
    }

    public static String valiEdEvictDocSubmit(EdDocSub ed) {
        return firstMissing(ed, new String[]{"DocumentId", "WithdrawStaffInfo", "WithdrawReason"},
                h -> new Object[]{h.getDocumentId(), h.getWithdrawStaffInfo(), h.getWithdrawReason()});
    }

    public static String valiEdReplyDocSubmit(EdDocSub ed) {
        return firstMissing(ed, new String[]{"DocumentId", "ApproverInfo"},
                h -> new Object[]{h.getDocumentId(), h.getApproverInfo()});
    }

    public static String valiEdReturnDocSubmit(EdDocSub ed) {
        return firstMissing(ed, new String[]{"DocumentId", "RejectStaffInfo", "RejectReason"},
                h -> new Object[]{h.getDocumentId(), h.getRejectStaffInfo(), h.getRejectReason()});
    }

    public static String valiEdUpdateStatusDocSubmit(EdDocSub ed) {
        return firstMissing(ed, new String[]{"DocumentId", "HandlingStaffInfo", "HandlingStatus"},
                h -> new Object[]{h.getDocumentId(), h.getHandlingStaffInfo(), h.getHandlingStatus()});
    }

    /**
     * A null ed means the parser found an element outside the edXML prefix. Otherwise the reason
     * names the first of the header's required elements that is absent or blank.
     */
    private static String firstMissing(EdDocSub ed, String[] names, Function<MessageHeader, Object[]> required) {
        if (ed == null) {
            return "Header edXML co phan tu khong dung tien to edXML";
        }
        // The function must return as many values as there are names, in the same order; fewer
        // values would throw ArrayIndexOutOfBoundsException.
        Object[] values = required.apply(ed.getHeader().getMessageHeader());
        for (int i = 0; i < names.length; i++) {
            // A String counts as missing when blank; any other object, such as a staff info, only
            // when null. That null is what StaffInfo.read returns for a childless element.
            if (values[i] == null || values[i] instanceof String && isBlank((String) values[i])) {
                // For example, a send check with DocumentId set but Create null returns "Thieu
                // thong tin Create" without looking at Subject or ToUnit.
                return "Thieu thong tin " + names[i];
            }
        }
        return null;
    }

    private static boolean isBlank(String text) {
        // Trimming first makes whitespace-only text count as blank, so "  " gives true.
        return text == null || text.trim().isEmpty();
    }
}
