/*
 * Starts, once per JVM, a local sun times HTTP server and a GreenMail SMTPS server on ports the
 * system chooses. It then publishes their addresses and the mail account through tinycompass.*
 * system properties for the app's settings to read. The same call also installs a process-wide
 * default SSLContext. Callers run start before anything reads those properties, and later calls
 * return at once.
 */
package com.cydelor.tinycompass;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.sun.net.httpserver.HttpServer;

import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import suntimes.SunTimesServer;

/**
 * The servers the app's settings point at, started once on 127.0.0.1: the sun times
 * replacement server and GreenMail for SMTP over SSL, with the account the app sends from.
 */
public final class LocalServers {
    public static final String USER = "compass@localhost";
    public static final String PASSWORD = "compass-secret";
    public static HttpServer sunTimes;
    public static GreenMail mail;

    /**
     * Synchronized together with the sunTimes null check, so repeated or concurrent callers start
     * the servers only once.
     */
    public static synchronized void start() throws Exception {
        if (sunTimes != null) {
            return;
        }
        sunTimes = SunTimesServer.start();
        // The URL is built from the port the server actually bound, not a fixed one.
        System.setProperty("tinycompass.suntimes.url", "http://127.0.0.1:" + sunTimes.getAddress().getPort() + "/json");
        // Port 0 with dynamicPort lets GreenMail choose a free port, which is read back below once
        // the server has started.
        mail = new GreenMail(new ServerSetup(0, "127.0.0.1", ServerSetup.PROTOCOL_SMTPS).dynamicPort());
        // USER serves as both the mail address and the login name.
        mail.setUser(USER, USER, PASSWORD);
        mail.start();
        System.setProperty("tinycompass.smtp.host", "127.0.0.1");
        System.setProperty("tinycompass.smtp.port", String.valueOf(mail.getSmtps().getPort()));
        System.setProperty("tinycompass.smtp.user", USER);
        System.setProperty("tinycompass.smtp.password", PASSWORD);
        // GreenMail's certificate is its own: the host trusts it
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{new X509TrustManager() {
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
        SSLContext.setDefault(context);
    }
}
