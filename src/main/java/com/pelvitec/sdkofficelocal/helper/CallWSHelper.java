/*
 * Sends an XML payload to one of three SOAP endpoints and returns the payload text taken from the
 * reply. Each public method reloads a properties file into the shared prop field and builds the
 * endpoint URL and namespace from its own keys. It then passes fixed tag names to
 * SoapHelper.createSOAPRequest_Token, calls the endpoint over a new SOAPConnection and extracts
 * the reply with SoapHelper.getSOAPResponse. Apart from log labels, the methods differ only in the
 * property keys they read.
 */
package com.pelvitec.sdkofficelocal.helper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.Properties;

import javax.xml.soap.SOAPConnection;
import javax.xml.soap.SOAPConnectionFactory;
import javax.xml.soap.SOAPMessage;

import org.apache.log4j.Logger;

public class CallWSHelper {
    
    public static final Logger logger = Logger.getLogger(CallWSHelper.class);
    /**
     * Shared by every call on this instance: load adds or replaces keys without clearing old ones,
     * so a key removed from the file keeps its earlier value until a new CallWSHelper is created.
     */
    Properties prop = new Properties();
    
    /**
     * Returns the reply payload on success. If an exception occurs after the file is loaded, it is
     * logged and swallowed and the method returns an empty string. It returns null when the
     * properties file does not exist. An IOException while reading the file is not caught and
     * reaches the caller.
     */
    public String callToESBService(String xml) throws IOException{
        // The path is relative, so it resolves against the process's working directory, not the
        // classpath or the location of this class.
        File file = new File("../sdk_local/sdk.properties");
        if (file.exists()) {
            String returnPayLoad = "";
            try (FileInputStream inputFile = new FileInputStream(file)) {
                // The file is read as UTF-8 rather than the ISO-8859-1 that
                // Properties.load(InputStream) assumes, so non-ASCII values come through intact.
                prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
            }
            SOAPConnection soapConnection;
            
            try {
                SOAPConnectionFactory soapConnectionFactory = SOAPConnectionFactory.newInstance();
                soapConnection = soapConnectionFactory.createConnection();
                // The URL is a plain concatenation of two keys: BNV_LINK_IP "A" and BNV_LINK "/B"
                // give "A/B". A missing key contributes the text "null", for example "null/B", and
                // any resulting failure surfaces only in the catch below.
                String url = prop.getProperty("BNV_LINK_IP") + prop.getProperty("BNV_LINK");
                logger.info("callToESBService::url--> " + url);
                String nameSpace = prop.getProperty("BNV_NAMESPACE");
                logger.info("callToESBService::nameSpace--> " + nameSpace);
                // These six values are fixed and identical in all three methods, and only the
                // namespace and URL come from the file. The payload tag gets an empty namespace
                // key while the method tag uses "cxf".
                String nameSpaceKey = "cxf";
                logger.info("callToESBService::nameSpaceKey--> " + nameSpaceKey);
                String methodTag = "request";
                logger.info("callToESBService::methodTag--> " + methodTag);
                String payloadTag = "arg0";
                logger.info("callToESBService::payloadTag--> " + payloadTag);
                String nameSpaceKeyForMethodTag = "cxf";
                logger.info("callToESBService::nameSpaceKeyForMethodTag--> " + nameSpaceKeyForMethodTag);
                String nameSpaceKeyForPayloadTag = "";
                logger.info("callToESBService::nameSpaceKeyForPayloadTag--> " + nameSpaceKeyForPayloadTag);
                
                SOAPMessage soapMessage = SoapHelper.createSOAPRequest_Token(xml, nameSpace, nameSpaceKey, methodTag, payloadTag, nameSpaceKeyForMethodTag, nameSpaceKeyForPayloadTag);
                logger.info("callToESBService::SoapHelper.createSOAPRequest_Token--> " + soapMessage);
                SOAPMessage soapResponse = soapConnection.call(soapMessage, url);
                logger.info("callToESBService::soapConnection.call--> " + soapResponse);
                returnPayLoad = SoapHelper.getSOAPResponse(soapResponse);
                logger.info("callToESBService::returnPayLoad--> " + returnPayLoad);
                soapConnection.close();
            } catch (Exception ex) {
                // Only the exception message is logged, not the stack trace. returnPayLoad keeps
                // its last value, which is the empty string whenever the failure comes before
                // getSOAPResponse returns.
                logger.error("Exception: " + ex.getMessage());
            }
            return returnPayLoad;
        } else {
            // After logging, the method falls through to return null, so callers can tell a
            // missing config (null) from a failed call (empty string).
            logger.error("Khong tim thay file cau hinh!");
        }
        return null;
    }
    
