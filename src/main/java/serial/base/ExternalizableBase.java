package serial.base;

import java.io.Externalizable;

/**
 * Abstract base for types that are both Externalizable and Cloneable.
 */
public abstract class ExternalizableBase
   implements Externalizable, Cloneable {
}
