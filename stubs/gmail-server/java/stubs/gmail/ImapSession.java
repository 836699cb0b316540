// Stand-in for Gmail's IMAP service (imap.gmail.com:993): one client connection, speaking the
// IMAP4rev1 subset with Gmail's extensions that jakarta.mail's "gimap" provider uses.
package stubs.gmail;

import stubs.gmail.MailStore.Account;
import stubs.gmail.MailStore.Entry;
import stubs.gmail.MailStore.Folder;
import stubs.gmail.MailStore.Msg;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * Lock order: this session, then MailStore.class. Each session keeps its own view of the
 * selected folder, so sequence numbers change only when it reports EXISTS or EXPUNGE.
 */
final class ImapSession implements Runnable {

    /** Not final: a test may take IDLE out, to stand for a server without it. */
    static String CAPABILITIES = "IMAP4rev1 UNSELECT IDLE CHILDREN X-GM-EXT-1 AUTH=PLAIN";
    private static final String[] SYSTEM_FLAGS = {"\\Answered", "\\Flagged", "\\Draft", "\\Deleted", "\\Seen"};

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private final Set<Folder> changed = new HashSet<>();
    private Account account;
    private Folder selected;
    private boolean readOnly;
    private List<Entry> view;
    private volatile boolean idling;

    ImapSession(Socket socket) throws IOException {
        this.socket = socket;
        this.in = new BufferedInputStream(socket.getInputStream());
        this.out = socket.getOutputStream();
    }

