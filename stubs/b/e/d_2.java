package b.e;

import java.util.HashSet;

/**
 * Stand-in for the compat ArraySet: a set.
 */
public class d_2<E> extends HashSet<E> {
}