    /**
     * Same flow as callToESBService, but the URL comes from ATTACH_LOCAL_IP plus ATTACH_LOCAL and
     * the namespace from ATTACH_NAMESPACE. It has the same null and empty-string return rules.
     */
    public String callToAttachService(String xml) throws IOException{
        File file = new File("../sdk_local/sdk.properties");
        if (file.exists()) {
            String returnPayLoad = "";
            try (FileInputStream inputFile = new FileInputStream(file)) {
                prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
            }
            SOAPConnection soapConnection;
            
            try {
                SOAPConnectionFactory soapConnectionFactory = SOAPConnectionFactory.newInstance();
                soapConnection = soapConnectionFactory.createConnection();
                String url = prop.getProperty("ATTACH_LOCAL_IP") + prop.getProperty("ATTACH_LOCAL");
                logger.info("callToAttachService::url--> " + url);
                String nameSpace = prop.getProperty("ATTACH_NAMESPACE");
                logger.info("callToAttachService::nameSpace--> " + nameSpace);
                String nameSpaceKey = "cxf";
                logger.info("callToAttachService::nameSpaceKey--> " + nameSpaceKey);
                String methodTag = "request";
                logger.info("callToAttachService::methodTag--> " + methodTag);
                String payloadTag = "arg0";
                logger.info("callToAttachService::payloadTag--> " + payloadTag);
                String nameSpaceKeyForMethodTag = "cxf";
                logger.info("callToAttachService::nameSpaceKeyForMethodTag--> " + nameSpaceKeyForMethodTag);
                String nameSpaceKeyForPayloadTag = "";
                logger.info("callToAttachService::nameSpaceKeyForPayloadTag--> " + nameSpaceKeyForPayloadTag);
                
                SOAPMessage soapMessage = SoapHelper.createSOAPRequest_Token(xml, nameSpace, nameSpaceKey, methodTag, payloadTag, nameSpaceKeyForMethodTag, nameSpaceKeyForPayloadTag);
                logger.info("callToAttachService::SOAPMessage::SoapHelper.createSOAPRequest_Token--> " + soapMessage);
                SOAPMessage soapResponse = soapConnection.call(soapMessage, url);
                logger.info("callToAttachService::SOAPMessage::csoapConnection.call--> " + soapResponse);
                returnPayLoad = SoapHelper.getSOAPResponse(soapResponse);
                logger.info("callToAttachService::returnPayLoad--> " + returnPayLoad);
                soapConnection.close();
            } catch (Exception ex) {
                logger.error("Exception: " + ex.getMessage());
            }
            return returnPayLoad;
        } else {
            logger.error("Khong tim thay file cau hinh!");
        }
        return null;
    }
    
    /**
     * Same flow again, with LINK_SYNC_IP plus LINK_SYNC for the URL and
     * NAMESPACE_PROCESSSYNCHRONIZE for the namespace. Its log lines carry the callToESBService
     * label, so in the log they look like entries from the first method.
     */
    public String callToServiceSynchronize(String xml) throws IOException{
        File file = new File("../sdk_local/sdk.properties");
        if (file.exists()) {
            String returnPayLoad = "";
            try (FileInputStream inputFile = new FileInputStream(file)) {
                prop.load(new InputStreamReader(inputFile, Charset.forName("UTF-8")));
            }
            SOAPConnection soapConnection;
            
            try {
                SOAPConnectionFactory soapConnectionFactory = SOAPConnectionFactory.newInstance();
                soapConnection = soapConnectionFactory.createConnection();
                String url = prop.getProperty("LINK_SYNC_IP") + prop.getProperty("LINK_SYNC");
                logger.info("callToESBService::url--> " + url);
                String nameSpace = prop.getProperty("NAMESPACE_PROCESSSYNCHRONIZE");
                logger.info("callToESBService::nameSpace--> " + nameSpace);
                String nameSpaceKey = "cxf";
                logger.info("callToESBService::nameSpaceKey--> " + nameSpaceKey);
                String methodTag = "request";
                logger.info("callToESBService::methodTag--> " + methodTag);
                String payloadTag = "arg0";
                logger.info("callToESBService::payloadTag--> " + payloadTag);
                String nameSpaceKeyForMethodTag = "cxf";
                logger.info("callToESBService::nameSpaceKeyForMethodTag--> " + nameSpaceKeyForMethodTag);
                String nameSpaceKeyForPayloadTag = "";
                logger.info("callToESBService::nameSpaceKeyForPayloadTag--> " + nameSpaceKeyForPayloadTag);
                
                SOAPMessage soapMessage = SoapHelper.createSOAPRequest_Token(xml, nameSpace, nameSpaceKey, methodTag, payloadTag, nameSpaceKeyForMethodTag, nameSpaceKeyForPayloadTag);
                logger.info("callToESBService::SoapHelper.createSOAPRequest_Token--> " + soapMessage);
                SOAPMessage soapResponse = soapConnection.call(soapMessage, url);
                logger.info("callToESBService::soapConnection.call--> " + soapResponse);
                returnPayLoad = SoapHelper.getSOAPResponse(soapResponse);
                logger.info("callToESBService::returnPayLoad--> " + returnPayLoad);
                soapConnection.close();
            } catch (Exception ex) {
                logger.error("Exception: " + ex.getMessage());
            }
            return returnPayLoad;
        } else {
            logger.error("Khong tim thay file cau hinh!");
        }
        return null;
    }
}
