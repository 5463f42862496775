package unnamed;

import java.util.concurrent.CompletableFuture;

/** Result that completes later. */
public class FutureResult<T> extends CompletableFuture<T> {
}
