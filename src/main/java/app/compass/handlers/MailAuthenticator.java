package app.compass.handlers;

public class MailAuthenticator extends javax.mail.Authenticator {

    /**
     * Adds nothing to its base class.
     */
    public MailAuthenticator(EmailSendTask task) {
        super();
    }

    /**
     * The sending account, from the settings "tinycompass.smtp.user" and
     * "tinycompass.smtp.password"; without them no account is given.
     */
    @Override
    public javax.mail.PasswordAuthentication getPasswordAuthentication() {
        String user = System.getProperty("tinycompass.smtp.user");
        return user == null ? null : new javax.mail.PasswordAuthentication(user, System.getProperty("tinycompass.smtp.password", ""));
    }
}
