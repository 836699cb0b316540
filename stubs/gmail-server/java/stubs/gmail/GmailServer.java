// Stand-in for Gmail's servers as the app reaches them: IMAP over TLS (imap.gmail.com:993, used
// through jakarta.mail's "gimap" provider) and SMTP over TLS (smtp.gmail.com:465). Serves the
// accounts in stubs/gmail-server/accounts.properties and the seed mail under stubs/gmail-server/mail.
package stubs.gmail;

import stubs.gmail.MailStore.Account;
import stubs.gmail.MailStore.Entry;
import stubs.gmail.MailStore.Folder;

import jakarta.mail.Flags;
import jakarta.mail.MessagingException;
import jakarta.mail.Session;
import jakarta.mail.internet.InternetAddress;
import jakarta.mail.internet.MimeMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Static API for tests: start, stop, reset, deliver, messages. Ports, bind address and files come
 * from system properties gmail.imap.port (993), gmail.smtp.port (465), gmail.host (127.0.0.1),
 * gmail.dir (stubs/gmail-server) and gmail.keystore (gmail.dir/keystore.p12, password changeit),
 * relative to the working directory.
 */
public final class GmailServer {

    static final Set<ImapSession> imapSessions = ConcurrentHashMap.newKeySet();
    private static final Set<Socket> clients = ConcurrentHashMap.newKeySet();
    private static final Map<String, Flags.Flag> SYSTEM_FLAGS = Map.of("\\Seen", Flags.Flag.SEEN,
            "\\Answered", Flags.Flag.ANSWERED, "\\Flagged", Flags.Flag.FLAGGED, "\\Draft", Flags.Flag.DRAFT);
    private static GmailServer running;

    private final List<ServerSocket> listeners = new ArrayList<>();
    public final int imapPort = Integer.getInteger("gmail.imap.port", 993);
    public final int smtpPort = Integer.getInteger("gmail.smtp.port", 465);
    public final String host = System.getProperty("gmail.host", "127.0.0.1");

    private GmailServer() {
    }

    /**
     * Loads accounts and seeds and starts listening; returns the running server when this JVM
     * already started it. Fails with IllegalStateException when a port is taken.
     */
    public static synchronized GmailServer start() throws IOException, MessagingException {
        if (running != null) {
            return running;
        }
        MailStore.load(dir());
        GmailServer server = new GmailServer();
        SSLContext tls;
        try (InputStream in = new FileInputStream(System.getProperty("gmail.keystore",
                new File(dir(), "keystore.p12").getPath()))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "changeit".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "changeit".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException("Gmail stand-in: cannot load the keystore", e);
        }
        for (int port : new int[]{server.imapPort, server.smtpPort}) {
            ServerSocket listener = tls.getServerSocketFactory().createServerSocket();
            listener.setReuseAddress(true);
            try {
                listener.bind(new InetSocketAddress(server.host, port), 50);
            } catch (BindException e) {
                listener.close();
                server.close();
                throw new IllegalStateException("Gmail stand-in: " + server.host + ":" + port
                        + " is in use by another process", e);
            }
            server.listeners.add(listener);
            Thread accept = new Thread(() -> server.accept(listener, port == server.imapPort), "gmail-accept-" + port);
            accept.setDaemon(true);
            accept.start();
        }
        running = server;
        return server;
    }

    private void accept(ServerSocket listener, boolean imap) {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                clients.add(socket);
                Runnable session = imap ? new ImapSession(socket) : new SmtpSession(socket);
                Thread t = new Thread(() -> {
                    try {
                        session.run();
                    } finally {
                        clients.remove(socket);
                    }
                }, imap ? "gmail-imap" : "gmail-smtp");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop(), or one failed connection
            }
        }
    }

    private void close() throws IOException {
        for (ServerSocket listener : listeners) {
            listener.close();
        }
    }

    /** Stops listening and drops every open connection. */
    public static synchronized void stop() throws IOException {
        if (running != null) {
            running.close();
            running = null;
        }
        dropClients();
    }

    /** Drops every open connection and reloads the accounts and seed mail. */
    public static synchronized void reset() throws IOException, MessagingException {
        dropClients();
        MailStore.load(dir());
    }

    private static void dropClients() throws IOException {
        for (Socket s : clients) {
            s.close();
        }
    }

    /** Delivers a raw RFC 822 message to the INBOX of each local To, Cc and Bcc address. */
    public static void deliver(String rawMessage) throws MessagingException {
        String raw = MailStore.crlf(new String(rawMessage.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
        Mime.Node node = new Mime.Node(raw);
        List<String> recipients = new ArrayList<>();
        for (String header : new String[]{"To", "Cc", "Bcc"}) {
            if (node.value(header) != null) {
                for (InternetAddress a : InternetAddress.parseHeader(node.value(header), false)) {
                    recipients.add(a.getAddress());
                }
            }
        }
        for (Folder f : MailStore.deliver(raw, recipients, null)) {
            folderChanged(f);
        }
    }

    /** The messages in an account's folder (full name, e.g. "[Gmail]/Sent Mail"), with flags. */
    public static List<MimeMessage> messages(String address, String folder) throws MessagingException {
        List<MimeMessage> result = new ArrayList<>();
        Session session = Session.getInstance(new Properties());
        synchronized (MailStore.class) {
            Account account = MailStore.account(address);
            Folder f = account == null ? null : MailStore.folder(account, folder);
            if (f == null) {
                throw new IllegalArgumentException("no folder " + folder + " for " + address);
            }
            for (Entry e : f.entries) {
                MimeMessage m = new MimeMessage(session, new java.io.ByteArrayInputStream(
                        e.msg.raw.getBytes(StandardCharsets.ISO_8859_1)));
                Flags flags = new Flags();
                for (String name : e.msg.flags) {
                    Flags.Flag system = SYSTEM_FLAGS.get(name);
                    if (system != null) {
                        flags.add(system);
                    } else {
                        flags.add(name);
                    }
                }
                if (e.deleted) {
                    flags.add(Flags.Flag.DELETED);
                }
                m.setFlags(flags, true);
                result.add(m);
            }
        }
        return result;
    }

    /** Tells the IMAP sessions that have the folder selected about new or removed mail. */
    static void folderChanged(Folder f) {
        for (ImapSession s : imapSessions) {
            try {
                s.folderChanged(f);
            } catch (IOException e) {
                // that client went away; its own thread ends the session
            }
        }
    }

    private static File dir() {
        return new File(System.getProperty("gmail.dir", "stubs/gmail-server"));
    }

    /** One line without its CRLF, read as ISO-8859-1; null at end of stream. */
    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String s = line.toString(StandardCharsets.ISO_8859_1);
        return s.endsWith("\r") ? s.substring(0, s.length() - 1) : s;
    }

    public static void main(String[] args) throws Exception {
        GmailServer server = start();
        StringBuilder accounts = new StringBuilder();
        for (Account a : MailStore.accounts()) {
            accounts.append("\n  ").append(a.address).append("  app password ").append(a.password);
        }
        System.out.println("Gmail stand-in: IMAPS on " + server.host + ":" + server.imapPort + ", SMTPS on "
                + server.host + ":" + server.smtpPort + "; accounts:" + accounts);
        Thread.currentThread().join();
    }
}
