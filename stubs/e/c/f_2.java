package e.c;

/**
 * Stand-in for the mail MessagingException: carries JavaMail's.
 */
public class f_2 extends Exception {
    public f_2(Exception cause) {
        super(cause);
    }
}
