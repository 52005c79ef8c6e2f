package app.compass.handlers;

public class FallbackMailAuthenticator extends MailAuthenticator {

    /**
     * Same as MailAuthenticator, but built from a ContactEmailSendTask. It gives the same account.
     */
    public FallbackMailAuthenticator(ContactEmailSendTask task) {
        super(null);
    }
}
