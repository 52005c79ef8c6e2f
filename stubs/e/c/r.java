package e.c;

import java.util.Properties;

import javax.mail.Session;

/**
 * Stand-in for the mail Session: JavaMail's.
 */
public class r {
    public final Session a;

    public r(Session session) {
        this.a = session;
    }

    /** A session for the properties and authenticator. */
    public static r c(Properties props, b_2 authenticator) {
        return new r(Session.getInstance(props, authenticator));
    }
}
