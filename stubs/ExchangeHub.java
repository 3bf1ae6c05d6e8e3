/*
 * Stand-in for the document exchange hub: a small working replacement of its ESB, attach and sync
 * SOAP services, so the SDK's jobs can run on this machine. JDK only, state kept in memory,
 * listening on 127.0.0.1. Start it with: java stubs/ExchangeHub.java [port]   (8480 by default)
 *
 * It reads the envelope XML carried as the text of the request's arg0 element and answers by the
 * envelope's Subject Type/Function: Function 99 with Content/ResponseData on success, otherwise the
 * request's Function with Content/ErrorList/Error/ErrorName. The ESB service Base64-encodes both
 * texts; the attach and sync services send them plain.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ExchangeHub {

    /** A main message as it was routed: who sent it, to whom, and its current status. */
    static class Message {
        String docId, type, function, from, servicetype, messagetype, uploadId, status = "sent", statusBy;
        List<String> recipients = new ArrayList<>();
    }

    static final List<String> MAIN_SENDS = Arrays.asList("10/01", "11/02", "12/03", "13/04", "14/05", "15/06",
            "19/10", "24/15", "25/16", "26/17", "27/18", "28/19");

    /** Directory rows: id, name, parent id, updated. */
    static final Map<String, String[][]> DIRECTORY = new HashMap<>();

    static {
        DIRECTORY.put("31/22", new String[][]{
            {"1", "Van phong", "0", "2024-01-10 08:00:00"},
            {"2", "Phong Ke hoach", "1", "2024-03-15 09:30:00"},
            {"3", "Phong Tai chinh", "1", "2024-06-01 14:00:00"}});
        DIRECTORY.put("32/23", new String[][]{
            {"u1", "Nguyen Van An", "1", "2024-02-01 08:00:00"},
            {"u2", "Tran Thi Binh", "2", "2024-05-20 10:15:00"},
            {"u3", "Le Van Cuong", "3", "2024-07-07 16:45:00"}});
        DIRECTORY.put("33/24", new String[][]{
            {"000.00.00.G01", "Bo Noi vu", "", "2023-12-01 08:00:00"},
            {"001.09.00.W00", "So Noi vu", "000.00.00.G01", "2024-04-12 09:00:00"},
            {"000.02.31.G009", "UBND Huyen", "001.09.00.W00", "2024-08-30 11:20:00"}});
    }

    static final Map<String, String> uploads = new HashMap<>();
    static final List<Message> messages = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8480;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String service : new String[]{"/esb", "/attach", "/sync"}) {
            server.createContext(service, exchange -> handle(exchange, service));
        }
        server.start();
        System.out.println("ExchangeHub listening on 127.0.0.1:" + port);
    }

    static synchronized void handle(HttpExchange exchange, String service) throws IOException {
        String soap;
        int code = 200;
        try {
            Element method = firstChild(body(parse(exchange.getRequestBody())));
            Element request = parse(new ByteArrayInputStream(
                    firstChild(method).getTextContent().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
            String reply = answer(service, request);
            soap = "<ns:requestResponse xmlns:ns=\"" + method.getNamespaceURI() + "\"><return>" + escape(reply)
                    + "</return></ns:requestResponse>";
        } catch (Exception e) {
            code = 500;
            soap = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + soap
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply envelope for one request envelope. */
    static String answer(String service, Element request) {
        String type = text(request, "Header", "Subject", "Type");
        String function = text(request, "Header", "Subject", "Function");
        String key = type + "/" + function;
        boolean esb = service.equals("/esb");
        try {
            String result;
            if (service.equals("/attach") && key.equals("20/11")) {
                result = upload(request);
            } else if (esb && MAIN_SENDS.contains(key)) {
                result = encode(send(request, type, function));
            } else if (esb && (key.equals("17/08") || key.equals("29/20"))) {
                result = encode(list(request));
            } else if (esb && (key.equals("18/09") || key.equals("30/21"))) {
                // The upload is stored as the SDK sent it, already encoded.
                result = uploads.get(find(text(request, "Header", "Subject", "Reference")).uploadId);
            } else if (esb && key.equals("16/07")) {
                result = encode(updateStatus(request));
            } else if (service.equals("/sync") && DIRECTORY.containsKey(key)) {
                result = directory(DIRECTORY.get(key), metadata(request));
            } else {
                throw new IllegalArgumentException("Sai dich vu");
            }
            return reply(type, "99", "<ResponseData>" + escape(result) + "</ResponseData>");
        } catch (IllegalArgumentException e) {
            String error = esb ? encode(e.getMessage()) : e.getMessage();
            return reply(type, function, "<ErrorList><Error><ErrorName>" + escape(error) + "</ErrorName></Error></ErrorList>");
        }
    }

    static String reply(String type, String function, String content) {
        return "<Envelope><Header><Subject><DocumentType>OFFICE</DocumentType><Type>" + type + "</Type><Function>"
                + function + "</Function></Subject></Header><Body><Content>" + content + "</Content></Body></Envelope>";
    }

    static String upload(Element request) {
        String content = text(request, "Body", "Content", "MetaData", "Attachment", "AttachContent");
        if (content == null || content.isEmpty()) {
            throw new IllegalArgumentException("Khong co noi dung tep dinh kem");
        }
        String id = String.valueOf(uploads.size() + 1);
        uploads.put(id, content);
        return id;
    }

    static String send(Element request, String type, String function) {
        String[] parts = metadata(request).split("___", 2);
        if (parts.length < 2 || !uploads.containsKey(parts[1])) {
            throw new IllegalArgumentException("Khong tim thay tep dinh kem");
        }
        Message message = new Message();
        message.docId = String.valueOf(messages.size() + 1);
        message.type = type;
        message.function = function;
        message.from = text(request, "Header", "From", "Identity");
        message.servicetype = json(parts[0], "servicetype");
        message.messagetype = json(parts[0], "messagetype");
        message.uploadId = parts[1];
        Element header = child(request, "Header");
        for (Node node = header.getFirstChild(); node != null; node = node.getNextSibling()) {
            if ("To".equals(node.getNodeName())) {
                message.recipients.add(text((Element) node, "Identity"));
            } else if ("ToList".equals(node.getNodeName())) {
                for (Node to = node.getFirstChild(); to != null; to = to.getNextSibling()) {
                    if (to instanceof Element) {
                        message.recipients.add(text((Element) to, "Identity"));
                    }
                }
            }
        }
        messages.add(message);
        return "{\"docId\":\"" + message.docId + "\"}";
    }

    static String list(Element request) {
        String json = metadata(request);
        String me = text(request, "Header", "From", "Identity");
        StringBuilder out = new StringBuilder("[");
        for (Message m : messages) {
            if (m.recipients.contains(me) && m.servicetype.equals(json(json, "servicetype"))
                    && m.messagetype.equals(json(json, "messagetype"))) {
                out.append(out.length() > 1 ? "," : "").append(object(
                        "docId", m.docId, "from", m.from, "type", m.type, "function", m.function,
                        "servicetype", m.servicetype, "messagetype", m.messagetype, "status", m.status));
            }
        }
        return out.append("]").toString();
    }

    static String updateStatus(Element request) {
        Message message = find(text(request, "Header", "Subject", "Reference"));
        String json = metadata(request);
        message.status = json(json, "status");
        message.statusBy = json(json, "identifyReceive");
        return object("docId", message.docId, "status", message.status);
    }

    static Message find(String docId) {
        for (Message m : messages) {
            if (m.docId.equals(docId)) {
                return m;
            }
        }
        throw new IllegalArgumentException("Khong tim thay van ban");
    }

    /** Rows updated after lastTime (when set), then page N of 2 rows (all rows when page is null). */
    static String directory(String[][] rows, String json) {
        String lastTime = json(json, "lastTime");
        String page = json(json, "page");
        List<String[]> kept = new ArrayList<>();
        for (String[] row : rows) {
            if (lastTime == null || row[3].compareTo(lastTime) > 0) {
                kept.add(row);
            }
        }
        if (page != null) {
            int n = Integer.parseInt(page);
            if (n < 1) {
                throw new IllegalArgumentException("Trang khong hop le");
            }
            kept = kept.subList(Math.min(kept.size(), (n - 1) * 2), Math.min(kept.size(), n * 2));
        }
        StringBuilder out = new StringBuilder("[");
        for (String[] row : kept) {
            out.append(out.length() > 1 ? "," : "")
                    .append(object("id", row[0], "name", row[1], "parentId", row[2], "updated", row[3]));
        }
        return out.append("]").toString();
    }

    /** The decoded text of Body/Content/MetaData. */
    static String metadata(Element request) {
        String text = text(request, "Body", "Content", "MetaData");
        return new String(Base64.getDecoder().decode(text == null ? "" : text.trim()), StandardCharsets.UTF_8);
    }

    static String encode(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A string or number member of a flat JSON object; null when absent or null. */
    static String json(String json, String key) {
        Matcher m = Pattern.compile("\"" + key + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|-?\\d+)").matcher(json);
        return !m.find() ? null : m.group(2) != null ? m.group(2) : m.group(1);
    }

    static String object(String... pairs) {
        StringBuilder out = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2) {
            out.append(i > 0 ? "," : "").append('"').append(pairs[i]).append("\":\"")
                    .append(pairs[i + 1] == null ? "" : pairs[i + 1].replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
        }
        return out.append("}").toString();
    }

    static org.w3c.dom.Document parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(in);
    }

    static Element body(org.w3c.dom.Document soap) {
        return (Element) soap.getElementsByTagNameNS("*", "Body").item(0);
    }

    static Element firstChild(Element parent) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                return (Element) node;
            }
        }
        throw new IllegalStateException("Ban tin khong co noi dung");
    }

    static Element child(Element parent, String name) {
        for (Node node = parent == null ? null : parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && name.equals(node.getLocalName() != null ? node.getLocalName() : node.getNodeName())) {
                return (Element) node;
            }
        }
        return null;
    }

    /** Text of the element at the path below parent, or null when a step is missing. */
    static String text(Element parent, String... path) {
        Element element = parent;
        for (String name : path) {
            element = child(element, name);
        }
        return element == null ? null : element.getTextContent();
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
