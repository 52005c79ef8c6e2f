package e.c;

import javax.mail.MessagingException;
import javax.mail.Transport;

/**
 * Stand-in for the mail Transport: JavaMail sends the message.
 */
public class t {
    public static void a(e.c.v.m message) throws f_2 {
        try {
            Transport.send(message);
        } catch (MessagingException e) {
            throw new f_2(e);
        }
    }
}
