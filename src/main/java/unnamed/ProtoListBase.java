/*
 * A list starts out mutable and makeImmutable turns the flag off for good; a subclass calls
 * ensureMutable before any change, so writes after that point throw.
 */
package unnamed;

import com.google.protobuf.Internal;
import java.util.AbstractList;

public abstract class ProtoListBase extends AbstractList implements Internal.ProtobufList {
  public boolean isMutable = true;

  @Override
  public final void makeImmutable() {
    isMutable = false;
  }

  @Override
  public final boolean isModifiable() {
    return isMutable;
  }

  public final void ensureMutable() {
    if (!isMutable) {
      throw new UnsupportedOperationException();
    }
  }
}
