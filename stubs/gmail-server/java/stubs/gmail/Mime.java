// Stand-in for Gmail's server-side MIME parsing: builds the IMAP ENVELOPE, BODYSTRUCTURE and
// BODY[section] texts from a stored message, for the Gmail stand-in server (GmailServer).
package stubs.gmail;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.ContentDisposition;
import jakarta.mail.internet.ContentType;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.InternetHeaders;
import jakarta.mail.internet.MimeUtility;
import jakarta.mail.internet.ParameterList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/**
 * All texts are ISO-8859-1 strings holding one byte per char, so message bytes pass through
 * unchanged.
 */
final class Mime {

    private Mime() {
    }

    /** One MIME entity: its header (with the blank line), its body, and its parts. */
    static final class Node {
        final String header;
        final String body;
        final InternetHeaders headers;
        final ContentType type;
        final List<Node> kids = new ArrayList<>();
        /** The enclosed message of a message/rfc822 entity, else null. */
        final Node inner;

        Node(String raw) throws MessagingException {
            int i = raw.startsWith("\r\n") ? -2 : raw.indexOf("\r\n\r\n");
            int cut = i == -1 ? raw.length() : i + 4;
            header = raw.substring(0, cut);
            body = raw.substring(cut);
            headers = new InternetHeaders(new ByteArrayInputStream(header.getBytes(StandardCharsets.ISO_8859_1)));
            type = contentType(headers.getHeader("Content-Type", null));
            String boundary = type.getParameter("boundary");
            if (type.getPrimaryType().equalsIgnoreCase("multipart") && boundary != null) {
                for (String part : split(body, "--" + boundary)) {
                    kids.add(new Node(part));
                }
            }
            inner = type.match("message/rfc822") ? new Node(body) : null;
        }

        String value(String name) {
            String v = headers.getHeader(name, ",");
            return v == null ? null : MimeUtility.unfold(v).trim();
        }
    }

    private static ContentType contentType(String value) {
        try {
            if (value != null) {
                return new ContentType(value);
            }
        } catch (Exception e) {
            // a broken header counts as missing
        }
        ParameterList params = new ParameterList();
        params.set("charset", "us-ascii");
        return new ContentType("text", "plain", params);
    }

    /** The parts between the delimiter lines; preamble and epilogue are dropped. */
    private static List<String> split(String body, String delim) {
        List<String> parts = new ArrayList<>();
        int pos = body.startsWith(delim) ? 0 : body.indexOf("\r\n" + delim);
        if (pos < 0) {
            return parts;
        }
        if (pos > 0 || !body.startsWith(delim)) {
            pos += 2;
        }
        while (!body.startsWith(delim + "--", pos)) {
            int eol = body.indexOf("\r\n", pos);
            if (eol < 0) {
                break;
            }
            int start = eol + 2;
            int next = body.indexOf("\r\n" + delim, start - 2);
            if (next < 0) {
                parts.add(body.substring(start));
                break;
            }
            parts.add(next < start ? "" : body.substring(start, next));
            pos = next + 2;
        }
        return parts;
    }

