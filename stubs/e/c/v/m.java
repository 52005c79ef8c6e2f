package e.c.v;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import e.c.f_2;

/**
 * Stand-in for the mail MimeMessage: JavaMail's, with its exceptions carried in {@link f_2}.
 */
public class m extends MimeMessage {
    public m(e.c.r session) {
        super(session.a);
    }

    /** Sets the subject. */
    public void j(String subject) throws f_2 {
        try {
            setSubject(subject);
        } catch (MessagingException e) {
            throw new f_2(e);
        }
    }

    /** Sets the text. */
    public void k(String text) throws f_2 {
        try {
            setText(text);
        } catch (MessagingException e) {
            throw new f_2(e);
        }
    }

    /** Removes a header. */
    public void g(String name) throws f_2 {
        try {
            removeHeader(name);
        } catch (MessagingException e) {
            throw new f_2(e);
        }
    }

    /** Sets a header. */
    public void i(String name, String value) throws f_2 {
        try {
            setHeader(name, value);
        } catch (MessagingException e) {
            throw new f_2(e);
        }
    }

    /** Adds a recipient. */
    public void a(Message.RecipientType type, e.c.v.f_2 address) throws f_2 {
        try {
            addRecipient(type, address.a);
        } catch (MessagingException e) {
            throw new f_2(e);
        }
    }
}
