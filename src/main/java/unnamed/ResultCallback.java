package unnamed;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

/** Completes the caller's task of a sign-in call with its result, or fails it with the call's status. */
public final class ResultCallback<R> {
    public final TypedTask<R, ?> call;
    private final TaskCompletionSource<R> taskSource;

    public ResultCallback(TypedTask<R, ?> call, TaskCompletionSource<R> taskSource) {
        this.call = call;
        this.taskSource = taskSource;
    }

    public void setResult(R result) {
        taskSource.setResult(result);
    }

    public void setFailure(Status status) {
        taskSource.setException(new ApiException(status));
    }
}
