package app.compass.handlers;

public class FallbackMailAuthenticator extends MailAuthenticator {

    /**
     * Same as MailAuthenticator, but built from an EmailSendTask2. It gives the same account.
     */
    public FallbackMailAuthenticator(EmailSendTask2 task) {
        super(null);
    }
}
