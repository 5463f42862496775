package unnamed;

import android.os.IInterface;

/** Listener for streamed ad responses. */
public interface NonagonStreamingResponseListener extends IInterface {
}
