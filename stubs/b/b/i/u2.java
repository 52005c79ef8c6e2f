package b.b.i;

/**
 * Stand-in for the compat vector resources switch.
 */
public class u2 {
    /** Whether vector drawables load from resources. */
    public static boolean b_4;
}
