/*
 * Builds FutureResults, either already completed or chained after another FutureResult. Each
 * chaining method creates a fresh result and returns it at once. It then completes that result
 * from a callback registered on the input, which runs on the given executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Function;

/** Builds FutureResults from values and from other FutureResults. */
public final class FutureUtils {
    public static <T> FutureResult<T> immediate(T value) {
        FutureResult<T> result = new FutureResult<>();
        result.complete(value);
        return result;
    }

    public static <I, O> FutureResult<O> transform(FutureResult<I> input, Function<? super I, ? extends O> function, Executor executor) {
        FutureResult<O> result = new FutureResult<>();
        // An input failure is passed on as is; function runs only on success.
        input.whenCompleteAsync((value, error) -> {
            if (error != null) {
                result.completeExceptionally(error);
            } else {
                try {
                    result.complete(function.apply(value));
                } catch (RuntimeException e) {
                    result.completeExceptionally(e);
                }
            }
        }, executor);
        return result;
    }

    public static <V, X extends Throwable> FutureResult<V> catching(FutureResult<V> input, Class<X> type,
            Function<? super X, FutureResult<V>> fallback, Executor executor) {
        FutureResult<V> result = new FutureResult<>();
        input.whenCompleteAsync((value, error) -> {
            if (error == null) {
                result.complete(value);
            } else if (!type.isInstance(error)) {
                result.completeExceptionally(error);
            } else {
                // The result follows whatever future the fallback returns, completing when that
                // future completes.
                fallback.apply(type.cast(error)).whenComplete((other, otherError) -> {
                    if (otherError == null) {
                        result.complete(other);
                    } else {
                        result.completeExceptionally(otherError);
                    }
                });
            }
        }, executor);
        return result;
    }
}
