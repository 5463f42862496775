/*
 * Signal source that yields a PackageSignal built from the stored account name, doing the work on
 * the given executor.
 */
package unnamed;

import android.content.pm.PackageInfo;

import java.util.concurrent.Executor;

public final class PackageInfoProvider implements SignalSource<PackageSignal> {
    public final AppContextHolder context;
    public final Executor executor;
    public final String accountName;
    public final PackageInfo packageInfo;

    public PackageInfoProvider(AppContextHolder contextHolder, Executor executor, String accountName, PackageInfo packageInfo, int number, byte[] bytes) {
        this.context = contextHolder;
        this.executor = executor;
        this.accountName = accountName;
        this.packageInfo = packageInfo;
    }

    @Override
    public final FutureResult<PackageSignal> fetch() {
        // The immediate account name is mapped to a PackageSignal. Any Throwable in that chain is
        // replaced by a PackageSignal built from the same name, so both paths carry the account
        // name.
        return FutureUtils.catching(FutureUtils.transform(FutureUtils.immediate(this.accountName), PackageSignal::new, this.executor), Throwable.class,
                e -> FutureUtils.immediate(new PackageSignal(this.accountName)), this.executor);
    }
}
