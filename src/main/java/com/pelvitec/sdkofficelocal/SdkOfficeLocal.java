/*
 * Builds request envelopes for a remote document exchange, sends them through CallWSHelper and
 * turns each reply into a plain string for the caller. Every public method first reloads
 * ../sdk_local/sdk.properties into the shared prop field. It then fills a Reference, From, To and
 * Subject from those keys, puts the caller's header object as JSON through
 * StringUtils.encodeString into the body metadata, and converts the envelope to XML with XmlUtils.
 * Methods that take an edXML file path first upload that file as an attachment with subject type
 * 20 and function 11. Only when that upload reply has function 99 and response data do they send a
 * second message, whose metadata joins the header JSON and that response data with three
 * underscores. Replies are parsed back into an Envelope: function 99 leads to the response data,
 * any other function to the first entry of the error list, and most failures end in fixed status
 * strings rather than exceptions.
 */
package com.pelvitec.sdkofficelocal;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.pelvitec.sdkofficelocal.common.bo.Attachment;
import com.pelvitec.sdkofficelocal.common.bo.Body;
import com.pelvitec.sdkofficelocal.common.bo.Content;
import com.pelvitec.sdkofficelocal.common.bo.Envelope;
import com.pelvitec.sdkofficelocal.common.bo.From;
import com.pelvitec.sdkofficelocal.common.bo.GetEdocHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.GetReceivedEdocListHeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.Header;
import com.pelvitec.sdkofficelocal.common.bo.HeaderJson;
import com.pelvitec.sdkofficelocal.common.bo.MetaData;
import com.pelvitec.sdkofficelocal.common.bo.Reference;
import com.pelvitec.sdkofficelocal.common.bo.Subject;
import com.pelvitec.sdkofficelocal.common.bo.SyncJson;
import com.pelvitec.sdkofficelocal.common.bo.To;
import com.pelvitec.sdkofficelocal.common.bo.UpdateStatusHearderJson;
import com.pelvitec.sdkofficelocal.edxml.EdDocSub;
import com.pelvitec.sdkofficelocal.helper.CallWSHelper;
import com.pelvitec.sdkofficelocal.util.EdXmlDocSubParser;
import com.pelvitec.sdkofficelocal.util.StringUtils;
import com.pelvitec.sdkofficelocal.util.XmlUtils;
import com.briveren.xml.base.header.Organization;
import com.briveren.xml.base.parser.ParserException;
import com.briveren.xml.ed.Ed;
import com.briveren.xml.ed.header.MessageHeader;
import com.briveren.xml.ed.parser.EdXmlParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.log4j.Logger;

/**
 * One instance keeps its configuration in the prop field and reloads it at the start of each
 * public method. Values used within a call therefore come from that call's load, plus any keys
 * left over from earlier loads on the same instance. No method shown here takes a lock, and every
 * call on one instance loads into the same Properties object.
 */
public class SdkOfficeLocal {

    /**
     * Static and public, so every instance, and any outside class that uses it, writes to one
     * log4j category named after this class. Most methods bracket their work with START and END
     * lines on it, and request and reply envelopes are logged in full at info level.
     */
    public static final Logger loggerSdkOffice = Logger.getLogger(SdkOfficeLocal.class);
    Envelope envelopReturn = null;
    List<com.pelvitec.sdkofficelocal.common.bo.Error> errList = new ArrayList<com.pelvitec.sdkofficelocal.common.bo.Error>();
    /**
     * Properties.load adds or replaces keys but never removes them. A key deleted from the file
     * therefore keeps the value from an earlier call on the same instance until a new instance is
     * created. Every method reads BNV_TOKEN, SYS_NAME, SYS_IDENTITY and SYS_ORAGANIZATION_CODE
     * from this object after loading.
     */
    Properties prop = new Properties();

    /**
     * Does no work. The configuration file is read only when a method runs, so constructing an
     * instance succeeds whether or not the file exists.
     */
    public SdkOfficeLocal() {
    }

