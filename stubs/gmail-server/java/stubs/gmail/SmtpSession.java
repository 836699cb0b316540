// Stand-in for Gmail's SMTP submission service (smtp.gmail.com:465, implicit TLS): one client
// connection; authenticated senders' mail goes to local accounts' INBOX and the sender's Sent Mail.
package stubs.gmail;

import stubs.gmail.MailStore.Account;
import stubs.gmail.MailStore.Folder;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** Unknown recipients are accepted and dropped. */
final class SmtpSession implements Runnable {

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private Account account;
    private String from;
    private final List<String> recipients = new ArrayList<>();

    SmtpSession(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new BufferedInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
    }

    @Override
    public void run() {
        try (socket) {
            reply("220 smtp.gmail.com ESMTP ready");
            String line;
            while ((line = GmailServer.readLine(in)) != null) {
                String[] words = line.trim().split("\\s+", 3);
                String verb = words[0].toUpperCase(Locale.ROOT);
                if (verb.equals("EHLO")) {
                    // EHLO offers only SIZE, 8BITMIME and AUTH LOGIN PLAIN. Gmail's own server
                    // also offers further extensions such as PIPELINING, ENHANCEDSTATUSCODES and
                    // SMTPUTF8, and the XOAUTH2 mechanism, which this stub answers with 504.
                    reply("250-smtp.gmail.com at your service, [" + socket.getInetAddress().getHostAddress() + "]\r\n"
                            + "250-SIZE 35882577\r\n250-8BITMIME\r\n250 AUTH LOGIN PLAIN");
                } else if (verb.equals("HELO")) {
                    reply("250 smtp.gmail.com at your service");
                } else if (verb.equals("AUTH") && words.length > 1) {
                    auth(words[1].toUpperCase(Locale.ROOT), words.length > 2 ? words[2] : null);
                } else if (verb.equals("MAIL")) {
                    if (account == null) {
                        reply("530 5.7.0 Authentication Required.");
                    } else {
                        from = address(line);
                        recipients.clear();
                        reply("250 2.1.0 OK");
                    }
                } else if (verb.equals("RCPT")) {
                    if (from == null) {
                        reply("503 5.5.1 MAIL first.");
                    } else {
                        // The address is stored without any syntax check. Gmail relays mail to
                        // other domains, but deliver() drops every recipient that is not a local
                        // account.
                        recipients.add(address(line));
                        reply("250 2.1.5 OK");
                    }
                } else if (verb.equals("DATA")) {
                    if (recipients.isEmpty()) {
                        reply("503 5.5.1 RCPT first.");
                    } else {
                        reply("354 Go ahead");
                        data();
                    }
                } else if (verb.equals("RSET")) {
                    from = null;
                    recipients.clear();
                    reply("250 2.1.5 Flushed");
                } else if (verb.equals("NOOP")) {
                    reply("250 2.0.0 OK");
                } else if (verb.equals("QUIT")) {
                    reply("221 2.0.0 closing connection");
                    break;
                } else {
                    reply("502 5.5.1 Unrecognized command.");
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void auth(String mechanism, String initial) throws IOException {
        String user;
        String password;
        if (mechanism.equals("PLAIN")) {
            if (initial == null) {
                reply("334 ");
                initial = GmailServer.readLine(in);
            }
            String[] plain = decode(initial).split("\0", -1);
            user = plain.length == 3 ? plain[1] : null;
            password = plain.length == 3 ? plain[2] : null;
        } else if (mechanism.equals("LOGIN")) {
            if (initial == null) {
                reply("334 VXNlcm5hbWU6");
                initial = GmailServer.readLine(in);
            }
            user = decode(initial);
            reply("334 UGFzc3dvcmQ6");
            password = decode(GmailServer.readLine(in));
        } else {
            reply("504 5.7.4 Unrecognized authentication type.");
            return;
        }
        account = MailStore.login(user, password);
        reply(account == null ? "535 5.7.8 Username and Password not accepted." : "235 2.7.0 Accepted");
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getMimeDecoder().decode(base64 == null ? "" : base64.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /** Reads the message up to the lone dot, undoing dot-stuffing, and delivers it. */
    private void data() throws IOException {
        StringBuilder raw = new StringBuilder();
        String line;
        // No size limit is enforced here, though EHLO advertises one and Gmail refuses messages
        // above it.
        while ((line = GmailServer.readLine(in)) != null && !line.equals(".")) {
            raw.append(line.startsWith(".") ? line.substring(1) : line).append("\r\n");
        }
        if (line == null) {
            throw new IOException("closed in DATA");
        }
        Set<Folder> changed;
        try {
            changed = MailStore.deliver(raw.toString(), recipients, account);
        } catch (jakarta.mail.MessagingException e) {
            reply("554 5.6.0 " + e.getMessage());
            return;
        } finally {
            from = null;
        }
        for (Folder f : changed) {
            GmailServer.folderChanged(f);
        }
        recipients.clear();
        reply("250 2.0.0 OK");
    }

    private static String address(String line) {
        int open = line.indexOf('<');
        int close = line.indexOf('>', open + 1);
        return open < 0 || close < 0 ? line.substring(line.indexOf(':') + 1).trim() : line.substring(open + 1, close);
    }

    private void reply(String text) throws IOException {
        out.write((text + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }
}
