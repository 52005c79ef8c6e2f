package app.compass.handlers;

public class MailAuthenticator extends e.c.b_2 {

    /**
     * Adds nothing to its base class.
     */
    public MailAuthenticator(EmailSendTask task) {
        super();
    }
}