    @Override
    public void run() {
        GmailServer.imapSessions.add(this);
        try (socket) {
            send("* OK [CAPABILITY " + CAPABILITIES + "] Gimap ready for requests from "
                    + socket.getInetAddress().getHostAddress());
            flush();
            while (true) {
                List<Object> words = readCommand();
                if (words == null) {
                    break;
                }
                if (words.size() < 2) {
                    continue;
                }
                String tag = (String) words.get(0);
                String command = ((String) words.get(1)).toUpperCase(Locale.ROOT);
                if (command.equals("AUTHENTICATE") && words.size() == 3) {
                    send("+ ");
                    flush();
                    words.add(GmailServer.readLine(in));
                }
                if (command.equals("IDLE") && account != null) {
                    idle(tag);
                    continue;
                }
                synchronized (this) {
                    synchronized (MailStore.class) {
                        String result;
                        try {
                            result = handle(command, words.subList(2, words.size()));
                        } catch (RuntimeException e) {
                            result = "BAD " + e;
                        }
                        boolean uid = command.equals("UID");
                        String real = uid && words.size() > 2 ? ((String) words.get(2)).toUpperCase(Locale.ROOT) : command;
                        sync(uid || !(real.equals("FETCH") || real.equals("STORE") || real.equals("COPY")));
                        send(tag + " " + result);
                    }
                    flush();
                }
                for (Folder f : changed) {
                    GmailServer.folderChanged(f);
                }
                changed.clear();
                if (command.equals("LOGOUT")) {
                    break;
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            GmailServer.imapSessions.remove(this);
        }
    }

    /** Answers IDLE and reports new mail in the selected folder until the client sends DONE. */
    private void idle(String tag) throws IOException {
        synchronized (this) {
            send("+ idling");
            idling = true;
            synchronized (MailStore.class) {
                sync(true);
            }
            flush();
        }
        String line = GmailServer.readLine(in);
        synchronized (this) {
            idling = false;
            if (line == null) {
                throw new IOException("closed in IDLE");
            }
            send(tag + (line.trim().equalsIgnoreCase("DONE") ? " OK IDLE terminated (Success)" : " BAD expected DONE"));
            flush();
        }
    }

    /** Called after another connection changed a folder: reports it at once while idling. */
    void folderChanged(Folder f) throws IOException {
        if (!idling) {
            return;
        }
        synchronized (this) {
            if (idling && selected == f) {
                synchronized (MailStore.class) {
                    sync(true);
                }
                flush();
            }
        }
    }

    /** Brings the view up to date with the folder: EXPUNGE (if allowed) and EXISTS. */
    private void sync(boolean expunges) {
        if (selected == null) {
            return;
        }
        if (expunges) {
            for (int i = view.size() - 1; i >= 0; i--) {
                if (view.get(i).expunged) {
                    view.remove(i);
                    send("* " + (i + 1) + " EXPUNGE");
                }
            }
        }
        long last = view.isEmpty() ? 0 : view.get(view.size() - 1).uid;
        int before = view.size();
        for (Entry e : selected.entries) {
            if (e.uid > last) {
                view.add(e);
            }
        }
        if (view.size() != before) {
            send("* " + view.size() + " EXISTS");
        }
    }

    private String handle(String command, List<Object> args) {
        switch (command) {
            case "CAPABILITY":
                // The capability list is shorter than Gmail's, which also advertises extensions
                // such as NAMESPACE, ID, SASL-IR and AUTH=XOAUTH2, so a client that checks for
                // those takes its fallback path against this stub.
                send("* CAPABILITY " + CAPABILITIES);
                return "OK Thats all she wrote! (Success)";
            case "NOOP":
            case "CHECK":
                return "OK Success";
            case "LOGOUT":
                send("* BYE LOGOUT Requested");
                return "OK 73 GoodBye";
            case "LOGIN":
                return login((String) args.get(0), (String) args.get(1));
            case "AUTHENTICATE":
                // Only the PLAIN mechanism is accepted here; Gmail also takes XOAUTH2 with an
                // OAuth access token, which this stub answers with NO.
                if (!((String) args.get(0)).equalsIgnoreCase("PLAIN")) {
                    return "NO Unsupported authentication mechanism. (Failure)";
                }
                String[] plain = new String(Base64.getMimeDecoder().decode((String) args.get(1)),
                        StandardCharsets.UTF_8).split("\0", -1);
                return plain.length == 3 ? login(plain[1], plain[2]) : "BAD Invalid SASL argument. (Failure)";
            default:
                break;
        }
        if (account == null) {
            return "BAD Unknown command or not logged in. (Failure)";
        }
        switch (command) {
            case "LIST":
            case "LSUB":
                return list(command, (String) args.get(0), (String) args.get(1));
            case "STATUS":
                return status((String) args.get(0), list(args.get(1)));
            case "SELECT":
            case "EXAMINE":
                return select((String) args.get(0), command.equals("EXAMINE"));
            case "APPEND":
                return append(args);
            default:
                break;
        }
        if (selected == null) {
            return "BAD No mailbox selected. (Failure)";
        }
        boolean uid = command.equals("UID");
        String name = uid ? ((String) args.get(0)).toUpperCase(Locale.ROOT) : command;
        List<Object> rest = uid ? args.subList(1, args.size()) : args;
        switch (name) {
            case "CLOSE":
            case "UNSELECT":
                if (command.equals("CLOSE") && !readOnly) {
                    MailStore.expunge(selected);
                    changed.add(selected);
                }
                selected = null;
                view = null;
                return "OK Returned to authenticated state. (Success)";
            // EXPUNGE runs even when the folder was opened with EXAMINE. A standard IMAP server
            // refuses changes to a read-only selection.
            case "EXPUNGE":
                MailStore.expunge(selected);
                changed.add(selected);
                return "OK Success";
            case "FETCH":
                return fetch(uid, (String) rest.get(0), list(rest.get(1)));
            // STORE also changes flags under an EXAMINE selection, where a standard IMAP server
            // answers NO.
            case "STORE":
                return store(uid, (String) rest.get(0), (String) rest.get(1), list(rest.get(2)));
            case "COPY":
                Folder to = MailStore.folder(account, (String) rest.get(1));
                if (to == null || !to.selectable()) {
                    return "NO [TRYCREATE] No folder " + rest.get(1) + " (Failure)";
                }
                for (int i : messages(uid, (String) rest.get(0))) {
                    MailStore.put(to, view.get(i).msg);
                }
                changed.add(to);
                // A successful COPY is answered with a bare OK. Gmail, as a UIDPLUS server, adds a
                // COPYUID response code that gives the new UIDs.
                return "OK Success";
            default:
                // Every command not named above gets BAD, including SEARCH, CREATE, DELETE, RENAME
                // and SUBSCRIBE, and the UID form of SEARCH. IMAP4rev1 requires these commands,
                // and Gmail serves them.
                return "BAD Unknown command. (Failure)";
        }
    }

    private String login(String user, String password) {
        account = MailStore.login(user, password);
        if (account == null) {
            return "NO [AUTHENTICATIONFAILED] Invalid credentials (Failure)";
        }
        return "OK [CAPABILITY " + CAPABILITIES + "] " + account.address + " authenticated (Success)";
    }

    private String list(String command, String reference, String pattern) {
        if (pattern.isEmpty()) {
            send("* " + command + " (\\Noselect) \"/\" \"\"");
            return "OK Success";
        }
        StringBuilder regex = new StringBuilder();
        for (char c : (reference + pattern).toCharArray()) {
            regex.append(c == '*' ? ".*" : c == '%' ? "[^/]*" : Pattern.quote(String.valueOf(c)));
        }
        Pattern p = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        for (Folder f : account.folders.values()) {
            if (p.matcher(f.name).matches()) {
                send("* " + command + " (" + f.attributes + ") \"/\" " + Mime.nstring(f.name));
            }
        }
        return "OK Success";
    }

    private String status(String name, List<Object> items) {
        Folder f = MailStore.folder(account, name);
        if (f == null || !f.selectable()) {
            return "NO [NONEXISTENT] Unknown Mailbox: " + name + " (Failure)";
        }
        StringBuilder sb = new StringBuilder();
        for (Object o : items) {
            String item = ((String) o).toUpperCase(Locale.ROOT);
            int at = List.of("MESSAGES", "UIDNEXT", "UIDVALIDITY", "UNSEEN", "RECENT").indexOf(item);
            if (at < 0) {
                return "BAD Unknown STATUS item " + item;
            }
            long[] values = {f.entries.size(), f.uidNext, f.uidValidity,
                    f.entries.stream().filter(e -> !e.msg.flags.contains("\\Seen")).count(), 0};
            sb.append(sb.length() == 0 ? "" : " ").append(item).append(" ").append(values[at]);
        }
        send("* STATUS " + Mime.nstring(f.name) + " (" + sb + ")");
        return "OK Success";
    }

    private String select(String name, boolean examine) {
        selected = null;
        view = null;
        Folder f = MailStore.folder(account, name);
        if (f == null || !f.selectable()) {
            return "NO [NONEXISTENT] Unknown Mailbox: " + name + " (Failure)";
        }
        selected = f;
        readOnly = examine;
        view = new ArrayList<>(f.entries);
        send("* FLAGS (" + String.join(" ", SYSTEM_FLAGS) + ")");
        send("* OK [PERMANENTFLAGS (" + (examine ? "" : String.join(" ", SYSTEM_FLAGS) + " \\*")
                + ")] Flags permitted.");
        send("* OK [UIDVALIDITY " + f.uidValidity + "] UIDs valid.");
        send("* " + view.size() + " EXISTS");
        send("* 0 RECENT");
        send("* OK [UIDNEXT " + f.uidNext + "] Predicted next UID.");
        return "OK [" + (examine ? "READ-ONLY" : "READ-WRITE") + "] " + f.name + " selected. (Success)";
    }

    private String append(List<Object> args) {
        Folder f = MailStore.folder(account, (String) args.get(0));
        if (f == null || !f.selectable()) {
            return "NO [TRYCREATE] Folder doesn't exist. (Failure)";
        }
        Set<String> flags = new HashSet<>();
        Date date = new Date();
        for (Object o : args.subList(1, args.size() - 1)) {
            if (o instanceof List) {
                for (Object flag : (List<?>) o) {
                    flags.add(flag((String) flag));
                }
            } else {
                try {
                    date = new SimpleDateFormat("d-MMM-yyyy HH:mm:ss Z", Locale.US).parse(((String) o).trim());
                } catch (java.text.ParseException e) {
                    return "BAD Invalid date-time. (Failure)";
                }
            }
        }
        try {
            String raw = MailStore.crlf((String) args.get(args.size() - 1));
            changed.addAll(MailStore.add(account, new Mime.Node(raw), date, flags, List.of(f)).folders);
        } catch (jakarta.mail.MessagingException e) {
            return "NO " + e.getMessage();
        }
        // APPEND is answered with a bare OK, with no APPENDUID response code as Gmail gives it.
        return "OK Success";
    }

    /** View indexes named by a sequence set or UID set, ascending. */
    private TreeSet<Integer> messages(boolean uid, String set) {
        TreeSet<Integer> result = new TreeSet<>();
        int n = view.size();
        long max = uid ? (n == 0 ? 0 : view.get(n - 1).uid) : n;
        for (String range : set.split(",")) {
            String[] ends = range.split(":");
            long a = ends[0].equals("*") ? max : Long.parseLong(ends[0]);
            long b = ends.length < 2 ? a : ends[1].equals("*") ? max : Long.parseLong(ends[1]);
            long lo = Math.min(a, b);
            long hi = Math.max(a, b);
            for (int i = 0; i < n; i++) {
                long key = uid ? view.get(i).uid : i + 1;
                if (key >= lo && key <= hi) {
                    result.add(i);
                }
            }
        }
        return result;
    }

    private String fetch(boolean uid, String set, List<Object> items) {
        List<String> names = new ArrayList<>();
        for (Object o : items) {
            String item = ((String) o).toUpperCase(Locale.ROOT);
            if (item.equals("ALL") || item.equals("FAST") || item.equals("FULL")) {
                names.addAll(List.of("FLAGS", "INTERNALDATE", "RFC822.SIZE"));
                names.addAll(item.equals("FAST") ? List.of() : List.of("ENVELOPE"));
                names.addAll(item.equals("FULL") ? List.of("BODY") : List.of());
            } else {
                names.add((String) o);
            }
        }
        boolean marksSeen = !readOnly && names.stream().map(s -> s.toUpperCase(Locale.ROOT))
                .anyMatch(s -> s.startsWith("BODY[") || s.equals("RFC822") || s.equals("RFC822.TEXT"));
        for (int i : messages(uid, set)) {
            Entry e = view.get(i);
            Msg m = e.msg;
            List<String> parts = new ArrayList<>();
            if (uid) {
                parts.add("UID " + e.uid);
            }
            if (marksSeen && m.flags.add("\\Seen")) {
                parts.add("FLAGS " + flags(e));
            }
            for (String name : names) {
                String item = name.toUpperCase(Locale.ROOT);
                if (item.equals("UID")) {
                    if (!uid) {
                        parts.add("UID " + e.uid);
                    }
                } else if (item.equals("FLAGS")) {
                    parts.add("FLAGS " + flags(e));
                } else if (item.equals("INTERNALDATE")) {
                    parts.add("INTERNALDATE \"" + new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss Z", Locale.US)
                            .format(m.date) + "\"");
                } else if (item.equals("RFC822.SIZE")) {
                    parts.add("RFC822.SIZE " + m.raw.length());
                } else if (item.equals("ENVELOPE")) {
                    parts.add("ENVELOPE " + m.envelope);
                } else if (item.equals("BODYSTRUCTURE")) {
                    parts.add("BODYSTRUCTURE " + m.structure);
                } else if (item.equals("BODY")) {
                    parts.add("BODY " + m.body);
                } else if (item.equals("X-GM-MSGID")) {
                    parts.add("X-GM-MSGID " + m.msgId);
                } else if (item.equals("X-GM-THRID")) {
                    parts.add("X-GM-THRID " + m.thrId);
                } else if (item.equals("X-GM-LABELS")) {
                    StringBuilder labels = new StringBuilder();
                    for (Folder f : m.folders) {
                        if (f.label != null) {
                            labels.append(labels.length() == 0 ? "" : " ").append(Mime.nstring(f.label));
                        }
                    }
                    parts.add("X-GM-LABELS (" + labels + ")");
                } else if (item.equals("RFC822") || item.equals("RFC822.HEADER") || item.equals("RFC822.TEXT")) {
                    String section = item.equals("RFC822") ? "" : item.substring(7);
                    parts.add(item + " " + literal(Mime.section(m.node, section)));
                } else if (item.startsWith("BODY[") || item.startsWith("BODY.PEEK[")) {
                    int close = name.lastIndexOf(']');
                    String section = name.substring(name.indexOf('[') + 1, close);
                    String data = Mime.section(m.node, section);
                    String origin = "";
                    if (data != null && close + 1 < name.length()) {
                        String[] range = name.substring(close + 2, name.length() - 1).split("\\.");
                        int from = (int) Math.min(Long.parseLong(range[0]), data.length());
                        int to = (int) Math.min(from + Long.parseLong(range[1]), data.length());
                        data = data.substring(from, to);
                        origin = "<" + range[0] + ">";
                    }
                    parts.add("BODY[" + section + "]" + origin + " " + (data == null ? "NIL" : literal(data)));
                } else {
                    return "BAD Unknown FETCH item " + name;
                }
            }
            send("* " + (i + 1) + " FETCH (" + String.join(" ", parts) + ")");
        }
        return "OK Success";
    }

    private String store(boolean uid, String set, String operation, List<Object> values) {
        String op = operation.toUpperCase(Locale.ROOT);
        boolean silent = op.endsWith(".SILENT");
        // STORE here only sets, adds or removes flags. Gmail also lets STORE set, add or remove
        // X-GM-LABELS, which gets BAD in this stub.
        if (!op.startsWith("FLAGS") && !op.startsWith("+FLAGS") && !op.startsWith("-FLAGS")) {
            return "BAD Unsupported STORE item " + operation;
        }
        for (int i : messages(uid, set)) {
            Entry e = view.get(i);
            if (op.startsWith("FLAGS")) {
                e.msg.flags.clear();
                e.deleted = false;
            }
            for (Object o : values) {
                String flag = flag((String) o);
                if (flag.equals("\\Deleted")) {
                    e.deleted = !op.startsWith("-");
                } else if (op.startsWith("-")) {
                    e.msg.flags.remove(flag);
                } else {
                    e.msg.flags.add(flag);
                }
            }
            if (!silent) {
                send("* " + (i + 1) + " FETCH (" + (uid ? "UID " + e.uid + " " : "") + "FLAGS " + flags(e) + ")");
            }
        }
        return "OK Success";
    }

    private static String flag(String name) {
        for (String f : SYSTEM_FLAGS) {
            if (f.equalsIgnoreCase(name)) {
                return f;
            }
        }
        return name;
    }

    private static String flags(Entry e) {
        List<String> all = new ArrayList<>(e.msg.flags);
        if (e.deleted) {
            all.add("\\Deleted");
        }
        return "(" + String.join(" ", all) + ")";
    }

    private static List<Object> list(Object o) {
        if (o instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> l = (List<Object>) o;
            return l;
        }
        return List.of(o);
    }

    private static String literal(String s) {
        return "{" + s.length() + "}\r\n" + s;
    }

    /**
     * Reads one command with its literals. Each literal stands in the text as \0index\0, so the
     * tokenizer can tell it from the rest of the line.
     */
    private List<Object> readCommand() throws IOException {
        StringBuilder text = new StringBuilder();
        List<String> literals = new ArrayList<>();
        while (true) {
            String line = GmailServer.readLine(in);
            if (line == null) {
                return null;
            }
            int open = line.lastIndexOf('{');
            if (!line.endsWith("}") || open < 0 || !line.substring(open + 1, line.length() - 1).matches("\\d+\\+?")) {
                text.append(line);
                break;
            }
            boolean plus = line.endsWith("+}");
            int size = Integer.parseInt(line.substring(open + 1, line.length() - (plus ? 2 : 1)));
            if (!plus) {
                synchronized (this) {
                    send("+ go ahead");
                    flush();
                }
            }
            byte[] data = in.readNBytes(size);
            text.append(line, 0, open).append('\0').append(literals.size()).append('\0');
            literals.add(new String(data, StandardCharsets.ISO_8859_1));
        }
        return tokens(text.toString(), new int[]{0}, literals, false);
    }

    private static List<Object> tokens(String s, int[] p, List<String> literals, boolean nested) {
        List<Object> out = new ArrayList<>();
        while (p[0] < s.length()) {
            char c = s.charAt(p[0]);
            if (c == ' ') {
                p[0]++;
            } else if (c == ')') {
                p[0]++;
                if (nested) {
                    return out;
                }
            } else if (c == '(') {
                p[0]++;
                out.add(tokens(s, p, literals, true));
            } else if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (p[0]++; p[0] < s.length() && s.charAt(p[0]) != '"'; p[0]++) {
                    if (s.charAt(p[0]) == '\\') {
                        p[0]++;
                    }
                    b.append(s.charAt(p[0]));
                }
                p[0]++;
                out.add(b.toString());
            } else if (c == '\0') {
                int end = s.indexOf('\0', p[0] + 1);
                out.add(literals.get(Integer.parseInt(s.substring(p[0] + 1, end))));
                p[0] = end + 1;
            } else {
                int start = p[0];
                int depth = 0;
                for (; p[0] < s.length(); p[0]++) {
                    char d = s.charAt(p[0]);
                    if (d == '[') {
                        depth++;
                    } else if (d == ']') {
                        depth--;
                    } else if (depth <= 0 && (d == ' ' || d == '(' || d == ')')) {
                        break;
                    }
                }
                out.add(s.substring(start, p[0]));
            }
        }
        return out;
    }

    private void send(String line) {
        byte[] b = (line + "\r\n").getBytes(StandardCharsets.ISO_8859_1);
        pending.write(b, 0, b.length);
    }

    private synchronized void flush() throws IOException {
        pending.writeTo(out);
        pending.reset();
        out.flush();
    }
}
