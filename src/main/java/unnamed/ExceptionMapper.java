package unnamed;

import com.google.android.gms.tasks.Task;

/** Maps an exception to a Task. */
public interface ExceptionMapper {
    Task apply(Object exception);
}
