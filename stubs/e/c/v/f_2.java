package e.c.v;

import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

/**
 * Stand-in for the mail InternetAddress: holds JavaMail's.
 */
public class f_2 {
    public final InternetAddress a;

    public f_2(InternetAddress address) {
        this.a = address;
    }

    public f_2(String address) throws e.c.f_2 {
        this(e(address, true, false)[0].a);
    }

    /** Parses an address list, strictly or not, as a header or not. */
    public static f_2[] e(String addresses, boolean strict, boolean header) throws e.c.f_2 {
        try {
            InternetAddress[] parsed = header ? InternetAddress.parseHeader(addresses, strict) : InternetAddress.parse(addresses, strict);
            f_2[] result = new f_2[parsed.length];
            for (int index = 0; index < parsed.length; index++) {
                result[index] = new f_2(parsed[index]);
            }
            return result;
        } catch (AddressException e) {
            throw new e.c.f_2(e);
        }
    }

    /** The addresses as header text, or null for none. */
    public static String f(f_2[] addresses) {
        if (addresses == null || addresses.length == 0) {
            return null;
        }
        InternetAddress[] list = new InternetAddress[addresses.length];
        for (int index = 0; index < addresses.length; index++) {
            list[index] = addresses[index].a;
        }
        return InternetAddress.toString(list);
    }
}
