package e.c;

/**
 * Stand-in for the mail Authenticator: JavaMail's.
 */
public class b_2 extends javax.mail.Authenticator {
}
