// Stand-in for Gmail's mail storage: accounts with app passwords, Gmail's folders (labels) and
// the messages in them, for the Gmail stand-in server (GmailServer). Loaded from
// accounts.properties and the seed .eml files under mail/<address>/<folder>/.
package stubs.gmail;

import jakarta.mail.MessagingException;
import jakarta.mail.internet.MailDateFormat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

/**
 * Every method holds the lock of MailStore.class; callers that read Msg flags, Folder entries or
 * Msg folders hold it too. Flags belong to the message (as on Gmail) except \Deleted, which
 * belongs to the folder entry.
 */
final class MailStore {

    static final String INBOX = "INBOX";
    static final String ALL = "[Gmail]/All Mail";
    static final String SENT = "[Gmail]/Sent Mail";
    static final String DRAFTS = "[Gmail]/Drafts";

    /** Gmail's folders: name, LIST attributes, X-GM-LABELS label. */
    private static final String[][] SYSTEM = {
            {INBOX, "\\HasNoChildren", "\\Inbox"},
            {"[Gmail]", "\\HasChildren \\Noselect", null},
            {ALL, "\\All \\HasNoChildren", null},
            {DRAFTS, "\\Drafts \\HasNoChildren", "\\Draft"},
            {"[Gmail]/Important", "\\HasNoChildren \\Important", "\\Important"},
            {SENT, "\\HasNoChildren \\Sent", "\\Sent"},
            {"[Gmail]/Spam", "\\HasNoChildren \\Junk", "\\Spam"},
            {"[Gmail]/Starred", "\\Flagged \\HasNoChildren", "\\Starred"},
            {"[Gmail]/Trash", "\\HasNoChildren \\Trash", "\\Trash"}};

    private static final Map<String, Account> accounts = new LinkedHashMap<>();
    private static long uidValidity = 1;
    private static long nextMsgId = 1_700_000_000_000_000_001L;

    private MailStore() {
    }

    static final class Account {
        final String address;
        final String password;
        final Map<String, Folder> folders = new LinkedHashMap<>();
        final Map<String, Msg> byMessageId = new HashMap<>();

        Account(String address, String password) {
            this.address = address;
            this.password = password;
        }
    }

    static final class Folder {
        final String name;
        final String attributes;
        final String label;
        final long uidValidity;
        long uidNext = 1;
        final List<Entry> entries = new ArrayList<>();

        Folder(String name, String attributes, String label, long uidValidity) {
            this.name = name;
            this.attributes = attributes;
            this.label = label;
            this.uidValidity = uidValidity;
        }

        boolean selectable() {
            return !attributes.contains("\\Noselect");
        }
    }

    /** One Gmail message; the same object sits in every folder that carries its label. */
    static final class Msg {
        final String raw;
        final Mime.Node node;
        final String envelope;
        final String structure;
        final String body;
        final long msgId;
        final long thrId;
        final Date date;
        final Set<String> flags = new TreeSet<>();
        final Set<Folder> folders = new LinkedHashSet<>();

        Msg(Mime.Node node, long msgId, Long thrId, Date date) {
            this.raw = node.header + node.body;
            this.node = node;
            this.envelope = Mime.envelope(node);
            this.structure = Mime.structure(node, true);
            this.body = Mime.structure(node, false);
            this.msgId = msgId;
            this.thrId = thrId == null ? msgId : thrId;
            this.date = date;
        }
    }

    /** A message's place in one folder. */
    static final class Entry {
        final Msg msg;
        final long uid;
        boolean deleted;
        boolean expunged;

        Entry(Msg msg, long uid) {
            this.msg = msg;
            this.uid = uid;
        }
    }

    /** Replaces all data with the accounts and seed messages found in dir. */
    static synchronized void load(File dir) throws IOException, MessagingException {
        accounts.clear();
        uidValidity++;
        Properties props = new Properties();
        try (InputStream in = new FileInputStream(new File(dir, "accounts.properties"))) {
            props.load(in);
        }
        for (String address : new TreeSet<>(props.stringPropertyNames())) {
            Account a = new Account(address, props.getProperty(address).trim());
            for (String[] f : SYSTEM) {
                a.folders.put(f[0], new Folder(f[0], f[1], f[2], uidValidity));
            }
            accounts.put(address.toLowerCase(Locale.ROOT), a);
            File[] dirs = new File(dir, "mail/" + address).listFiles(File::isDirectory);
            List<Object[]> seeds = new ArrayList<>();
            for (File d : dirs == null ? new File[0] : dirs) {
                Folder folder = a.folders.get(d.getName().equals(INBOX) ? INBOX : "[Gmail]/" + d.getName());
                if (folder == null) {
                    folder = new Folder(d.getName(), "\\HasNoChildren", d.getName(), uidValidity);
                    a.folders.put(folder.name, folder);
                }
                File[] files = d.listFiles((x, n) -> n.endsWith(".eml"));
                Arrays.sort(files == null ? new File[0] : files);
                for (File file : files == null ? new File[0] : files) {
                    Mime.Node node = new Mime.Node(crlf(new String(Files.readAllBytes(file.toPath()),
                            StandardCharsets.ISO_8859_1)));
                    String date = node.value("Date");
                    Date parsed = date == null ? null : new MailDateFormat().parse(date, new ParsePosition(0));
                    seeds.add(new Object[]{folder, node, parsed == null ? new Date() : parsed});
                }
            }
            seeds.sort(Comparator.comparing(x -> (Date) x[2]));
            for (Object[] seed : seeds) {
                Folder folder = (Folder) seed[0];
                Set<String> flags = new HashSet<>();
                if (folder.name.equals(SENT) || folder.name.equals(DRAFTS)) {
                    flags.add("\\Seen");
                }
                if (folder.name.equals(DRAFTS)) {
                    flags.add("\\Draft");
                }
                if (folder.label != null && folder.label.equals("\\Starred")) {
                    flags.add("\\Flagged");
                }
                Mime.Node node = (Mime.Node) seed[1];
                Msg known = a.byMessageId.get(node.value("Message-ID"));
                if (known != null) {
                    known.flags.addAll(flags);
                    put(folder, known);
                } else {
                    add(a, node, (Date) seed[2], flags, List.of(folder));
                }
            }
        }
    }

