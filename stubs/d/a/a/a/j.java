package d.a.a.a;

import java.util.List;

/**
 * Stand-in for the billing library's SKU query parameters: the type and the SKUs.
 */
public class j {
    public String a;
    public List<String> b;
}
