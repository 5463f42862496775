package unnamed;

/** Owner of the remote call a RemoteCallTask runs. */
public final class RemoteCallOwner {
    public final RemoteCall delegate;

    public RemoteCallOwner(RemoteCall delegate) {
        this.delegate = delegate;
    }

    public static RemoteCall getDelegate(RemoteCallOwner owner) {
        return owner.delegate;
    }
}