    /** Turns bare LF line ends into CRLF. */
    static String crlf(String raw) {
        return raw.replace("\r\n", "\n").replace("\n", "\r\n");
    }

    static synchronized Account login(String user, String password) {
        Account a = user == null ? null : accounts.get(user.trim().toLowerCase(Locale.ROOT));
        return a != null && password != null && a.password.equals(password.replace(" ", "")) ? a : null;
    }

    static synchronized Account account(String address) {
        return accounts.get(address.toLowerCase(Locale.ROOT));
    }

    static synchronized Collection<Account> accounts() {
        return new ArrayList<>(accounts.values());
    }

    /** The folder by its full name; INBOX in any case. */
    static synchronized Folder folder(Account a, String name) {
        return a.folders.get(name.equalsIgnoreCase(INBOX) ? INBOX : name);
    }

    /**
     * Stores a new message in the given folders, and in All Mail too unless they are only Spam
     * or Trash. Its thread is that of the message it replies to, when that one is known.
     */
    static synchronized Msg add(Account a, Mime.Node node, Date date, Set<String> flags, List<Folder> folders) {
        Long thrId = null;
        String refs = (node.value("In-Reply-To") == null ? "" : node.value("In-Reply-To")) + " "
                + (node.value("References") == null ? "" : node.value("References"));
        for (String ref : refs.trim().split("\\s+")) {
            Msg parent = a.byMessageId.get(ref);
            if (parent != null && thrId == null) {
                thrId = parent.thrId;
            }
        }
        Msg m = new Msg(node, nextMsgId++, thrId, date);
        m.flags.addAll(flags);
        String messageId = node.value("Message-ID");
        if (messageId != null) {
            a.byMessageId.putIfAbsent(messageId, m);
        }
        for (Folder f : folders) {
            put(f, m);
            if (!f.name.equals("[Gmail]/Spam") && !f.name.equals("[Gmail]/Trash")) {
                put(a.folders.get(ALL), m);
            }
        }
        return m;
    }

    /** Adds the message to a folder it is not in yet, with the folder's next UID. */
    static synchronized void put(Folder f, Msg m) {
        if (m.folders.add(f)) {
            f.entries.add(new Entry(m, f.uidNext++));
        }
    }

    /** Removes the entries marked \Deleted from the folder. */
    static synchronized void expunge(Folder f) {
        f.entries.removeIf(e -> {
            if (e.deleted) {
                e.expunged = true;
                e.msg.folders.remove(f);
            }
            return e.deleted;
        });
    }

    /**
     * Delivers to the INBOX of each local recipient and files the sender's copy in Sent Mail.
     * Unknown recipients are dropped. Returns the folders that changed.
     */
    static synchronized Set<Folder> deliver(String raw, Collection<String> recipients, Account sender)
            throws MessagingException {
        Map<Account, List<Folder>> targets = new LinkedHashMap<>();
        for (String r : recipients) {
            Account a = accounts.get(r.trim().toLowerCase(Locale.ROOT));
            if (a != null) {
                targets.computeIfAbsent(a, k -> new ArrayList<>()).add(a.folders.get(INBOX));
            }
        }
        if (sender != null) {
            targets.computeIfAbsent(sender, k -> new ArrayList<>()).add(sender.folders.get(SENT));
        }
        Set<Folder> changed = new HashSet<>();
        for (Map.Entry<Account, List<Folder>> t : targets.entrySet()) {
            Set<String> flags = t.getValue().contains(t.getKey().folders.get(SENT)) ? Set.of("\\Seen") : Set.of();
            changed.addAll(add(t.getKey(), new Mime.Node(raw), new Date(), flags, t.getValue()).folders);
        }
        return changed;
    }
}
