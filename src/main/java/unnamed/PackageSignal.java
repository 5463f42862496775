package unnamed;

/** Signal naming the account of the package. */
public final class PackageSignal {
    public final String accountName;

    public PackageSignal(String accountName) {
        this.accountName = accountName;
    }
}
