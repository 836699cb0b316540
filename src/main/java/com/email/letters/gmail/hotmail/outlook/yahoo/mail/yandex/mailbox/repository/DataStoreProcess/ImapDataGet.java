package com.email.letters.gmail.hotmail.outlook.yahoo.mail.yandex.mailbox.repository.DataStoreProcess;

import java.util.Properties;

/**
 * Mail session settings shared by the IMAP connections.
 */
public class ImapDataGet {

    /**
     * The same settings the gimap connections build inline: host and port for the protocol, SSL
     * sockets with no fallback to a plain socket, and fetches of up to 3,000,000 bytes.
     */
    public static Properties getServerProperties(String protocol, String host, String port) {
        Properties props = new Properties();
        props.put("mail.store.protocol", protocol);
        props.put(String.format("mail.%s.host", protocol), host);
        props.put(String.format("mail.%s.port", protocol), port);
        props.setProperty(String.format("mail.%s.socketFactory.class", protocol), "javax.net.ssl.SSLSocketFactory");
        props.setProperty(String.format("mail.%s.socketFactory.fallback", protocol), "false");
        props.setProperty(String.format("mail.%s.socketFactory.port", protocol), port);
        props.put(String.format("mail.%s.fetchsize", protocol), "3000000");
        return props;
    }
}
