/*
 * Binder interface to a remote service driven by Bundles: it starts, disconnects, stores and
 * removes bundles by key or flags, and reports its name, state and version. Every call can throw
 * RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteService extends IInterface {
  void disconnect() throws RemoteException;

  void requestWithCallback(Bundle bundle, RemoteServiceCallback callback) throws RemoteException;

  void onStart() throws RemoteException;

  Bundle getBundleByKey(String key) throws RemoteException;

  void putBundleWithFlags(Bundle bundle, int flags) throws RemoteException;

  String getName() throws RemoteException;

  void update(Bundle bundle) throws RemoteException;

  void remove(String key) throws RemoteException;

  boolean isEnabled() throws RemoteException;

  int getVersion() throws RemoteException;

  boolean applyBundle(Bundle bundle, int i) throws RemoteException;
}