    /**
     * Requests one document, identified by the docId of the header object, with subject type 18,
     * function 09 and docId as the subject reference. Every handled case returns a string: the
     * decoded response data, the decoded first error name, or a fixed message. The fixed messages
     * cover a reply that cannot be turned into an Envelope, an absent properties file and an
     * IOException. Unchecked exceptions from an incomplete reply are not caught and reach the
     * caller.
     */
    public String getEdoc(GetEdocHeaderJson jsonHeadersObj) {
        loggerSdkOffice.info("---START getEdoc---");
        try {
            // java.io.File resolves the relative path against the process working directory, so
            // the same code finds a different file, or none, depending on where the JVM was
            // started. When exists() is false, no request is built and the fixed not-found message
            // is returned.
            File file = new File("../sdk_local/sdk.properties");
            if (file.exists()) {
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    // An InputStreamReader with UTF-8 lets non-ASCII values in the file load as
                    // written, whereas Properties.load on a raw InputStream would read ISO-8859-1.
                    // The try-with-resources block closes the file stream before any envelope is
                    // built.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                // The token value itself is masked: the word null is printed when the key is
                // absent, six asterisks otherwise. The other three keys are logged as they are.
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                ObjectMapper mapper = new ObjectMapper();
                // Jackson serializes the whole header object, not only docId, and the resulting
                // JSON is what goes into the body metadata. A failure raises
                // JsonProcessingException, which is a subclass of IOException, so it ends in the
                // generic message from the catch at the end of the method.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);
                // docId becomes the subject reference below. A null docId is passed on as a null
                // reference; it is not checked.
                String docId = jsonHeadersObj.getDocId();

                // A new SimpleDateFormat per call keeps this non-thread-safe formatter local to
                // the call. The pattern uses the 24-hour clock and the JVM default time zone, and
                // the formatted send date carries no zone.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String errorName = null;
                String responseData = null;
                String decodeErrorName = null;
                String decodeResponseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();
                // A fresh random UUID per call gives each request its own message id. Its string
                // form is 36 characters: 32 hex digits in five hyphen-separated groups.
                UUID uuid = UUID.randomUUID();

                // Version 01 is set on every Reference this class builds, in requests and uploads
                // alike.
                r.setVersion("01");
                r.setMessageId(uuid.toString());
                // A missing BNV_TOKEN key yields null here, and the envelope is still built and
                // sent with a null token.
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                // The sender is the configured system, taken from the three SYS_ keys of the file
                // just loaded.
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                // Type 18 with function 09 selects this request kind. The reply is later checked
                // against function 99, not against these values.
                sub.setType("18");
                sub.setFunction("09");
                sub.setReference(docId);
                // The send date is the moment the envelope is assembled, formatted with the
                // pattern above.
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);
                // The receiver repeats the sender's three values, so this request is addressed to
                // the configured system itself rather than to another organization.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();
                // The body metadata is the JSON after StringUtils.encodeString. The request
                // details exist only in this field; the subject carries just the docId. On the way
                // back, the reply's data and error name go through StringUtils.decodeString before
                // they are returned.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));
                bo.setContent(content);
                // The signature is set to an empty string rather than left unset, so it is present
                // in the converted envelope as an empty value.
                bo.setSignature("");
                en.setBody(bo);
                // XmlUtils turns the assembled Envelope into the XML text that is both logged and
                // sent.
                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getEdoc: \n" + returnPayLoad);
                // callToESBService receives the XML text and returns the reply as text. The reply
                // is logged before any parsing, so it can be read in the log even when conversion
                // fails.
                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getEdoc: \n" + strResponse);

                // xmlToEnvelope can return null, and the branch below turns that case into a fixed
                // message instead of dereferencing it.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("xmlToEnvelope ban tin phan hoi getEdoc: \n" + envelop);
                if (envelop != null) {
                    // The chain assumes the reply has a header with a subject. A null anywhere in
                    // it throws NullPointerException, which the IOException catch does not handle,
                    // so the exception reaches the caller.
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi getEdoc -->" + function);
                    // Only the exact string 99 leads to the response data. Any other value,
                    // including 99 with surrounding spaces, is treated as an error reply. A null
                    // function throws NullPointerException at this comparison.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        try {
                            // When decoding throws UnsupportedEncodingException, the catch only
                            // logs. decodeResponseData then keeps its initial null, and null is
                            // what the method returns.
                            decodeResponseData = StringUtils.decodeString(responseData);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Lỗi decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("---END getEdoc---");
                        }
                        loggerSdkOffice.info("Ket qua getEdoc: " + decodeResponseData);
                        loggerSdkOffice.info("---END getEdoc---");
                        return decodeResponseData;
                    } else {
                        // Only the first entry of the error list is used, and later entries are
                        // ignored. An empty list throws IndexOutOfBoundsException and a null list
                        // NullPointerException; the IOException catch handles neither.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        try {
                            // The error name is decoded the same way as the response data. A
                            // failed decode leaves decodeErrorName null, and null is returned.
                            decodeErrorName = StringUtils.decodeString(errorName);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Lỗi decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("---END getEdoc---");
                        }
                        loggerSdkOffice.error("Ket qua getEdoc: " + decodeErrorName);
                        loggerSdkOffice.info("---END getEdoc---");
                        // The decoded error text comes back as an ordinary String, the same type
                        // as successful data. Callers can tell the two apart only by inspecting
                        // the content.
                        return decodeErrorName;
                    }
                } else {
                    // Reached when the reply text could not be converted into an Envelope. The
                    // same fixed text is logged at error level and returned.
                    loggerSdkOffice.error("Khong convert ban tin phan hoi getEdoc sang Everlop!");
                    loggerSdkOffice.info("---END getEdoc---");
                    return "Khong convert ban tin phan hoi getEdoc sang Everlop!";
                }
            } else {
                // No request is sent without the properties file. The caller receives a fixed
                // message instead of an exception.
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("---END getEdoc---");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // Catches IOException from loading the properties, from JSON serialization and from
            // any other call in the block that throws it. All of these map to one generic message,
            // and the exception detail appears only in the log.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.info("---END getEdoc---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Requests the list of received documents with subject type 17, function 08 and an empty
     * reference. The serialized GetReceivedEdocListHeaderJson goes into the metadata. The reply is
     * handled as in getEdoc: decoded data for function 99, otherwise the decoded first error name.
     * Fixed messages cover an unconverted reply, an absent file and an IOException.
     */
    public String getReceivedEdocList(GetReceivedEdocListHeaderJson jsonHeadersObj) {
        loggerSdkOffice.info("---START getReceivedEdocList---");
        try {
            File file = new File("../sdk_local/sdk.properties");
            if (file.exists()) {
                ObjectMapper mapper = new ObjectMapper();
                // Here the JSON is produced after the exists() check but before the properties are
                // loaded. A serialization failure therefore skips the load and goes straight to
                // the generic message.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    // The load reuses the prop field, so keys absent from the file keep any values
                    // from an earlier call on this instance.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String errorName = null;
                String responseData = null;
                String decodeErrorName = null;
                String decodeResponseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // Each call draws its own random message id, so two list requests in quick
                // succession are still distinct messages.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("17");
                // Type 17 with function 08 selects the list request. These two values are the only
                // part of the header that differs from the other simple requests.
                sub.setFunction("08");
                // The reference is an empty string rather than null, because the list is not tied
                // to one document. Whatever the header object holds travels only in the encoded
                // JSON.
                sub.setReference("");
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);

                // As in getEdoc, the receiver is the configured system itself, filled from the
                // same three keys as the sender.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();

                // encodeString is applied to the JSON, and this encoded field is the only place
                // the request details appear.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));

                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);

                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getReceivedEdocList: \n" + returnPayLoad);
                // The request uses the same callToESBService helper as getEdoc. Only the subject
                // type, function, reference and metadata differ.
                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getReceivedEdocList: \n" + strResponse);

                // A null result means the reply could not be converted, and it leads to the fixed
                // message in the else branch below.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("xmlToEnvelope ban tin phan hoi getReceivedEdocList: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi getReceivedEdocList --> " + function);
                    // Function 99 in the reply selects the data path. The comparison is exact and
                    // case-sensitive on the string value.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        try {
                            // On a decode failure the catch logs only, so null is returned as the
                            // list.
                            decodeResponseData = StringUtils.decodeString(responseData);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("---END getReceivedEdocList---");
                        }
                        loggerSdkOffice.info("Ket qua getReceivedEdocList: " + decodeResponseData);
                        loggerSdkOffice.info("---END getReceivedEdocList---");
                        return decodeResponseData;
                    } else {
                        // Only the first listed error is reported. An empty error list throws
                        // IndexOutOfBoundsException, an unchecked exception that passes the
                        // IOException catch.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        try {
                            decodeErrorName = StringUtils.decodeString(errorName);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("---END getReceivedEdocList---");
                        }
                        loggerSdkOffice.error("Ket qua getReceivedEdocList: " + decodeErrorName);
                        loggerSdkOffice.info("---END getReceivedEdocList---");
                        return decodeErrorName;
                    }
                } else {
                    // The log and the return value use the same fixed text, so callers must
                    // compare strings to detect this case.
                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi getReceivedEdocList sang Everlop");
                    loggerSdkOffice.info("---END getReceivedEdocList---");
                    return "Server khong phan hoi hoac khong the convert ban tin phan hoi getReceivedEdocList sang Everlop";
                }
            } else {
                // Without the properties file nothing is serialized into an envelope and nothing
                // is sent.
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("---END getReceivedEdocList---");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions from the load, the serialization or the helper calls all map to the one
            // generic message.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.info("---END getReceivedEdocList---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Sends a status update for one document with subject type 16, function 07 and the docId of
     * the UpdateStatusHearderJson as reference. The whole header object is serialized into the
     * metadata. The reply is read as in getEdoc, returning the decoded data for function 99 or the
     * decoded first error name. Fixed messages are returned otherwise.
     */
    public String updateStatus(UpdateStatusHearderJson jsonHeadersObj) {
        loggerSdkOffice.info("--START updateStatus--");
        try {
            File file = new File("../sdk_local/sdk.properties");
            if (file.exists()) {
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    // Reloading on every call means edits to the properties file take effect on
                    // the next call without a new instance.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                ObjectMapper mapper = new ObjectMapper();
                // The serialized JSON carries every field of the header object. The server
                // therefore receives fields that this method never copies into the envelope
                // header.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);
                // docId is the only header field copied into the envelope header. A null docId
                // gives a null subject reference.
                String docId = jsonHeadersObj.getDocId();
                jsonHeadersObj.getIdentifyReceive();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String errorName = null;
                String responseData = null;
                String decodeErrorName = null;
                String decodeResponseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // A new message id per call, so repeating the same update produces a message with
                // a different id.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("16");
                // Type 16 with function 07 marks this request kind in the subject.
                sub.setFunction("07");
                sub.setReference(docId);
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);
                // The message is addressed to the configured system, using the same three keys as
                // the sender.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();
                // The metadata field carries the encoded JSON. The attachment field used by the
                // file-sending methods stays unset here.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));

                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);

                // The envelope is converted once, and the same text is both logged and sent.
                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin updateStatus: \n" + returnPayLoad);
                // The ESB call returns the reply as text, which is logged in full before
                // conversion.
                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin updateStatus: \n" + strResponse);

                // A reply that cannot be converted gives null, which the else branch below
                // handles.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("xmlToEnvelope ban tin phan hoi updateStatus: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("function Envelope phan hoi updateStatus --> " + function);
                    // Any function other than 99 is read as an error reply, and its first error
                    // name is returned.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        try {
                            // A decode failure leaves null as the returned value, after the error
                            // is logged.
                            decodeResponseData = StringUtils.decodeString(responseData);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("--END updateStatus--");
                        }
                        loggerSdkOffice.info("Ket qua updateStatus: " + decodeResponseData);
                        loggerSdkOffice.info("--END updateStatus--");
                        return decodeResponseData;
                    } else {
                        // Errors beyond the first are dropped. An empty list raises an unchecked
                        // exception that the IOException catch lets through.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        try {
                            decodeErrorName = StringUtils.decodeString(errorName);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("--END updateStatus--");
                        }
                        loggerSdkOffice.error("Ket qua updateStatus: " + decodeErrorName);
                        loggerSdkOffice.info("--END updateStatus--");
                        return decodeErrorName;
                    }
                } else {
                    // Fixed text for an unconverted reply, logged at error level and returned.
                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi updateStatus sang Everlop");
                    loggerSdkOffice.info("--END updateStatus--");
                    return "Server khong phan hoi hoac khong the convert ban tin phan hoi updateStatus sang Everlop";
                }
            } else {
                // Fixed text returned without any network call, because the configuration could
                // not be read.
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("--END updateStatus--");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // Generic text for any IOException in the block; the detail appears only in the log.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.info("--END updateStatus--");
            return "Co loi xay ra!";
        }
    }

    /**
     * Sends an edXML file in two steps. The file is read as text, parsed and validated against the
     * header's message type. If it is valid, it is uploaded as an encoded attachment. When that
     * upload reply has function 99 and response data, a second message carries the header JSON and
     * the upload's response data. Recipients come from the file's message header, or from the
     * configured system when it names none. The result is the decoded reply of the second message,
     * an error name, a validation JSON string, null or a fixed message.
     */
    public String sendEdoc(HeaderJson jsonHeadersObj, String edXMLFileLocation) throws ParserException {
        try {
            // The properties file is checked before the edXML file is opened, so a missing
            // configuration is reported even when the edXML path is also wrong.
            File fileCheck = new File("../sdk_local/sdk.properties");
            loggerSdkOffice.info("---START sendEdoc---");
            if (fileCheck.exists()) {
                try (FileInputStream inputFile = new FileInputStream(fileCheck)) {
                    // The configuration is reloaded into the shared prop field before any envelope
                    // part is filled from it.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                // sb collects the whole file text. It serves both as the attachment content and as
                // the text searched for the business doc type and status code tags.
                StringBuilder sb = new StringBuilder();
                File file = new File(edXMLFileLocation);
                // A missing or unreadable edXML file throws FileNotFoundException. That is an
                // IOException, so the outer catch turns it into the generic message.
                InputStream inputStream = new FileInputStream(file);
                // The file is decoded as UTF-8. InputStreamReader replaces byte sequences that are
                // not valid UTF-8 with the replacement character, so the attachment then differs
                // from the file's bytes.
                InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
                // readLine strips \n, \r\n and \r terminators. A file with CRLF line ends
                // therefore reaches the attachment with plain line feeds, and a last line without
                // a terminator gains one.
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    String str;
                    // Each line is appended with a line break, so the encoded attachment keeps the
                    // file's lines. The tag lookups below work on this same text.
                    while ((str = reader.readLine()) != null) {
                        sb.append(str).append('\n');
                    }
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String functionAttach = null;
                String function = null;
                String errorAttachName = null;
                String errorName = null;
                String decodeErrorName = null;
                String responseData = null;
                String decodeResponseData = null;
                // sendEdocStr is assigned just before most of the returns below and starts as
                // null.
                String sendEdocStr = null;
                String strResponseFile = "";
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // One UUID serves as the message id of both the upload envelope and the second
                // message, so the two requests share an id.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);

                // Only the document type of the second message is fixed here. Its type and
                // function are chosen after the upload reply, from the business doc type or the
                // status code.
                sub.setDocumentType("OFFICE");
                ObjectMapper mapper = new ObjectMapper();
                // The header JSON is not part of the upload; it goes only into the second
                // message's metadata.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);
                // messageType is passed to validation and then decides between the edoc and status
                // branches. It is compared with equals on itself, so a null value throws
                // NullPointerException no later than that branch choice.
                String messageType = jsonHeadersObj.getMessagetype();

                // The attachment content is the file's text, line by line, after encodeString.
                String encodedEdXml = StringUtils.encodeString(sb.toString());
                // The upload envelope is a separate object tree with its own header, so none of
                // the second message's header parts are shared with it.
                Envelope envelopeFile = new Envelope();
                Header headerFile = new Header();
                Reference referenceFile = new Reference();
                From fromFile = new From();
                To toFile = new To();
                Subject subjectFile = new Subject();

                // The upload Reference repeats version 01, the shared message id and the token.
                referenceFile.setVersion("01");
                referenceFile.setMessageId(uuid.toString());
                referenceFile.setToken(prop.getProperty("BNV_TOKEN"));
                headerFile.setReference(referenceFile);
                fromFile.setName(prop.getProperty("SYS_NAME"));
                fromFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                fromFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                headerFile.setFrom(fromFile);
                subjectFile.setDocumentType("OFFICE");
                // Type 20 with function 11 marks the upload request, the same pair used by every
                // file-sending method in this class.
                subjectFile.setType("20");
                subjectFile.setFunction("11");
                // The upload reference is an empty string; the upload is not tied to a document
                // reference.
                subjectFile.setReference("");
                // The upload's send date is taken now. The second message gets its own, later date
                // when it is assembled.
                subjectFile.setSendDate(formatter.format(new Date()));
                headerFile.setSubject(subjectFile);

                // A second FileInputStream is opened because the first was consumed and closed by
                // the reader above, and the parser needs the file from its start.
                inputStream = new FileInputStream(file);
                // A parse failure throws com.briveren.xml.base.parser.ParserException. This method
                // declares that exception and does not catch it, so the caller gets an exception
                // instead of a status string.
                Ed ed = EdXmlParser.getInstance().parse(inputStream);
                // Validation depends on messageType. A null or empty result means the file passed.
                // Any other text is returned to the caller inside a JSON-shaped string, and
                // nothing is sent.
                String validateEdxml = StringUtils.validateEdxml(ed, messageType);
                if (validateEdxml == null || validateEdxml.isEmpty()) {
                    // Recipients are taken from the parsed file, not from the header object passed
                    // by the caller.
                    MessageHeader header = ed.getHeader().getMessageHeader();
                    List<Organization> listToOrgs = header.getToes();
                    List<To> lstToFile = new ArrayList<To>();
                    // Each Organization gives one To: OrganName as name, OrganId as identity and
                    // OrganizationInCharge as organization code. For example, a file naming two
                    // organizations produces two To entries in file order. With a null or empty
                    // list, a single To with the three configured SYS_ values is used instead.
                    if (listToOrgs != null && listToOrgs.size() > 0) {
                        for (Organization organization : listToOrgs) {
                            // A new To is created for each organization, so the list holds
                            // distinct objects. Refilling one object would leave every entry with
                            // the last organization's values.
                            toFile = new To();
                            toFile.setName(organization.getOrganName());
                            toFile.setIdentity(organization.getOrganId());
                            toFile.setOrganizationCode(organization.getOrganizationInCharge());
                            lstToFile.add(toFile);
                        }
                    } else {
                        // The fallback fills the To object created with the other upload parts, so
                        // the upload then goes to the configured system itself.
                        toFile.setName(prop.getProperty("SYS_NAME"));
                        toFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                        toFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                        lstToFile.add(toFile);
                    }
                    // setToList is used here rather than setTo, so the upload header carries the
                    // whole recipient list.
                    headerFile.setToList(lstToFile);
                    envelopeFile.setHeader(headerFile);

                    Body boFile = new Body();
                    Content contentFile = new Content();
                    Attachment at = new Attachment();
                    // The attachment content is the encoded file text prepared before parsing.
                    at.setAttachContent(encodedEdXml);
                    // The attachment name is StringUtils.stripExtension applied to the path
                    // exactly as the caller passed it.
                    at.setAttachName(StringUtils.stripExtension(edXMLFileLocation));
                    MetaData metaAttach = new MetaData();
                    metaAttach.setAttachment(at);
                    // The attachment sits in the metadata attachment field, and the plain metadata
                    // field is left unset for the upload.
                    contentFile.setMetaAttach(metaAttach);
                    boFile.setContent(contentFile);
                    boFile.setSignature("");
                    envelopeFile.setBody(boFile);

                    String returnXmlFile = new XmlUtils().ObjectToXml(envelopeFile);

                    loggerSdkOffice.info("Ban tin gui file sendEdoc: \n" + returnXmlFile);
                    // The upload goes through callToAttachService, a different helper method from
                    // the callToESBService used for the second message.
                    strResponseFile = new CallWSHelper().callToAttachService(returnXmlFile);
                    loggerSdkOffice.info("Ban tin phan hoi gui file sendEdoc: \n" + strResponseFile);

                    // A null conversion result skips both message-type branches and returns the
                    // fixed unconverted-upload message in the else branch.
                    Envelope envelopFile = new XmlUtils().xmlToEnvelope(strResponseFile);
                    loggerSdkOffice.info("xmlToEnvelope ban tin phan hoi gui file sendEdoc: \n" + envelopFile);

                    loggerSdkOffice.info("messageType sendEdoc --> " + messageType);
                    if (envelopFile != null) {
                        // Only the exact strings edoc and status are handled. The choice is made
                        // here, after the upload has already been sent, so an unknown type still
                        // produces an upload.
                        if (messageType.equals("edoc")) {
                            // The upload reply's function is read first. The chain throws
                            // NullPointerException if the reply lacks a header or subject.
                            functionAttach = envelopFile.getHeader().getSubject().getFunction();
                            loggerSdkOffice.info("Function Envelope phan hoi gui file sendEdoc: " + functionAttach);
                            // Both conditions are required. Function 99 with null response data
                            // also goes to the error branch, which then reads the upload reply's
                            // error list.
                            if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {
                                // Index 1 is the text after the first occurrence of the tag, so a
                                // later repeat of the tag is ignored. When the file writes the tag
                                // under another prefix, the value parsed from the file is used.
                                String[] subBussinessDocType = sb.toString().split("<edXML:BussinessDocType>");
                                // Only the first character of the value is taken, after any spaces
                                // or line breaks. Example:
                                // "<edXML:BussinessDocType>2</edXML:BussinessDocType>" gives "2",
                                // which selects type 11 and function 02 below. A two-digit value
                                // such as 12 would be read as "1".
                                String bussinessDocType = subBussinessDocType.length > 1 ? subBussinessDocType[1].trim().substring(0, 1) : header.getBussinessDocType();
                                loggerSdkOffice.info("bussinessDocType(edoc) sendEdoc --> " + bussinessDocType);
                                // Each business doc type selects its own pair for the main
                                // message: 0 gives 10/01, 1 gives 13/04, 2 gives 11/02 and 3 gives
                                // 12/03. Any other value ends the call after the upload, and no
                                // main message is sent.
                                switch (bussinessDocType) {
                                    case "0":
                                        sub.setType("10");
                                        sub.setFunction("01");
                                        break;
                                    case "1":
                                        sub.setType("13");
                                        sub.setFunction("04");
                                        break;
                                    case "2":
                                        sub.setType("11");
                                        sub.setFunction("02");
                                        break;
                                    case "3":
                                        sub.setType("12");
                                        sub.setFunction("03");
                                        break;
                                    default:
                                        loggerSdkOffice.error("Loai van ban (BussinessDocType) khong hop le: " + bussinessDocType);
                                        loggerSdkOffice.error("--END sendEdoc---");
                                        return sendEdocStr = "Loai van ban (BussinessDocType) khong hop le";
                                }
                                // The send date is refreshed after the upload reply, so it
                                // reflects when the second message is built rather than when the
                                // method started.
                                sub.setSendDate(formatter.format(new Date()));
                                // No reference is set on this subject anywhere in this method,
                                // unlike the upload subject's empty string.
                                h.setSubject(sub);
                                // The recipient list is rebuilt from the same organizations as the
                                // upload, with new To objects, so the second message reaches the
                                // same recipients.
                                List<To> lstTo = new ArrayList<To>();
                                if (listToOrgs != null && listToOrgs.size() > 0) {
                                    for (Organization organization : listToOrgs) {
                                        to = new To();
                                        to.setName(organization.getOrganName());
                                        to.setIdentity(organization.getOrganId());
                                        to.setOrganizationCode(organization.getOrganizationInCharge());
                                        lstTo.add(to);
                                    }
                                } else {
                                    // With no organizations in the file, the to object created at
                                    // the start of the method receives the configured values.
                                    to.setName(prop.getProperty("SYS_NAME"));
                                    to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                                    to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                                    lstTo.add(to);
                                }
                                // setToList again carries every recipient in the second message's
                                // header.
                                h.setToList(lstTo);
                                en.setHeader(h);

                                Body bo = new Body();
                                Content content = new Content();
                                // The metadata is the header JSON, then three underscores, then
                                // the upload reply's response data as received, not decoded; the
                                // whole string is then encoded. For example, JSON text J and
                                // response data R are sent as the encoding of J___R.
                                content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                                bo.setContent(content);
                                bo.setSignature("");
                                en.setBody(bo);
                                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                                loggerSdkOffice.info("Ban tin sendEdoc: \n" + returnPayLoad);
                                // The second message goes to callToESBService, and its reply
                                // decides the method's result.
                                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                                loggerSdkOffice.info("Phan hoi ban tin sendEdoc: \n" + strResponse);

                                // A null conversion of this reply gives the fixed message in the
                                // else branch.
                                Envelope envelopHaveAttach = new XmlUtils().xmlToEnvelope(strResponse);
                                loggerSdkOffice.info("xmlToEnvelope ban tin phan hoi sendEdoc: \n" + envelopHaveAttach);
                                if (envelopHaveAttach != null) {
                                    function = envelopHaveAttach.getHeader().getSubject().getFunction();
                                    loggerSdkOffice.info("Function Envelope phan hoi sendEdoc: \n" + function);
                                    // Function 99 returns the decoded response data; any other
                                    // value returns the decoded first error name.
                                    if (function.equals("99")) {
                                        responseData = envelopHaveAttach.getBody().getContent().getResponseData();
                                        try {
                                            // A decode failure leaves null as the returned value.
                                            decodeResponseData = StringUtils.decodeString(responseData);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.error("--END sendEdoc---");
                                        }
                                        loggerSdkOffice.info("Dau ra sendEdoc: " + decodeResponseData);
                                        loggerSdkOffice.error("--END sendEdoc---");
                                        // The assignment to sendEdocStr happens inside the return
                                        // expression. The END marker is logged at error level on
                                        // this path as well.
                                        return sendEdocStr = decodeResponseData;
                                    } else {
                                        // Only the first error is used. An empty list throws
                                        // IndexOutOfBoundsException, which neither catch in this
                                        // method handles.
                                        errorName = envelopHaveAttach.getBody().getContent().getErrorList().get(0).getErrorName();
                                        try {
                                            decodeErrorName = StringUtils.decodeString(errorName);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.error("--END sendEdoc---");
                                        }
                                        loggerSdkOffice.error("Dau ra sendEdoc: " + decodeErrorName);
                                        loggerSdkOffice.error("--END sendEdoc---");
                                        return sendEdocStr = decodeErrorName;
                                    }
                                } else {
                                    sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi sendEdoc sang Envelope";
                                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi sendEdoc sang Envelope");
                                    loggerSdkOffice.error("--END sendEdoc---");
                                    return sendEdocStr;
                                }
                            } else {
                                // No decodeString is applied to this upload error name, in
                                // contrast with the second message's error names. No second
                                // message is sent, and an empty error list throws an unchecked
                                // exception instead.
                                errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                                loggerSdkOffice.error(errorAttachName);
                                sendEdocStr = errorAttachName;
                                loggerSdkOffice.error("--END sendEdoc---");
                                return sendEdocStr;
                            }
                        } else if (messageType.equals("status")) {
                            // The status branch checks the upload reply the same way as the edoc
                            // branch: function 99 and non-null response data.
                            functionAttach = envelopFile.getHeader().getSubject().getFunction();
                            loggerSdkOffice.info("Function Envelope phan hoi gui file sendEdoc: " + functionAttach);
                            if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {
                                // The same text is searched as for the business doc type. Only the
                                // part after the first StatusCode tag is used; under another prefix,
                                // the value parsed from the file.
                                String[] subStatusCode = sb.toString().split("<edXML:StatusCode>");
                                // Exactly two characters of the value are read, after any spaces
                                // or line breaks. Example:
                                // "<edXML:StatusCode>15</edXML:StatusCode>" gives "15". A
                                // one-digit code is read together with the next character and
                                // falls to the default case.
                                String statusCode = subStatusCode.length > 1 ? subStatusCode[1].trim().substring(0, 2) : header.getStatusCode();
                                loggerSdkOffice.info("statusCode: " + statusCode);
                                // Codes 13, 15 and 16 have their own cases, and 15 and 16 both
                                // give type 15 with function 06. Any other code, for example 20,
                                // selects type 19 with function 10. Unlike the edoc branch's
                                // default, the second message is still sent.
                                switch (statusCode) {
                                    case "13":
                                        sub.setType("14");
                                        sub.setFunction("05");
                                        break;
                                    case "15":
                                        sub.setType("15");
                                        sub.setFunction("06");
                                        break;
                                    case "16":
                                        sub.setType("15");
                                        sub.setFunction("06");
                                        break;
                                    default:
                                        sub.setType("19");
                                        sub.setFunction("10");
                                        break;
                                }
                                // As in the edoc branch, the date is taken when the second message
                                // is built, after the upload reply.
                                sub.setSendDate(formatter.format(new Date()));
                                h.setSubject(sub);
                                // Recipients are mapped from the file's organizations again, or
                                // fall back to the configured system when the file names none.
                                List<To> lstTo = new ArrayList<To>();
                                if (listToOrgs != null && listToOrgs.size() > 0) {
                                    for (Organization organization : listToOrgs) {
                                        to = new To();
                                        to.setName(organization.getOrganName());
                                        to.setIdentity(organization.getOrganId());
                                        to.setOrganizationCode(organization.getOrganizationInCharge());
                                        lstTo.add(to);
                                    }
                                } else {
                                    to.setName(prop.getProperty("SYS_NAME"));
                                    to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                                    to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                                    lstTo.add(to);
                                }
                                h.setToList(lstTo);
                                en.setHeader(h);

                                Body bo = new Body();
                                Content content = new Content();
                                // The same metadata layout as the edoc branch: header JSON, three
                                // underscores, then the raw upload response data, all encoded
                                // together.
                                content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                                bo.setContent(content);
                                bo.setSignature("");
                                en.setBody(bo);
                                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                                loggerSdkOffice.info("Ban tin sendEdoc: \n" + returnPayLoad);
                                // The status message also goes through callToESBService, and its
                                // reply decides the result.
                                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                                loggerSdkOffice.info("Phan hoi ban tin sendEdoc: \n" + strResponse);

                                Envelope envelopStatus = new XmlUtils().xmlToEnvelope(strResponse);
                                loggerSdkOffice.info("xmlToEnvelope ban tin phan hoi sendEdoc: \n" + envelopStatus);
                                if (envelopStatus != null) {
                                    function = envelopStatus.getHeader().getSubject().getFunction();
                                    loggerSdkOffice.info("Function Envelope phan hoi sendEdoc: \n" + envelopStatus);
                                    // Only function 99 yields decoded response data here; other
                                    // values lead to the first error name.
                                    if (function.equals("99")) {
                                        responseData = envelopStatus.getBody().getContent().getResponseData();
                                        try {
                                            // A failed decode returns null as the result.
                                            decodeResponseData = StringUtils.decodeString(responseData);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.error("--END sendEdoc---");
                                        }
                                        loggerSdkOffice.info("Dau ra sendEdoc: " + decodeResponseData);
                                        loggerSdkOffice.error("--END sendEdoc---");
                                        return sendEdocStr = decodeResponseData;
                                    } else {
                                        // The first error name of this reply is decoded before it
                                        // is returned, unlike the upload error name.
                                        errorName = envelopStatus.getBody().getContent().getErrorList().get(0).getErrorName();
                                        try {
                                            decodeErrorName = StringUtils.decodeString(errorName);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.error("--END sendEdoc---");
                                        }
                                        loggerSdkOffice.error("Dau ra sendEdoc: " + decodeErrorName);
                                        loggerSdkOffice.error("--END sendEdoc---");
                                        return sendEdocStr = decodeErrorName;
                                    }
                                } else {
                                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi sendEdoc sang Envelope");
                                    loggerSdkOffice.error("--END sendEdoc---");
                                    // Fixed text returned when this reply cannot be converted into
                                    // an Envelope.
                                    return sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi sendEdoc sang Envelope";
                                }
                            } else {
                                // As in the edoc branch, the upload error name is returned as
                                // received, and no main message is sent.
                                errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                                loggerSdkOffice.error(errorAttachName);
                                loggerSdkOffice.error("--END sendEdoc---");
                                return sendEdocStr = errorAttachName;
                            }
                        }
                        // Execution reaches this line only when messageType is neither "edoc" nor
                        // "status". sendEdocStr is then still null, and null is returned.
                        return sendEdocStr;
                    } else {
                        // Reached when the upload reply could not be converted. No second message
                        // is sent, whatever the message type.
                        sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi gui file sendEdoc sang Envelope";
                        loggerSdkOffice.error("--END sendEdoc---");
                        loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi gui file sendEdoc sang Envelope");
                        return sendEdocStr;
                    }
                } else {
                    // For example, a validation text of Bad header gives the string
                    // {"status":"FAIL","errorCode":"10","errorDesc":"Bad header"}. The text is
                    // inserted unchanged, and nothing is uploaded.
                    loggerSdkOffice.error("File edXML loi validate: status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}");
                    return "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}";
                }
            } else {
                // A missing properties file is reported before the edXML file is read.
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.error("--END sendEdoc---");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions, including a missing edXML file and JSON serialization failures, end
            // here with the generic message. The exception detail goes only to the log.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END sendEdoc---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Sends a document-submission edXML file in the same two steps as sendEdoc. The file is parsed
     * with EdXmlDocSubParser and validated with StringUtils.valiEdSendDocSubmit, and both the
     * upload and the second message go to the configured system only. The second message uses type
     * 24 and function 15. Results are gathered in sendEdocStr and returned at one point. A parse
     * failure or IOException inside the inner block becomes a fixed file-error message.
     */
    public String sendDocSubmit(HeaderJson jsonHeadersObj, String edXMLFileLocation)
            throws com.pelvitec.sdkofficelocal.util.ParserException {
        try {
            // As in the other methods, the configuration file is checked before the edXML path is
            // touched.
            File fileCheck = new File("../sdk_local/sdk.properties");
            loggerSdkOffice.info("--START sendDocSubmit---");
            if (fileCheck.exists()) {
                try (FileInputStream inputFile = new FileInputStream(fileCheck)) {
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                // sb holds the file text for the attachment. Unlike in sendEdoc, it is not
                // searched for tags here.
                StringBuilder sb = new StringBuilder();
                File file = new File(edXMLFileLocation);
                // A missing edXML file throws here, before the inner try, so it ends in the outer
                // generic message rather than the file-error message.
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
                // Lines are joined with \n as they are read, so CRLF line ends become plain line
                // feeds in the attachment.
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    String str;
                    while ((str = reader.readLine()) != null) {
                        sb.append(str).append('\n');
                    }
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String functionAttach = null;
                String function = null;
                String errorAttachName = null;
                String errorName = null;
                String decodeErrorName = null;
                String responseData = null;
                String decodeResponseData = null;
                // sendEdocStr starts as null, and every branch below assigns it before the single
                // return.
                String sendEdocStr = null;
                String strResponseFile = "";
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // The same UUID is used for both envelopes' message ids.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);

                sub.setDocumentType("OFFICE");
                ObjectMapper mapper = new ObjectMapper();
                // The header JSON is kept for the second message's metadata; the upload does not
                // carry it.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);

                // The encoded text is prepared before parsing. If validation fails, it is simply
                // not used.
                String encodedEdXml = StringUtils.encodeString(sb.toString());

                Envelope envelopeFile = new Envelope();
                Header headerFile = new Header();
                Reference referenceFile = new Reference();
                From fromFile = new From();
                To toFile = new To();
                Subject subjectFile = new Subject();

                referenceFile.setVersion("01");
                referenceFile.setMessageId(uuid.toString());
                referenceFile.setToken(prop.getProperty("BNV_TOKEN"));
                headerFile.setReference(referenceFile);
                fromFile.setName(prop.getProperty("SYS_NAME"));
                fromFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                fromFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                headerFile.setFrom(fromFile);
                subjectFile.setDocumentType("OFFICE");
                // Upload subject type 20 with function 11, as in sendEdoc.
                subjectFile.setType("20");
                subjectFile.setFunction("11");
                subjectFile.setReference("");
                subjectFile.setSendDate(formatter.format(new Date()));
                headerFile.setSubject(subjectFile);

                // A fresh stream is opened for the parser because the reader above consumed and
                // closed the first one.
                inputStream = new FileInputStream(file);
                try {
                    // Parsing sits inside the inner try, so a util.ParserException from it is
                    // caught below rather than passed to the caller.
                    EdDocSub ed = EdXmlDocSubParser.getInstance().parse(inputStream);
                    // A null or empty validation result lets the upload go ahead; any other text
                    // is wrapped in the FAIL JSON string.
                    String validateEdxml = StringUtils.valiEdSendDocSubmit(ed);
                    if (validateEdxml == null || validateEdxml.isEmpty()) {
                        // No recipients are read from the parsed file. The upload list holds
                        // exactly one To with the configured values.
                        List<To> lstToFile = new ArrayList<To>();
                        toFile.setName(prop.getProperty("SYS_NAME"));
                        toFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                        toFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                        lstToFile.add(toFile);
                        headerFile.setToList(lstToFile);
                        envelopeFile.setHeader(headerFile);

                        Body boFile = new Body();
                        Content contentFile = new Content();
                        Attachment at = new Attachment();
                        at.setAttachContent(encodedEdXml);
                        // The attachment name is derived from the caller's path with
                        // StringUtils.stripExtension.
                        at.setAttachName(StringUtils.stripExtension(edXMLFileLocation));
                        MetaData metaAttach = new MetaData();
                        metaAttach.setAttachment(at);
                        contentFile.setMetaAttach(metaAttach);
                        boFile.setContent(contentFile);
                        boFile.setSignature("");
                        envelopeFile.setBody(boFile);

                        String returnXmlFile = new XmlUtils().ObjectToXml(envelopeFile);

                        loggerSdkOffice.info("Ban tin gui file sendDocSubmit: \n" + returnXmlFile);
                        // The upload goes through callToAttachService, as in sendEdoc.
                        strResponseFile = new CallWSHelper().callToAttachService(returnXmlFile);
                        loggerSdkOffice.info("Ban tin phan hoi gui file sendDocSubmit: \n" + strResponseFile);

                        Envelope envelopFile = new XmlUtils().xmlToEnvelope(strResponseFile);
                        loggerSdkOffice.info("Envelope phan hoi gui file sendDocSubmit: \n" + envelopFile);
                        if (envelopFile != null) {
                            functionAttach = envelopFile.getHeader().getSubject().getFunction();
                            loggerSdkOffice.info("Function phan hoi gui file sendDocSubmit: \n" + functionAttach);
                            // The second message is built only when the upload reply has function
                            // 99 and non-null response data. Otherwise the upload reply's first
                            // error name becomes the result.
                            if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {

                                // Type 24 with function 15 marks the submission message.
                                sub.setType("24");
                                sub.setFunction("15");
                                sub.setSendDate(formatter.format(new Date()));
                                h.setSubject(sub);
                                List<To> lstTo = new ArrayList<To>();
                                // The second message is also addressed to the configured system
                                // alone, as a one-element list.
                                to.setName(prop.getProperty("SYS_NAME"));
                                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                                lstTo.add(to);
                                h.setToList(lstTo);
                                en.setHeader(h);

                                Body bo = new Body();
                                Content content = new Content();
                                // Metadata layout: the header JSON, three underscores and the
                                // upload reply's response data unchanged, then encoded as a whole.
                                content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                                bo.setContent(content);
                                bo.setSignature("");
                                en.setBody(bo);
                                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                                loggerSdkOffice.info("Ban tin sendDocSubmit: \n" + returnPayLoad);
                                // The submission goes through callToESBService, and its reply
                                // becomes the result.
                                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                                loggerSdkOffice.info("Phan hoi ban tin sendDocSubmit: \n" + strResponse);

                                Envelope envelopHaveAttach = new XmlUtils().xmlToEnvelope(strResponse);
                                loggerSdkOffice.info("Envelope ban tin phan hoi sendDocSubmit: \n" + envelopHaveAttach);
                                if (envelopHaveAttach != null) {
                                    function = envelopHaveAttach.getHeader().getSubject().getFunction();
                                    loggerSdkOffice.info("Function Envelope ban tin phan hoi sendDocSubmit: \n" + function);
                                    // Function 99 gives decoded data; other values give the
                                    // decoded first error name.
                                    if (function.equals("99")) {
                                        responseData = envelopHaveAttach.getBody().getContent().getResponseData();
                                        try {
                                            // A decode failure leaves sendEdocStr null at the
                                            // single return.
                                            decodeResponseData = StringUtils.decodeString(responseData);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.info("--END sendDocSubmit---");
                                        }
                                        loggerSdkOffice.info("Dau ra sendDocSubmit: " + decodeResponseData);
                                        loggerSdkOffice.info("--END sendDocSubmit---");
                                        sendEdocStr = decodeResponseData;
                                    } else {
                                        // Only the first error name is read. An empty list throws
                                        // IndexOutOfBoundsException, which the multi-catch below
                                        // does not cover.
                                        errorName = envelopHaveAttach.getBody().getContent().getErrorList().get(0).getErrorName();
                                        try {
                                            decodeErrorName = StringUtils.decodeString(errorName);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.info("--END sendDocSubmit---");
                                        }
                                        loggerSdkOffice.error("Dau ra sendDocSubmit: " + decodeErrorName);
                                        loggerSdkOffice.info("--END sendDocSubmit---");
                                        sendEdocStr = decodeErrorName;
                                    }
                                } else {
                                    sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi sendDocSubmit sang Envelope";
                                    loggerSdkOffice.info("--END sendDocSubmit---");
                                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi sendDocSubmit sang Envelope");
                                }
                            } else {
                                // The upload error name is stored without decoding, and no second
                                // message is sent.
                                errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                                loggerSdkOffice.error(errorAttachName);
                                sendEdocStr = errorAttachName;
                                loggerSdkOffice.info("--END sendDocSubmit---");
                            }
                        } else {
                            loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi gui file sendDocSubmit sang Envelope");
                            // Fixed text when the upload reply cannot be converted; no second
                            // message is sent.
                            sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi gui file sendDocSubmit sang Envelope";
                            loggerSdkOffice.info("--END sendDocSubmit---");
                        }
                        // The single return point for every outcome after validation passes.
                        return sendEdocStr;
                    } else {
                        loggerSdkOffice.error("File edXML loi validate: status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}");
                        // For example, a validation text X is returned as
                        // {"status":"FAIL","errorCode":"10","errorDesc":"X"}, and nothing is
                        // uploaded.
                        return "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}";
                    }
                } catch (com.pelvitec.sdkofficelocal.util.ParserException | java.io.IOException ex) {
                    // Any util.ParserException or IOException raised inside the inner block ends
                    // here with a fixed message, including one from the helper calls if they throw
                    // it. The exception detail is not logged.
                    loggerSdkOffice.error("File edXML loi");
                    return "File edXML loi";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("--END sendDocSubmit---");
                // Nothing is read or sent without the properties file.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions raised before the inner block, such as a missing edXML file or a failed
            // load, end here.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END sendDocSubmit---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Same flow as sendDocSubmit, validating with StringUtils.valiEdEvictDocSubmit and using type
     * 25 with function 16 for the second message. Recipients are again fixed to the configured
     * system. Unlike sendDocSubmit, parsing is not wrapped in an inner try, so a
     * util.ParserException reaches the caller, and each branch returns directly.
     */
    public String evictDocSubmit(HeaderJson jsonHeadersObj, String edXMLFileLocation)
            throws com.pelvitec.sdkofficelocal.util.ParserException {
        try {
            File fileCheck = new File("../sdk_local/sdk.properties");
            loggerSdkOffice.info("---START evictDocSubmit---");
            if (fileCheck.exists()) {
                try (FileInputStream inputFile = new FileInputStream(fileCheck)) {
                    // The properties are reloaded into prop, so keys removed from the file since
                    // an earlier call keep their old values.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                StringBuilder sb = new StringBuilder();
                File file = new File(edXMLFileLocation);
                // An unreadable edXML path fails here with an IOException, caught at the end of
                // the method.
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    String str;
                    while ((str = reader.readLine()) != null) {
                        sb.append(str).append('\n');
                    }
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String functionAttach = null;
                String function = null;
                String errorAttachName = null;
                String errorName = null;
                String decodeErrorName = null;
                String responseData = null;
                String decodeResponseData = null;
                // sendEdocStr is assigned inside each return expression below.
                String sendEdocStr = null;
                String strResponseFile = "";
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // One id serves both envelopes.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);

                sub.setDocumentType("OFFICE");
                ObjectMapper mapper = new ObjectMapper();
                // The header object's JSON is used only in the second message.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);

                String encodedEdXml = StringUtils.encodeString(sb.toString());

                Envelope envelopeFile = new Envelope();
                Header headerFile = new Header();
                Reference referenceFile = new Reference();
                From fromFile = new From();
                To toFile = new To();
                Subject subjectFile = new Subject();

                referenceFile.setVersion("01");
                referenceFile.setMessageId(uuid.toString());
                referenceFile.setToken(prop.getProperty("BNV_TOKEN"));
                headerFile.setReference(referenceFile);
                fromFile.setName(prop.getProperty("SYS_NAME"));
                fromFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                fromFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                headerFile.setFrom(fromFile);
                subjectFile.setDocumentType("OFFICE");
                // Upload subject type 20 and function 11, shared with the other file-sending
                // methods.
                subjectFile.setType("20");
                subjectFile.setFunction("11");
                subjectFile.setReference("");
                subjectFile.setSendDate(formatter.format(new Date()));
                headerFile.setSubject(subjectFile);

                // The parser reads from a newly opened stream, since the first was closed together
                // with the reader.
                inputStream = new FileInputStream(file);
                // A parse failure throws util.ParserException straight to the caller instead of
                // being turned into a status string.
                EdDocSub ed = EdXmlDocSubParser.getInstance().parse(inputStream);
                // The validation is specific to eviction; a null or empty result means the file
                // passed.
                String validateEdxml = StringUtils.valiEdEvictDocSubmit(ed);
                if (validateEdxml == null || validateEdxml.isEmpty()) {
                    List<To> lstToFile = new ArrayList<To>();
                    // The upload goes to the configured system alone.
                    toFile.setName(prop.getProperty("SYS_NAME"));
                    toFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                    toFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                    lstToFile.add(toFile);
                    headerFile.setToList(lstToFile);
                    envelopeFile.setHeader(headerFile);

                    Body boFile = new Body();
                    Content contentFile = new Content();
                    Attachment at = new Attachment();
                    at.setAttachContent(encodedEdXml);
                    // The attachment name is stripExtension of the given path.
                    at.setAttachName(StringUtils.stripExtension(edXMLFileLocation));
                    MetaData metaAttach = new MetaData();
                    metaAttach.setAttachment(at);
                    contentFile.setMetaAttach(metaAttach);
                    boFile.setContent(contentFile);
                    boFile.setSignature("");
                    envelopeFile.setBody(boFile);

                    String returnXmlFile = new XmlUtils().ObjectToXml(envelopeFile);

                    loggerSdkOffice.info("Ban tin gui file evictDocSubmit: \n" + returnXmlFile);
                    // The upload goes through callToAttachService.
                    strResponseFile = new CallWSHelper().callToAttachService(returnXmlFile);
                    loggerSdkOffice.info("Ban tin phan hoi gui file evictDocSubmit: \n" + strResponseFile);

                    Envelope envelopFile = new XmlUtils().xmlToEnvelope(strResponseFile);
                    loggerSdkOffice.info("Envelope ban tin phan hoi gui file evictDocSubmit: \n" + envelopFile);
                    if (envelopFile != null) {
                        functionAttach = envelopFile.getHeader().getSubject().getFunction();
                        loggerSdkOffice.info("Function Envelope ban tin phan hoi gui file evictDocSubmit: \n" + functionAttach);
                        // Both function 99 and non-null response data are required before the
                        // eviction message is sent.
                        if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {
                            // Type 25 with function 16 marks the eviction message.
                            sub.setType("25");
                            sub.setFunction("16");
                            sub.setSendDate(formatter.format(new Date()));
                            h.setSubject(sub);
                            List<To> lstTo = new ArrayList<To>();
                            to.setName(prop.getProperty("SYS_NAME"));
                            to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                            to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                            lstTo.add(to);
                            h.setToList(lstTo);
                            en.setHeader(h);

                            Body bo = new Body();
                            Content content = new Content();
                            // The upload's response data is appended raw after the JSON and three
                            // underscores, and the joined string is encoded.
                            content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                            bo.setContent(content);
                            bo.setSignature("");
                            en.setBody(bo);
                            String returnPayLoad = new XmlUtils().ObjectToXml(en);

                            loggerSdkOffice.info("Ban tin evictDocSubmit: \n" + returnPayLoad);
                            // The eviction message goes through callToESBService.
                            strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                            loggerSdkOffice.info("Phan hoi ban tin evictDocSubmit: \n" + strResponse);

                            Envelope envelopHaveAttach = new XmlUtils().xmlToEnvelope(strResponse);
                            loggerSdkOffice.info("Envelope ban tin phan hoi evictDocSubmit: \n" + envelopHaveAttach);
                            if (envelopHaveAttach != null) {
                                function = envelopHaveAttach.getHeader().getSubject().getFunction();
                                loggerSdkOffice.info("Function Envelope ban tin phan hoi evictDocSubmit: " + function);
                                if (function.equals("99")) {
                                    responseData = envelopHaveAttach.getBody().getContent().getResponseData();
                                    try {
                                        // A failed decode returns null as the result.
                                        decodeResponseData = StringUtils.decodeString(responseData);
                                    } catch (UnsupportedEncodingException ex) {
                                        loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                    }
                                    loggerSdkOffice.info("Dau ra evictDocSubmit: " + decodeResponseData);
                                    return sendEdocStr = decodeResponseData;
                                } else {
                                    // The first error name of the reply is decoded and returned;
                                    // later errors are ignored.
                                    errorName = envelopHaveAttach.getBody().getContent().getErrorList().get(0).getErrorName();
                                    try {
                                        decodeErrorName = StringUtils.decodeString(errorName);
                                    } catch (UnsupportedEncodingException ex) {
                                        loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                        loggerSdkOffice.info("---END evictDocSubmit---");
                                    }
                                    loggerSdkOffice.error("Dau ra evictDocSubmit: " + decodeErrorName);
                                    loggerSdkOffice.info("---END evictDocSubmit---");
                                    return sendEdocStr = decodeErrorName;
                                }
                            } else {
                                sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi evictDocSubmit sang Envelope";
                                loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi evictDocSubmit sang Envelope");
                                loggerSdkOffice.info("---END evictDocSubmit---");
                                return sendEdocStr;
                            }
                        } else {
                            // The upload error name is returned without decoding. An empty error
                            // list throws an unchecked exception that passes the IOException
                            // catch.
                            errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                            loggerSdkOffice.error(errorAttachName);
                            loggerSdkOffice.info("---END evictDocSubmit---");
                            return sendEdocStr = errorAttachName;
                        }
                    } else {
                        // No eviction message is sent when the upload reply cannot be converted.
                        loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi gui file evictDocSubmit sang Envelope");
                        sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi gui file evictDocSubmit sang Envelope";
                        loggerSdkOffice.info("---END evictDocSubmit---");
                        return sendEdocStr;
                    }
                } else {
                    loggerSdkOffice.error("File edXML loi validate: status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}");
                    // Returns the FAIL JSON string with error code 10 and the validation text,
                    // without any upload.
                    return "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("---END evictDocSubmit---");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions from the load, the file read, serialization or the helper calls map to
            // the generic message.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END evictDocSubmit---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Same two-step flow as sendDocSubmit, validating with StringUtils.valiEdReplyDocSubmit. The
     * second message goes to the configured system with type 26 and function 17. The inner try
     * catches Exception, so parse errors become the fixed file-error message, and so do unchecked
     * exceptions such as a NullPointerException from a reply without a header or an empty error
     * list. Results are returned at one point after the branches.
     */
    public String replyDocSubmit(HeaderJson jsonHeadersObj, String edXMLFileLocation)
            throws com.pelvitec.sdkofficelocal.util.ParserException {
        try {
            File fileCheck = new File("../sdk_local/sdk.properties");
            loggerSdkOffice.info("---START replyDocSubmit---");
            if (fileCheck.exists()) {
                // The reload into prop makes file edits visible on this call.
                try (FileInputStream inputFile = new FileInputStream(fileCheck)) {
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                StringBuilder sb = new StringBuilder();
                File file = new File(edXMLFileLocation);
                // A wrong edXML path throws before the inner try and ends in the outer generic
                // message.
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    String str;
                    while ((str = reader.readLine()) != null) {
                        sb.append(str).append('\n');
                    }
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String functionAttach = null;
                String function = null;
                String errorAttachName = null;
                String errorName = null;
                String decodeErrorName = null;
                String responseData = null;
                String decodeResponseData = null;
                // sendEdocStr starts as null, and every branch below sets it before the single
                // return.
                String sendEdocStr = null;
                String strResponseFile = "";
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // One message id is shared by both envelopes.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);

                sub.setDocumentType("OFFICE");
                ObjectMapper mapper = new ObjectMapper();
                // The header JSON is kept for the second message.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);

                // The file text is encoded before parsing and is used only if validation passes.
                String encodedEdXml = StringUtils.encodeString(sb.toString());

                Envelope envelopeFile = new Envelope();
                Header headerFile = new Header();
                Reference referenceFile = new Reference();
                From fromFile = new From();
                To toFile = new To();
                Subject subjectFile = new Subject();

                referenceFile.setVersion("01");
                referenceFile.setMessageId(uuid.toString());
                referenceFile.setToken(prop.getProperty("BNV_TOKEN"));
                headerFile.setReference(referenceFile);
                fromFile.setName(prop.getProperty("SYS_NAME"));
                fromFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                fromFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                headerFile.setFrom(fromFile);
                subjectFile.setDocumentType("OFFICE");
                subjectFile.setType("20");
                subjectFile.setFunction("11");
                subjectFile.setReference("");
                subjectFile.setSendDate(formatter.format(new Date()));
                headerFile.setSubject(subjectFile);

                // A new stream is opened for the parser because the first was closed with the
                // reader.
                inputStream = new FileInputStream(file);
                try {
                    EdDocSub ed = EdXmlDocSubParser.getInstance().parse(inputStream);
                    // The validation is specific to replies; a null or empty result lets the
                    // upload go ahead.
                    String validateEdxml = StringUtils.valiEdReplyDocSubmit(ed);
                    if (validateEdxml == null || validateEdxml.isEmpty()) {
                        List<To> lstToFile = new ArrayList<To>();
                        // The upload recipient is the configured system.
                        toFile.setName(prop.getProperty("SYS_NAME"));
                        toFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                        toFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                        lstToFile.add(toFile);
                        headerFile.setToList(lstToFile);
                        envelopeFile.setHeader(headerFile);

                        Body boFile = new Body();
                        Content contentFile = new Content();
                        Attachment at = new Attachment();
                        at.setAttachContent(encodedEdXml);
                        at.setAttachName(StringUtils.stripExtension(edXMLFileLocation));
                        MetaData metaAttach = new MetaData();
                        metaAttach.setAttachment(at);
                        contentFile.setMetaAttach(metaAttach);
                        boFile.setContent(contentFile);
                        boFile.setSignature("");
                        envelopeFile.setBody(boFile);

                        String returnXmlFile = new XmlUtils().ObjectToXml(envelopeFile);

                        loggerSdkOffice.info("Ban tin gui file replyDocSubmit: \n" + returnXmlFile);
                        // The upload goes through callToAttachService.
                        strResponseFile = new CallWSHelper().callToAttachService(returnXmlFile);
                        loggerSdkOffice.info("Ban tin phan hoi gui file replyDocSubmit: \n" + strResponseFile);

                        Envelope envelopFile = new XmlUtils().xmlToEnvelope(strResponseFile);
                        loggerSdkOffice.info("Envelope ban tin gui file replyDocSubmit: \n" + envelopFile);
                        if (envelopFile != null) {
                            functionAttach = envelopFile.getHeader().getSubject().getFunction();
                            loggerSdkOffice.info("Function Envelope ban tin gui file replyDocSubmit: " + functionAttach);
                            // The reply message is sent only after an upload reply with function
                            // 99 and response data.
                            if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {
                                // Type 26 with function 17 marks the reply message.
                                sub.setType("26");
                                sub.setFunction("17");
                                sub.setSendDate(formatter.format(new Date()));
                                h.setSubject(sub);
                                List<To> lstTo = new ArrayList<To>();
                                to.setName(prop.getProperty("SYS_NAME"));
                                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                                lstTo.add(to);
                                h.setToList(lstTo);
                                en.setHeader(h);

                                Body bo = new Body();
                                Content content = new Content();
                                // Metadata: the JSON, three underscores and the raw upload
                                // response data, encoded together.
                                content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                                bo.setContent(content);
                                bo.setSignature("");
                                en.setBody(bo);
                                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                                loggerSdkOffice.info("Ban tin replyDocSubmit: \n" + returnPayLoad);
                                // The second message goes through callToESBService.
                                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                                loggerSdkOffice.info("Phan hoi ban tin replyDocSubmit: \n" + strResponse);

                                Envelope envelopHaveAttach = new XmlUtils().xmlToEnvelope(strResponse);
                                loggerSdkOffice.info("Envelope phan hoi ban tin replyDocSubmit: \n" + envelopHaveAttach);
                                if (envelopHaveAttach != null) {
                                    function = envelopHaveAttach.getHeader().getSubject().getFunction();
                                    loggerSdkOffice.info("Function Envelope phan hoi ban tin replyDocSubmit: " + function);
                                    if (function.equals("99")) {
                                        responseData = envelopHaveAttach.getBody().getContent().getResponseData();
                                        try {
                                            // On a decode failure sendEdocStr becomes null.
                                            decodeResponseData = StringUtils.decodeString(responseData);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                        }
                                        loggerSdkOffice.info("Dau ra replyDocSubmit: \n" + decodeResponseData);
                                        sendEdocStr = decodeResponseData;
                                    } else {
                                        // Only the first error name is taken, and it is then
                                        // decoded.
                                        errorName = envelopHaveAttach.getBody().getContent().getErrorList().get(0).getErrorName();
                                        try {
                                            decodeErrorName = StringUtils.decodeString(errorName);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.info("---END replyDocSubmit---");
                                        }
                                        loggerSdkOffice.error("Dau ra replyDocSubmit: " + decodeErrorName);
                                        loggerSdkOffice.info("---END replyDocSubmit---");
                                        sendEdocStr = decodeErrorName;
                                    }
                                } else {
                                    sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi replyDocSubmit sang Envelope";
                                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi replyDocSubmit sang Envelope");
                                    loggerSdkOffice.info("---END replyDocSubmit---");
                                }

                            } else {
                                // The upload error name is kept without decoding.
                                errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                                loggerSdkOffice.error(errorAttachName);
                                sendEdocStr = errorAttachName;
                                loggerSdkOffice.info("---END replyDocSubmit---");
                            }
                        } else {
                            loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi gui file replyDocSubmit sang Envelope");
                            sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi gui file replyDocSubmit sang Envelope";
                            loggerSdkOffice.info("---END replyDocSubmit---");
                        }
                        // The single return for all outcomes after a passing validation.
                        return sendEdocStr;
                    } else {
                        loggerSdkOffice.error("File edXML loi validate: status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}");
                        return "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}";
                    }
                } catch (Exception ex) {
                    // Catching Exception also covers unchecked failures in the block, so the
                    // caller sees this fixed text while the exception message goes to the log.
                    loggerSdkOffice.error("File edXML loi: " + ex.getMessage());
                    return "File edXML loi";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("---END replyDocSubmit---");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions outside the inner block, such as from the load or the first file read,
            // end here.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END replyDocSubmit---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Same two-step flow, validating with StringUtils.valiEdReturnDocSubmit and using type 27 with
     * function 18 for the second message, which goes to the configured system. Branches return
     * directly. An exception of any kind inside the inner block is logged, and control then leaves
     * the if-else and reaches the fixed text returned at the end of the method.
     */
    public String returnDocSubmit(HeaderJson jsonHeadersObj, String edXMLFileLocation)
            throws com.pelvitec.sdkofficelocal.util.ParserException {
        try {
            File fileCheck = new File("../sdk_local/sdk.properties");
            loggerSdkOffice.info("---START returnDocSubmit---");
            if (fileCheck.exists()) {
                // The properties are reloaded into the shared field.
                try (FileInputStream inputFile = new FileInputStream(fileCheck)) {
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                StringBuilder sb = new StringBuilder();
                File file = new File(edXMLFileLocation);
                // A missing edXML file throws before the inner try and yields the outer generic
                // message.
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    String str;
                    while ((str = reader.readLine()) != null) {
                        sb.append(str).append('\n');
                    }
                }
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String functionAttach = null;
                String function = null;
                String errorAttachName = null;
                String errorName = null;
                String decodeErrorName = null;
                String responseData = null;
                String decodeResponseData = null;
                String sendEdocStr = null;
                String strResponseFile = "";
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // One message id for the upload and the second message.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);

                sub.setDocumentType("OFFICE");
                ObjectMapper mapper = new ObjectMapper();
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);

                // The file text is encoded before parsing.
                String encodedEdXml = StringUtils.encodeString(sb.toString());

                Envelope envelopeFile = new Envelope();
                Header headerFile = new Header();
                Reference referenceFile = new Reference();
                From fromFile = new From();
                To toFile = new To();
                Subject subjectFile = new Subject();

                referenceFile.setVersion("01");
                referenceFile.setMessageId(uuid.toString());
                referenceFile.setToken(prop.getProperty("BNV_TOKEN"));
                headerFile.setReference(referenceFile);
                fromFile.setName(prop.getProperty("SYS_NAME"));
                fromFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                fromFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                headerFile.setFrom(fromFile);
                subjectFile.setDocumentType("OFFICE");
                subjectFile.setType("20");
                subjectFile.setFunction("11");
                subjectFile.setReference("");
                subjectFile.setSendDate(formatter.format(new Date()));
                headerFile.setSubject(subjectFile);

                // A new stream is opened for the parser.
                inputStream = new FileInputStream(file);
                try {
                    // Parse failures land in the inner catch and so reach the final return rather
                    // than the caller.
                    EdDocSub ed = EdXmlDocSubParser.getInstance().parse(inputStream);
                    // The validation is specific to returns; a null or empty result means the file
                    // passed.
                    String validateEdxml = StringUtils.valiEdReturnDocSubmit(ed);
                    if (validateEdxml == null || validateEdxml.isEmpty()) {
                        List<To> lstToFile = new ArrayList<To>();
                        // The upload recipient is the configured system.
                        toFile.setName(prop.getProperty("SYS_NAME"));
                        toFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                        toFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                        lstToFile.add(toFile);
                        headerFile.setToList(lstToFile);
                        envelopeFile.setHeader(headerFile);

                        Body boFile = new Body();
                        Content contentFile = new Content();
                        Attachment at = new Attachment();
                        at.setAttachContent(encodedEdXml);
                        at.setAttachName(StringUtils.stripExtension(edXMLFileLocation));
                        MetaData metaAttach = new MetaData();
                        metaAttach.setAttachment(at);
                        contentFile.setMetaAttach(metaAttach);
                        boFile.setContent(contentFile);
                        boFile.setSignature("");
                        envelopeFile.setBody(boFile);

                        String returnXmlFile = new XmlUtils().ObjectToXml(envelopeFile);

                        loggerSdkOffice.info("Ban tin gui file returnDocSubmit: \n" + returnXmlFile);
                        // The upload goes through callToAttachService.
                        strResponseFile = new CallWSHelper().callToAttachService(returnXmlFile);
                        loggerSdkOffice.info("Ban tin phan hoi gui file returnDocSubmit: \n" + strResponseFile);

                        Envelope envelopFile = new XmlUtils().xmlToEnvelope(strResponseFile);
                        loggerSdkOffice.info("Envelope ban tin phan hoi gui file returnDocSubmit: \n" + envelopFile);
                        if (envelopFile != null) {
                            functionAttach = envelopFile.getHeader().getSubject().getFunction();
                            loggerSdkOffice.info("Function Envelope ban tin phan hoi gui file returnDocSubmit: \n" + functionAttach);
                            // The return message needs function 99 and non-null response data from
                            // the upload reply.
                            if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {
                                // Type 27 with function 18 marks the return message.
                                sub.setType("27");
                                sub.setFunction("18");
                                sub.setSendDate(formatter.format(new Date()));
                                h.setSubject(sub);
                                List<To> lstTo = new ArrayList<To>();
                                to.setName(prop.getProperty("SYS_NAME"));
                                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                                lstTo.add(to);
                                h.setToList(lstTo);
                                en.setHeader(h);

                                Body bo = new Body();
                                Content content = new Content();
                                // The metadata joins the JSON, three underscores and the raw
                                // upload response data before encoding.
                                content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                                bo.setContent(content);
                                bo.setSignature("");
                                en.setBody(bo);
                                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                                loggerSdkOffice.info("Ban tin returnDocSubmit: \n" + returnPayLoad);
                                // The return message goes through callToESBService.
                                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                                loggerSdkOffice.info("Phan hoi ban tin returnDocSubmit: \n" + strResponse);

                                Envelope envelopHaveAttach = new XmlUtils().xmlToEnvelope(strResponse);
                                loggerSdkOffice.info("Envelope phan hoi ban tin returnDocSubmit: \n" + strResponse);
                                if (envelopHaveAttach != null) {
                                    function = envelopHaveAttach.getHeader().getSubject().getFunction();
                                    loggerSdkOffice.info("Function Envelope phan hoi ban tin returnDocSubmit: \n" + function);
                                    if (function.equals("99")) {
                                        responseData = envelopHaveAttach.getBody().getContent().getResponseData();
                                        try {
                                            // A failed decode returns null.
                                            decodeResponseData = StringUtils.decodeString(responseData);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.info("---END returnDocSubmit---");
                                        }
                                        loggerSdkOffice.info("Dau ra returnDocSubmit: " + decodeResponseData);
                                        loggerSdkOffice.info("---END returnDocSubmit---");
                                        return sendEdocStr = decodeResponseData;
                                    } else {
                                        // Only the first error name is read, and it is then
                                        // decoded.
                                        errorName = envelopHaveAttach.getBody().getContent().getErrorList().get(0).getErrorName();
                                        try {
                                            decodeErrorName = StringUtils.decodeString(errorName);
                                        } catch (UnsupportedEncodingException ex) {
                                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                            loggerSdkOffice.info("---END returnDocSubmit---");
                                        }
                                        loggerSdkOffice.error("Dau ra returnDocSubmit: " + decodeErrorName);
                                        loggerSdkOffice.info("---END returnDocSubmit---");
                                        return sendEdocStr = decodeErrorName;
                                    }
                                } else {
                                    sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi returnDocSubmit sang Envelope";
                                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi returnDocSubmit sang Envelope");
                                    loggerSdkOffice.info("---END returnDocSubmit---");
                                    return sendEdocStr;
                                }
                            } else {
                                // The upload error name is returned undecoded, and no second
                                // message is sent.
                                errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                                loggerSdkOffice.error(errorAttachName);
                                sendEdocStr = errorAttachName;
                                loggerSdkOffice.info("---END returnDocSubmit---");
                                return sendEdocStr;
                            }
                        } else {
                            loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi gui file returnDocSubmit sang Envelope");
                            sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi gui file returnDocSubmit sang Envelope";
                            loggerSdkOffice.info("---END returnDocSubmit---");
                            return sendEdocStr;
                        }
                    } else {
                        loggerSdkOffice.error("File edXML loi validate: status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}");
                        return "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}";
                    }
                } catch (Exception ex) {
                    // Only the message is logged. Execution then falls past the if-else to the
                    // final return, so the caller cannot tell a parse error from a runtime error.
                    loggerSdkOffice.error("Exception: " + ex.getMessage());
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("---END returnDocSubmit---");
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions outside the inner block end here with the generic message.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END returnDocSubmit---");
            return "Co loi xay ra!";
        }
        // Reached only after the inner catch, since every other path in the try returns earlier.
        return "Dinh dang file edXML khong dung!";
    }

    /**
     * Same two-step flow, validating with StringUtils.valiEdUpdateStatusDocSubmit and using type
     * 28 with function 19 for the second message, which goes to the configured system. This method
     * logs neither a START line nor the configuration values, and it does not log the converted
     * replies. A util.ParserException from parsing reaches the caller.
     */
    public String updateStatusDocSubmit(HeaderJson jsonHeadersObj, String edXMLFileLocation)
            throws com.pelvitec.sdkofficelocal.util.ParserException {
        try {
            File fileCheck = new File("../sdk_local/sdk.properties");
            if (fileCheck.exists()) {
                try (FileInputStream inputFile = new FileInputStream(fileCheck)) {
                    // The reload into prop happens without logging the loaded values.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }

                StringBuilder sb = new StringBuilder();
                File file = new File(edXMLFileLocation);
                // A missing edXML file throws here and ends in the outer generic message.
                InputStream inputStream = new FileInputStream(file);
                InputStreamReader isReader = new InputStreamReader(inputStream, "UTF-8");
                try (BufferedReader reader = new BufferedReader(isReader)) {
                    String str;
                    while ((str = reader.readLine()) != null) {
                        sb.append(str).append('\n');
                    }
                }

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String functionAttach = null;
                String function = null;
                String errorAttachName = null;
                String errorName = null;
                String decodeErrorName = null;
                String responseData = null;
                String decodeResponseData = null;
                String sendEdocStr = null;
                String strResponseFile = "";
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // One message id for both envelopes.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);

                sub.setDocumentType("OFFICE");
                ObjectMapper mapper = new ObjectMapper();
                // The header JSON is used only in the second message.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);

                // The encoded file text becomes the attachment content.
                String encodedEdXml = StringUtils.encodeString(sb.toString());

                Envelope envelopeFile = new Envelope();
                Header headerFile = new Header();
                Reference referenceFile = new Reference();
                From fromFile = new From();
                To toFile = new To();
                Subject subjectFile = new Subject();

                referenceFile.setVersion("01");
                referenceFile.setMessageId(uuid.toString());
                referenceFile.setToken(prop.getProperty("BNV_TOKEN"));
                headerFile.setReference(referenceFile);
                fromFile.setName(prop.getProperty("SYS_NAME"));
                fromFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                fromFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                headerFile.setFrom(fromFile);
                subjectFile.setDocumentType("OFFICE");
                subjectFile.setType("20");
                subjectFile.setFunction("11");
                subjectFile.setReference("");
                subjectFile.setSendDate(formatter.format(new Date()));
                headerFile.setSubject(subjectFile);

                // A new stream is opened for the parser.
                inputStream = new FileInputStream(file);
                // Parsing is not wrapped, so a util.ParserException propagates to the caller.
                EdDocSub ed = EdXmlDocSubParser.getInstance().parse(inputStream);
                // The validation is specific to status updates; a null or empty result lets the
                // upload proceed.
                String validateEdxml = StringUtils.valiEdUpdateStatusDocSubmit(ed);
                if (validateEdxml == null || validateEdxml.isEmpty()) {
                    List<To> lstToFile = new ArrayList<To>();
                    // The upload recipient is the configured system.
                    toFile.setName(prop.getProperty("SYS_NAME"));
                    toFile.setIdentity(prop.getProperty("SYS_IDENTITY"));
                    toFile.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                    lstToFile.add(toFile);
                    headerFile.setToList(lstToFile);
                    envelopeFile.setHeader(headerFile);

                    Body boFile = new Body();
                    Content contentFile = new Content();
                    Attachment at = new Attachment();
                    at.setAttachContent(encodedEdXml);
                    at.setAttachName(StringUtils.stripExtension(edXMLFileLocation));
                    MetaData metaAttach = new MetaData();
                    metaAttach.setAttachment(at);
                    contentFile.setMetaAttach(metaAttach);
                    boFile.setContent(contentFile);
                    boFile.setSignature("");
                    envelopeFile.setBody(boFile);

                    String returnXmlFile = new XmlUtils().ObjectToXml(envelopeFile);

                    loggerSdkOffice.info("Ban tin gui file updateStatusDocSubmit: \n" + returnXmlFile);
                    // The upload goes through callToAttachService.
                    strResponseFile = new CallWSHelper().callToAttachService(returnXmlFile);
                    loggerSdkOffice.info("Ban tin phan hoi gui file updateStatusDocSubmit: \n" + strResponseFile);

                    // No log line is written for the converted upload reply. A null result leads
                    // to the fixed message below.
                    Envelope envelopFile = new XmlUtils().xmlToEnvelope(strResponseFile);
                    if (envelopFile != null) {
                        functionAttach = envelopFile.getHeader().getSubject().getFunction();
                        // The second message requires function 99 and non-null response data in
                        // the upload reply.
                        if (functionAttach.equals("99") && envelopFile.getBody().getContent().getResponseData() != null) {
                            // Type 28 with function 19 marks this message.
                            sub.setType("28");
                            sub.setFunction("19");
                            sub.setSendDate(formatter.format(new Date()));
                            h.setSubject(sub);
                            List<To> lstTo = new ArrayList<To>();
                            to.setName(prop.getProperty("SYS_NAME"));
                            to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                            to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                            lstTo.add(to);
                            h.setToList(lstTo);
                            en.setHeader(h);

                            Body bo = new Body();
                            Content content = new Content();
                            // The metadata joins the JSON, three underscores and the raw upload
                            // response data, then encodes the result.
                            content.setMetaData(StringUtils.encodeString(jsonHeaders + "___" + envelopFile.getBody().getContent().getResponseData()));
                            bo.setContent(content);
                            bo.setSignature("");
                            en.setBody(bo);
                            String returnPayLoad = new XmlUtils().ObjectToXml(en);

                            loggerSdkOffice.info("Ban tin updateStatusDocSubmit: \n" + returnPayLoad);
                            // The second message goes through callToESBService.
                            strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                            loggerSdkOffice.info("Phan hoi ban tin updateStatusDocSubmit: \n" + strResponse);

                            // The converted reply is not logged before it is checked.
                            Envelope envelopHaveAttach = new XmlUtils().xmlToEnvelope(strResponse);
                            if (envelopHaveAttach != null) {
                                function = envelopHaveAttach.getHeader().getSubject().getFunction();
                                if (function.equals("99")) {
                                    responseData = envelopHaveAttach.getBody().getContent().getResponseData();
                                    try {
                                        // A failed decode returns null.
                                        decodeResponseData = StringUtils.decodeString(responseData);
                                    } catch (UnsupportedEncodingException ex) {
                                        loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                    }
                                    loggerSdkOffice.info("Dau ra updateStatusDocSubmit: \n" + decodeResponseData);
                                    return sendEdocStr = decodeResponseData;
                                } else {
                                    // The first error name is decoded and returned.
                                    errorName = envelopHaveAttach.getBody().getContent().getErrorList().get(0).getErrorName();
                                    try {
                                        decodeErrorName = StringUtils.decodeString(errorName);
                                    } catch (UnsupportedEncodingException ex) {
                                        loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                                    }
                                    loggerSdkOffice.error("Dau ra updateStatusDocSubmit: \n" + decodeErrorName);
                                    return sendEdocStr = decodeErrorName;
                                }
                            } else {
                                sendEdocStr = "Server khong phan hoi hoac khong the convert ban tin phan hoi updateStatusDocSubmit sang Envelope";
                                loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi updateStatusDocSubmit sang Envelope");
                                return sendEdocStr;
                            }
                        } else {
                            // The upload error name is returned without decoding.
                            errorAttachName = envelopFile.getBody().getContent().getErrorList().get(0).getErrorName();
                            loggerSdkOffice.error(errorAttachName);
                            return sendEdocStr = errorAttachName;
                        }
                    } else {
                        loggerSdkOffice.error("Khong the convert ban tin phan hoi gui file updateStatusDocSubmit sang Envelope");
                        sendEdocStr = "Khong the convert ban tin phan hoi gui file updateStatusDocSubmit sang Envelope";
                        return sendEdocStr;
                    }
                } else {
                    loggerSdkOffice.error("File edXML loi validate: status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}");
                    // The FAIL JSON string with error code 10 carries the validation text.
                    return "{\"status\":\"FAIL\",\"errorCode\":\"10\",\"errorDesc\":\"" + validateEdxml + "\"}";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                // No request is sent without the properties file.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // IOExceptions from the load, the file read or the helpers map to the generic message.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END updateStatusDocSubmit---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Requests the list of submitted documents with subject type 29, function 20 and an empty
     * reference, using the same header type as getReceivedEdocList. The reply is handled as in
     * getEdoc. The throws clause names IOException, but every IOException raised in the body is
     * caught by the method's own catch, so callers meet it only as a compile-time obligation.
     */
    public String getListDocSubmit(GetReceivedEdocListHeaderJson jsonHeadersObj) throws IOException {
        try {
            File file = new File("../sdk_local/sdk.properties");
            loggerSdkOffice.info("---START getListDocSubmit---");
            if (file.exists()) {
                ObjectMapper mapper = new ObjectMapper();
                // The JSON is made before the load, as in getReceivedEdocList.
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    // The properties are reloaded into the shared field.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                // The token is masked in the log as elsewhere.
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                String function = null;
                String errorName = null;
                String responseData = null;
                String decodeErrorName = null;
                String decodeResponseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // A fresh message id for each call.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("29");
                // Type 29 with function 20 selects the submitted-list request.
                sub.setFunction("20");
                // The empty reference means the request is not tied to one document.
                sub.setReference("");
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);

                // The receiver is the configured system.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();

                // The encoded JSON is the only carrier of the request details.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));

                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);

                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getListDocSubmit: \n" + returnPayLoad);
                // The request goes through callToESBService.
                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getListDocSubmit: \n" + strResponse);

                // An unconvertible reply gives null and the fixed message below.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("Envelope phan hoi ban tin getListDocSubmit: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi ban tin getListDocSubmit: \n" + function);
                    // Function 99 selects the data path.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        try {
                            // A failed decode returns null.
                            decodeResponseData = StringUtils.decodeString(responseData);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("---END getListDocSubmit---");
                        }
                        loggerSdkOffice.info("Ket qua getListDocSubmit: " + decodeResponseData);
                        loggerSdkOffice.info("---END getListDocSubmit---");
                        return decodeResponseData;
                    } else {
                        // Only the first error is read. An empty list throws an unchecked
                        // exception past the catch.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        try {
                            decodeErrorName = StringUtils.decodeString(errorName);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Error decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("---END getListDocSubmit---");
                        }
                        loggerSdkOffice.error("Ket qua getListDocSubmit: " + decodeErrorName);
                        loggerSdkOffice.info("---END getListDocSubmit---");
                        return decodeErrorName;
                    }
                } else {
                    loggerSdkOffice.error("Server khong phan hoi hoac khong the convert ban tin phan hoi getListDocSubmit sang Everlop");
                    loggerSdkOffice.info("---END getListDocSubmit---");
                    // Fixed text for an unconverted reply.
                    return "Server khong phan hoi hoac khong the convert ban tin phan hoi getListDocSubmit sang Everlop";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("---END getListDocSubmit---");
                // Fixed text when the configuration file is absent.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // The generic message for any IOException in the block.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END getListDocSubmit---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Requests one submitted document with subject type 30, function 21 and the docId of the
     * GetEdocHeaderJson as reference, with the serialized object as metadata. Reply handling
     * matches getEdoc. As in getListDocSubmit, the declared IOException is caught inside the
     * method.
     */
    public String getDocSubmit(GetEdocHeaderJson jsonHeadersObj) throws IOException {
        try {
            loggerSdkOffice.info("--START getDocSubmit---");
            // The relative path depends on the working directory.
            File file = new File("../sdk_local/sdk.properties");
            if (file.exists()) {
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    // The properties are reloaded into the shared field.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));

                ObjectMapper mapper = new ObjectMapper();
                String jsonHeaders = mapper.writeValueAsString(jsonHeadersObj);
                // docId becomes the subject reference; a null value passes through as null.
                String docId = jsonHeadersObj.getDocId();

                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String errorName = null;
                String responseData = null;
                String decodeErrorName = null;
                String decodeResponseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // A fresh message id for each call.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("30");
                // Type 30 with function 21 selects this request.
                sub.setFunction("21");
                sub.setReference(docId);
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);
                // The receiver is the configured system.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();
                // The encoded JSON goes into the metadata.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));
                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);
                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getDocSubmit: \n" + returnPayLoad);
                // The request goes through callToESBService.
                strResponse = new CallWSHelper().callToESBService(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getDocSubmit: \n" + strResponse);

                // A null conversion leads to the fixed message below.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("Envelope phan hoi ban tin getDocSubmit: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi ban tin getDocSubmit: \n" + function);
                    // Function 99 selects the data path.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        try {
                            // A failed decode returns null.
                            decodeResponseData = StringUtils.decodeString(responseData);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("--END getDocSubmit---");
                        }
                        loggerSdkOffice.info("Ket qua getDocSubmit: " + decodeResponseData);
                        loggerSdkOffice.info("--END getDocSubmit---");
                        return decodeResponseData;
                    } else {
                        // The first error name is decoded; later errors are ignored.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        try {
                            decodeErrorName = StringUtils.decodeString(errorName);
                        } catch (UnsupportedEncodingException ex) {
                            loggerSdkOffice.error("Loi decodeBase64: " + ex.getMessage());
                            loggerSdkOffice.info("--END getDocSubmit---");
                        }
                        loggerSdkOffice.error("Ket qua getDocSubmit: " + decodeErrorName);
                        loggerSdkOffice.info("--END getDocSubmit---");
                        return decodeErrorName;
                    }
                } else {
                    loggerSdkOffice.error("Server khong phan hoi hoac khong convert ban tin phan hoi getDocSubmit sang Everlop!");
                    loggerSdkOffice.info("--END getDocSubmit---");
                    // Fixed text for an unconverted reply.
                    return "Server khong phan hoi hoac khong convert ban tin phan hoi getDocSubmit sang Everlop!";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("--END getDocSubmit---");
                // Fixed text when the configuration file is absent.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // The generic message for any IOException in the block.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END getDocSubmit---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Fetches department category data through callToServiceSynchronize rather than
     * callToESBService, with subject type 31, function 22, an empty reference and the serialized
     * SyncJson as metadata. Unlike the document methods, it returns the response data and error
     * name as received, with no StringUtils.decodeString step.
     */
    public String getCategoryDept(SyncJson syncJson) throws IOException {
        try {
            loggerSdkOffice.info("--START getCategoryDept---");
            ObjectMapper mapper = new ObjectMapper();
            // Serialization happens before the properties file is checked, so a JSON failure
            // yields the generic message even when the file is absent.
            String jsonHeaders = mapper.writeValueAsString(syncJson);
            File file = new File("../sdk_local/sdk.properties");
            // No request is built when the file is absent.
            if (file.exists()) {
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    // The properties are reloaded into the shared field.
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String errorName = null;
                String responseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // A fresh message id for each call.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("31");
                // Type 31 with function 22 selects this request.
                sub.setFunction("22");
                sub.setReference("");
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);
                // The receiver is the configured system.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();
                // The metadata is the encoded SyncJson text.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));
                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);
                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getCategoryDept: \n" + returnPayLoad);
                // The synchronization helper receives the same kind of envelope XML as the other
                // calls.
                strResponse = new CallWSHelper().callToServiceSynchronize(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getCategoryDept: \n" + strResponse);

                // A null conversion leads to the fixed message below.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("Envelope phan hoi ban tin getCategoryDept: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi ban tin getCategoryDept: \n" + function);
                    // For function 99 the raw response data is returned, and any decoding is left
                    // to the caller.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        loggerSdkOffice.info("Ket qua getCategoryDept: " + responseData);
                        loggerSdkOffice.info("--END getCategoryDept---");
                        return responseData;
                    } else {
                        // The first error name is returned undecoded. An empty list throws an
                        // unchecked exception.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        loggerSdkOffice.error("Ket qua getCategoryDept: " + errorName);
                        loggerSdkOffice.info("--END getCategoryDept---");
                        return errorName;
                    }
                } else {
                    loggerSdkOffice.error("Server khong phan hoi hoac khong convert ban tin phan hoi getCategoryDept sang Everlop!");
                    loggerSdkOffice.info("--END getCategoryDept---");
                    // Fixed text for an unconverted reply.
                    return "Server khong phan hoi hoac khong convert ban tin phan hoi getCategoryDept sang Everlop!";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("--END getCategoryDept---");
                // Fixed text when the configuration file is absent.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // The generic message for any IOException, including a serialization failure.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END getCategoryDept---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Same request shape as getCategoryDept, with subject type 32 and function 23, sent through
     * callToServiceSynchronize. The reply's data or first error name is returned without decoding.
     */
    public String getCategoryUser(SyncJson syncJson) throws IOException {
        try {
            loggerSdkOffice.info("--START getCategoryUser---");
            ObjectMapper mapper = new ObjectMapper();
            // The SyncJson is serialized before the file check, so a JSON failure ends in the
            // generic message.
            String jsonHeaders = mapper.writeValueAsString(syncJson);
            File file = new File("../sdk_local/sdk.properties");
            if (file.exists()) {
                // The properties are reloaded into the shared field.
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String decodeErrorName = null;
                String decodeResponseData = null;
                String errorName = null;
                String responseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // A fresh message id for each call.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("32");
                // Type 32 with function 23 selects this request.
                sub.setFunction("23");
                sub.setReference("");
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);
                // The receiver is the configured system.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();
                // The metadata is the encoded SyncJson text.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));
                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);
                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getCategoryUser: \n" + returnPayLoad);
                // The request goes through the synchronization helper.
                strResponse = new CallWSHelper().callToServiceSynchronize(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getCategoryUser: \n" + strResponse);

                // A null conversion leads to the fixed message below.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("Envelope phan hoi ban tin getCategoryUser: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi ban tin getCategoryUser: \n" + function);
                    // The raw response data is returned for function 99.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        loggerSdkOffice.info("Ket qua getCategoryUser: " + responseData);
                        loggerSdkOffice.info("--END getCategoryUser---");
                        return responseData;
                    } else {
                        // The first error name is returned as received.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        loggerSdkOffice.error("Ket qua getCategoryUser: " + errorName);
                        loggerSdkOffice.info("--END getCategoryUser---");
                        return errorName;
                    }
                } else {
                    loggerSdkOffice.error("Server khong phan hoi hoac khong convert ban tin phan hoi getCategoryUser sang Everlop!");
                    loggerSdkOffice.info("--END getCategoryUser---");
                    // Fixed text for an unconverted reply.
                    return "Server khong phan hoi hoac khong convert ban tin phan hoi getCategoryUser sang Everlop!";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("--END getCategoryUser---");
                // Fixed text when the configuration file is absent.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // The generic message for any IOException in the block.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END getCategoryUser---");
            return "Co loi xay ra!";
        }
    }

    /**
     * Same request shape as getCategoryDept, with subject type 33 and function 24, sent through
     * callToServiceSynchronize. It returns the reply's data or first error name without decoding,
     * and fixed messages for an absent file, an unconverted reply or an IOException.
     */
    public String getDeptMOHA(SyncJson syncJson) throws IOException {
        try {
            loggerSdkOffice.info("--START getCategoryDept---");
            ObjectMapper mapper = new ObjectMapper();
            // Serialization precedes the file check here too.
            String jsonHeaders = mapper.writeValueAsString(syncJson);
            File file = new File("../sdk_local/sdk.properties");
            if (file.exists()) {
                // The properties are reloaded into the shared field.
                try (FileInputStream inputFile = new FileInputStream(file)) {
                    prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
                }
                loggerSdkOffice.info("BNV_TOKEN: " + (prop.getProperty("BNV_TOKEN") == null ? "null" : "******"));
                loggerSdkOffice.info("SYS_NAME: " + prop.getProperty("SYS_NAME"));
                loggerSdkOffice.info("SYS_IDENTITY: " + prop.getProperty("SYS_IDENTITY"));
                loggerSdkOffice.info("SYS_ORAGANIZATION_CODE: " + prop.getProperty("SYS_ORAGANIZATION_CODE"));
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String function = null;
                String errorName = null;
                String responseData = null;
                String strResponse = "";
                Envelope en = new Envelope();
                Header h = new Header();
                Reference r = new Reference();
                From f = new From();
                To to = new To();
                Subject sub = new Subject();

                // A fresh message id for each call.
                UUID uuid = UUID.randomUUID();

                r.setVersion("01");
                r.setMessageId(uuid.toString());
                r.setToken(prop.getProperty("BNV_TOKEN"));
                h.setReference(r);
                f.setName(prop.getProperty("SYS_NAME"));
                f.setIdentity(prop.getProperty("SYS_IDENTITY"));
                f.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setFrom(f);
                sub.setDocumentType("OFFICE");
                sub.setType("33");
                // Type 33 with function 24 selects this request.
                sub.setFunction("24");
                sub.setReference("");
                sub.setSendDate(formatter.format(new Date()));
                h.setSubject(sub);
                // The receiver is the configured system.
                to.setName(prop.getProperty("SYS_NAME"));
                to.setIdentity(prop.getProperty("SYS_IDENTITY"));
                to.setOrganizationCode(prop.getProperty("SYS_ORAGANIZATION_CODE"));
                h.setTo(to);
                en.setHeader(h);

                Body bo = new Body();
                Content content = new Content();
                // The metadata is the encoded SyncJson text.
                content.setMetaData(StringUtils.encodeString(jsonHeaders));
                bo.setContent(content);
                bo.setSignature("");
                en.setBody(bo);
                String returnPayLoad = new XmlUtils().ObjectToXml(en);

                loggerSdkOffice.info("Ban tin getCategoryDept: \n" + returnPayLoad);
                // The request goes through the synchronization helper.
                strResponse = new CallWSHelper().callToServiceSynchronize(returnPayLoad);
                loggerSdkOffice.info("Phan hoi ban tin getCategoryDept: \n" + strResponse);

                // A null conversion leads to the fixed message below.
                Envelope envelop = new XmlUtils().xmlToEnvelope(strResponse);
                loggerSdkOffice.info("Envelope phan hoi ban tin getCategoryDept: \n" + envelop);
                if (envelop != null) {
                    function = envelop.getHeader().getSubject().getFunction();
                    loggerSdkOffice.info("Function Envelope phan hoi ban tin getCategoryDept: \n" + function);
                    // The raw response data is returned for function 99.
                    if (function.equals("99")) {
                        responseData = envelop.getBody().getContent().getResponseData();
                        loggerSdkOffice.info("Ket qua getCategoryDept: " + responseData);
                        loggerSdkOffice.info("--END getCategoryDept---");
                        return responseData;
                    } else {
                        // The first error name is returned as received. An empty list throws an
                        // unchecked exception.
                        errorName = envelop.getBody().getContent().getErrorList().get(0).getErrorName();
                        loggerSdkOffice.error("Ket qua getCategoryDept: " + errorName);
                        loggerSdkOffice.info("--END getCategoryDept---");
                        return errorName;
                    }
                } else {
                    loggerSdkOffice.error("Server khong phan hoi hoac khong convert ban tin phan hoi getCategoryDept sang Everlop!");
                    loggerSdkOffice.info("--END getCategoryDept---");
                    // Fixed text for an unconverted reply.
                    return "Server khong phan hoi hoac khong convert ban tin phan hoi getCategoryDept sang Everlop!";
                }
            } else {
                loggerSdkOffice.error("Khong tim thay file cau hinh sdk!");
                loggerSdkOffice.info("--END getCategoryDept---");
                // Fixed text when the configuration file is absent.
                return "Khong tim thay file cau hinh sdk!";
            }
        } catch (IOException ex) {
            // The generic message for any IOException in the block.
            loggerSdkOffice.error("Exception: " + ex.getMessage());
            loggerSdkOffice.error("--END getCategoryDept---");
            return "Co loi xay ra!";
        }
    }
}