    /** An IMAP nstring: NIL, a quoted string, or a literal when quoting cannot carry it. */
    static String nstring(String s) {
        if (s == null) {
            return "NIL";
        }
        if (!s.chars().allMatch(c -> c <= 0xff)) {
            s = new String(s.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c > 0x7e) {
                return "{" + s.length() + "}\r\n" + s;
            }
        }
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The ENVELOPE of a message entity. */
    static String envelope(Node n) {
        String from = addresses(n.value("From"));
        String sender = n.value("Sender") == null ? from : addresses(n.value("Sender"));
        String replyTo = n.value("Reply-To") == null ? from : addresses(n.value("Reply-To"));
        return "(" + nstring(n.value("Date")) + " " + nstring(n.value("Subject")) + " " + from + " " + sender
                + " " + replyTo + " " + addresses(n.value("To")) + " " + addresses(n.value("Cc")) + " "
                + addresses(n.value("Bcc")) + " " + nstring(n.value("In-Reply-To")) + " "
                + nstring(n.value("Message-ID")) + ")";
    }

    private static String addresses(String value) {
        if (value == null) {
            return "NIL";
        }
        StringBuilder sb = new StringBuilder("(");
        try {
            for (InternetAddress a : InternetAddress.parseHeader(value, false)) {
                String personal = a.getPersonal();
                if (personal != null && !personal.chars().allMatch(c -> c < 0x80)) {
                    personal = MimeUtility.encodeWord(personal, "UTF-8", "B");
                }
                String address = a.getAddress();
                int at = address.lastIndexOf('@');
                sb.append("(").append(nstring(personal)).append(" NIL ")
                        .append(nstring(at < 0 ? address : address.substring(0, at))).append(" ")
                        .append(at < 0 ? "NIL" : nstring(address.substring(at + 1))).append(")");
            }
        } catch (Exception e) {
            return "NIL";
        }
        return sb.length() == 1 ? "NIL" : sb.append(")").toString();
    }

    /** BODYSTRUCTURE (with extension data) or BODY (without) of an entity. */
    static String structure(Node n, boolean ext) {
        StringBuilder sb = new StringBuilder("(");
        if (!n.kids.isEmpty()) {
            for (Node kid : n.kids) {
                sb.append(structure(kid, ext));
            }
            sb.append(" ").append(nstring(n.type.getSubType()));
            if (ext) {
                // The body language slot is always NIL in this stub and any Content-Language
                // header is ignored, while IMAP (RFC 3501) fills that slot from Content-Language.
                sb.append(" ").append(params(n.type.getParameterList())).append(" ").append(disposition(n))
                        .append(" NIL ").append(nstring(n.value("Content-Location")));
            }
            return sb.append(")").toString();
        }
        String encoding = n.value("Content-Transfer-Encoding");
        sb.append(nstring(n.type.getPrimaryType())).append(" ").append(nstring(n.type.getSubType())).append(" ")
                .append(params(n.type.getParameterList())).append(" ").append(nstring(n.value("Content-ID")))
                .append(" ").append(nstring(n.value("Content-Description"))).append(" ")
                .append(nstring(encoding == null ? "7bit" : encoding)).append(" ").append(n.body.length());
        if (n.type.getPrimaryType().equalsIgnoreCase("text")) {
            sb.append(" ").append(lines(n.body));
        } else if (n.inner != null) {
            sb.append(" ").append(envelope(n.inner)).append(" ").append(structure(n.inner, ext)).append(" ")
                    .append(lines(n.body));
        }
        if (ext) {
            // As with multipart entities, this stub always writes NIL for the body language and
            // ignores Content-Language, unlike IMAP (RFC 3501), which reports that header's value
            // there.
            sb.append(" ").append(nstring(n.value("Content-MD5"))).append(" ").append(disposition(n))
                    .append(" NIL ").append(nstring(n.value("Content-Location")));
        }
        return sb.append(")").toString();
    }

    private static String params(ParameterList list) {
        if (list == null || list.size() == 0) {
            return "NIL";
        }
        StringBuilder sb = new StringBuilder("(");
        for (Enumeration<String> names = list.getNames(); names.hasMoreElements(); ) {
            String name = names.nextElement();
            sb.append(sb.length() > 1 ? " " : "").append(nstring(name)).append(" ").append(nstring(list.get(name)));
        }
        return sb.append(")").toString();
    }

    private static String disposition(Node n) {
        String value = n.value("Content-Disposition");
        if (value == null) {
            return "NIL";
        }
        try {
            ContentDisposition d = new ContentDisposition(value);
            return "(" + nstring(d.getDisposition()) + " " + params(d.getParameterList()) + ")";
        } catch (Exception e) {
            return "NIL";
        }
    }

    private static int lines(String body) {
        int count = 0;
        for (int i = body.indexOf("\r\n"); i >= 0; i = body.indexOf("\r\n", i + 2)) {
            count++;
        }
        return body.isEmpty() || body.endsWith("\r\n") ? count : count + 1;
    }

    /**
     * The text of BODY[section]: "", HEADER, TEXT, HEADER.FIELDS (..), HEADER.FIELDS.NOT (..),
     * and part paths such as 1, 1.2, 2.MIME or 3.HEADER for an enclosed message. Null when the
     * part does not exist.
     */
    static String section(Node root, String section) {
        Node n = root;
        String rest = section;
        boolean path = false;
        while (!rest.isEmpty() && Character.isDigit(rest.charAt(0))) {
            int dot = rest.indexOf('.');
            int k = Integer.parseInt(dot < 0 ? rest : rest.substring(0, dot));
            rest = dot < 0 ? "" : rest.substring(dot + 1);
            if (path && n.inner != null) {
                n = n.inner;
            }
            if (!n.kids.isEmpty()) {
                if (k < 1 || k > n.kids.size()) {
                    return null;
                }
                n = n.kids.get(k - 1);
            } else if (k != 1) {
                return null;
            }
            path = true;
        }
        String upper = rest.toUpperCase(Locale.ROOT);
        if (upper.isEmpty()) {
            return path ? n.body : n.header + n.body;
        }
        if (upper.equals("MIME")) {
            return n.header;
        }
        Node message = path ? n.inner : n;
        if (message == null) {
            return null;
        }
        if (upper.equals("HEADER")) {
            return message.header;
        }
        if (upper.equals("TEXT")) {
            return message.body;
        }
        if (upper.startsWith("HEADER.FIELDS")) {
            int open = rest.indexOf('(');
            String names = open < 0 ? "" : rest.substring(open + 1, rest.lastIndexOf(')')).trim();
            String[] list = names.isEmpty() ? new String[0] : names.replace("\"", "").split("\\s+");
            Enumeration<String> lines = upper.startsWith("HEADER.FIELDS.NOT")
                    ? message.headers.getNonMatchingHeaderLines(list) : message.headers.getMatchingHeaderLines(list);
            StringBuilder sb = new StringBuilder();
            for (String line : Collections.list(lines)) {
                sb.append(line).append("\r\n");
            }
            return sb.append("\r\n").toString();
        }
        return null;
    }
}
