/*
 * Loads native ads for one ad unit with the stored context and options. There are three paths to a
 * result: an empty placeholder view after a format check, a loader built by the creator's remote
 * creator, and a loader from a supplied remote creator.
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeAdLoader
  extends AdLoader
{
  public final AdOptionsParcel adOptions;
  public final String adUnitId;
  public final AdsCreator creator;
  public final Context context;
  
  public NativeAdLoader(AdsCreator adsCreator, Context appContext, String unitId, AdOptionsParcel options)
  {
    creator = adsCreator;
    context = appContext;
    adUnitId = unitId;
    adOptions = options;
  }
  
  @Override
  public final Object createEmptyAdView()
  {
    // The format check runs against the context before the placeholder view is built.
    AdsCreator.checkAdFormat(context, "native_ad");
    return new EmptyAdView();
  }
  
  @Override
  public final Object loadAdResult()
    throws RemoteException
  {
    return AdsCreator.getRemoteCreator(creator).createAdLoader(context, adUnitId, adOptions);
  }
  
  @Override
  public final Object loadRemoteAd(RemoteAdLoaderCreator remoteCreator)
    throws RemoteException
  {
    // The context is handed to the remote creator wrapped by ObjectWrapper.wrap. The final integer
    // is passed through as given.
    return remoteCreator.createNativeAdLoader(ObjectWrapper.wrap(context), adUnitId, adOptions, 211512000);
  }
}
