package app.compass.handlers;

public class FallbackMailAuthenticator extends e.c.b_2 {

    /**
     * Same as MailAuthenticator, but built from an EmailSendTask2. It adds nothing to the base
     * class.
     */
    public FallbackMailAuthenticator(EmailSendTask2 task) {
        super();
    }
}
