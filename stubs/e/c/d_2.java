package e.c;

import javax.mail.Message;

/**
 * Stand-in for the mail recipient types: JavaMail's To and Cc.
 */
public class d_2 {
    public static final Message.RecipientType c = Message.RecipientType.TO;
    public static final Message.RecipientType d = Message.RecipientType.CC;
}
