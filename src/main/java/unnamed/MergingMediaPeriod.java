package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.FormatHolder;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.decoder.DecoderInputBuffer;
import com.google.android.exoplayer2.source.CompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.SequenceableLoader;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.util.Assertions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;

/**
 * Presents several child periods as one. Track groups are joined in child order, each selection
 * goes to the child owning its group, and all enabled children must agree on positions.
 */
public final class MergingMediaPeriod
  implements MediaPeriod, MediaPeriod.Callback
{
  public Callback callback;
  public SequenceableLoader compositeLoader;
  public MediaPeriod[] enabledPeriods;
  public final CompositeSequenceableLoaderFactory loaderFactory;
  public final MediaPeriod[] periods;
  public final ArrayList<MediaPeriod> pendingPeriods;
  /**
   * Keyed by identity to the child index that created each stream; rebuilt on every track
   * selection and used to route the caller's streams back.
   */
  public final IdentityHashMap<SampleStream, Integer> streamPeriodIndices;
  public TrackGroupArray trackGroups;
  
  public MergingMediaPeriod(CompositeSequenceableLoaderFactory paramCompositeSequenceableLoaderFactory, long[] paramArrayOfLong, MediaPeriod... paramVarArgs)
  {
    loaderFactory = paramCompositeSequenceableLoaderFactory;
    periods = paramVarArgs;
    pendingPeriods = new ArrayList<>();
    // Until tracks are selected, the loader is built with no children.
    compositeLoader = paramCompositeSequenceableLoaderFactory.createCompositeSequenceableLoader();
    streamPeriodIndices = new IdentityHashMap<>();
    // Empty until tracks are selected, so buffer discards and discontinuity reads do nothing
    // before then.
    enabledPeriods = new MediaPeriod[0];
    int i = 0;
    while (i < paramVarArgs.length)
    {
      // Periods with a non-zero offset are wrapped so their times are shifted.
      if (paramArrayOfLong[i] != 0L) {
        // Replaces the entry in place; periods is the varargs array itself. The offsets array must
        // be at least as long as the children.
        periods[i] = new OffsetMediaPeriod(paramVarArgs[i], paramArrayOfLong[i]);
      }
      i += 1;
    }
  }
  
  @Override
  public long getBufferedPositionUs()
  {
    return compositeLoader.getBufferedPositionUs();
  }
  
  @Override
  public boolean continueLoading(long paramLong)
  {
    // While any child is still preparing, the composite loader is skipped and false is returned.
    if (!pendingPeriods.isEmpty())
    {
      // Keep the periods that are still preparing loading.
      int j = pendingPeriods.size();
      int i = 0;
      while (i < j)
      {
        pendingPeriods.get(i).continueLoading(paramLong);
        i += 1;
      }
      return false;
    }
    return compositeLoader.continueLoading(paramLong);
  }
  
  /**
   * Returns the child as passed in, without its offset wrapper.
   */
  public MediaPeriod getChildPeriod(int paramInt)
  {
    MediaPeriod[] arrayOfMediaPeriod = periods;
    MediaPeriod localMediaPeriod;
    if ((arrayOfMediaPeriod[paramInt] instanceof OffsetMediaPeriod)) {
      localMediaPeriod = OffsetMediaPeriod.unwrap((OffsetMediaPeriod)arrayOfMediaPeriod[paramInt]);
    } else {
      localMediaPeriod = arrayOfMediaPeriod[paramInt];
    }
    return localMediaPeriod;
  }
  
  @Override
  public long getNextLoadPositionUs()
  {
    return compositeLoader.getNextLoadPositionUs();
  }
  
  @Override
  public void reevaluateBuffer(long paramLong)
  {
    compositeLoader.reevaluateBuffer(paramLong);
  }
  
  @Override
  public long getAdjustedSeekPositionUs(long paramLong, SeekParameters paramSeekParameters)
  {
    MediaPeriod[] arrayOfMediaPeriod = enabledPeriods;
    MediaPeriod localMediaPeriod;
    // With nothing enabled yet, the first child decides; at least one child is required.
    if (arrayOfMediaPeriod.length > 0) {
      localMediaPeriod = arrayOfMediaPeriod[0];
    } else {
      localMediaPeriod = periods[0];
    }
    return localMediaPeriod.getAdjustedSeekPositionUs(paramLong, paramSeekParameters);
  }
  
  @Override
  public void onContinueLoadingRequested(MediaPeriod paramMediaPeriod)
  {
    Assertions.checkNotNull(callback).onContinueLoadingRequested(this);
  }
  
  @Override
  public void maybeThrowPrepareError()
    throws IOException
  {
    MediaPeriod[] arrayOfMediaPeriod = periods;
    int j = arrayOfMediaPeriod.length;
    int i = 0;
    while (i < j)
    {
      arrayOfMediaPeriod[i].maybeThrowPrepareError();
      i += 1;
    }
  }
  
  @Override
  public boolean isLoading()
  {
    return compositeLoader.isLoading();
  }
  
  @Override
  public void discardBuffer(long paramLong, boolean paramBoolean)
  {
    MediaPeriod[] arrayOfMediaPeriod = enabledPeriods;
    int j = arrayOfMediaPeriod.length;
    int i = 0;
    while (i < j)
    {
      arrayOfMediaPeriod[i].discardBuffer(paramLong, paramBoolean);
      i += 1;
    }
  }
  
  @Override
  public void prepare(Callback paramCallback, long paramLong)
  {
    callback = paramCallback;
    // Pending list is filled before any child is prepared, because a child may call onPrepared
    // during its own prepare; filled afterwards, that early removal would miss and the list would
    // never empty.
    Collections.addAll(pendingPeriods, periods);
    MediaPeriod[] arrayOfMediaPeriod = periods;
    int j = arrayOfMediaPeriod.length;
    int i = 0;
    while (i < j)
    {
      arrayOfMediaPeriod[i].prepare(this, paramLong);
      i += 1;
    }
  }
  
  @Override
  public void onPrepared(MediaPeriod paramMediaPeriod)
  {
    pendingPeriods.remove(paramMediaPeriod);
    if (!pendingPeriods.isEmpty()) {
      return;
    }
    MediaPeriod[] arrayOfMediaPeriod = periods;
    int i2 = arrayOfMediaPeriod.length;
    int j = 0;
    int i = 0;
    while (i < i2)
    {
      // First pass only sizes the array. Groups are then copied child by child, so with children
      // of 2 and 3 groups the merged array has 5 and child 1's first group sits at index 2.
      j += arrayOfMediaPeriod[i].getTrackGroups().length;
      i += 1;
    }
    TrackGroup[] arrayOfTrackGroup = new TrackGroup[j];
    arrayOfMediaPeriod = periods;
    i2 = arrayOfMediaPeriod.length;
    i = 0;
    j = 0;
    while (i < i2)
    {
      TrackGroupArray localTrackGroupArray = arrayOfMediaPeriod[i].getTrackGroups();
      int i3 = localTrackGroupArray.length;
      int n = 0;
      while (n < i3)
      {
        arrayOfTrackGroup[j] = localTrackGroupArray.get(n);
        n += 1;
        j += 1;
      }
      i += 1;
    }
    trackGroups = new TrackGroupArray(arrayOfTrackGroup);
    Assertions.checkNotNull(callback).onPrepared(this);
  }
  
  @Override
  public TrackGroupArray getTrackGroups()
  {
    // Throws until every child has prepared.
    return Assertions.checkNotNull(trackGroups);
  }
  
  @Override
  public long selectTracks(ExoTrackSelection[] paramArrayOfTrackSelection, boolean[] paramArrayOfBoolean1, SampleStream[] paramArrayOfSampleStream, boolean[] paramArrayOfBoolean2, long paramLong)
  {
    // Map each stream and each selection to the index of the child period it belongs to.
    int[] arrayOfInt1 = new int[paramArrayOfTrackSelection.length];
    int[] arrayOfInt2 = new int[paramArrayOfTrackSelection.length];
    for (int i = 0; i < paramArrayOfTrackSelection.length; i++)
    {
      Integer localInteger;
      if (paramArrayOfSampleStream[i] == null) {
        localInteger = null;
      } else {
        localInteger = streamPeriodIndices.get(paramArrayOfSampleStream[i]);
      }
      // -1 marks a null stream or one this period did not hand out.
      arrayOfInt1[i] = localInteger == null ? -1 : localInteger.intValue();
      arrayOfInt2[i] = -1;
      if (paramArrayOfTrackSelection[i] != null)
      {
        TrackGroup localTrackGroup = paramArrayOfTrackSelection[i].getTrackGroup();
        int j = 0;
        for (;;)
        {
          MediaPeriod[] arrayOfMediaPeriod = periods;
          if (j >= arrayOfMediaPeriod.length) {
            break;
          }
          // The first child whose groups contain the selected group owns the selection; -1 stays
          // if none does.
          if (arrayOfMediaPeriod[j].getTrackGroups().indexOf(localTrackGroup) != -1)
          {
            arrayOfInt2[i] = j;
            break;
          }
          j += 1;
        }
      }
    }
    // Cleared before the children run; only streams with a selection in this call are added back.
    streamPeriodIndices.clear();
    int n = paramArrayOfTrackSelection.length;
    SampleStream[] arrayOfSampleStream1 = new SampleStream[n];
    SampleStream[] arrayOfSampleStream2 = new SampleStream[paramArrayOfTrackSelection.length];
    ExoTrackSelection[] arrayOfTrackSelection = new ExoTrackSelection[paramArrayOfTrackSelection.length];
    ArrayList<MediaPeriod> localArrayList = new ArrayList<>(periods.length);
    int k = 0;
    while (k < periods.length)
    {
      int i = 0;
      while (i < paramArrayOfTrackSelection.length)
      {
        // Each child sees only its own entries, with all others null; the flag arrays are passed
        // whole to every child.
        arrayOfSampleStream2[i] = arrayOfInt1[i] == k ? paramArrayOfSampleStream[i] : null;
        arrayOfTrackSelection[i] = arrayOfInt2[i] == k ? paramArrayOfTrackSelection[i] : null;
        i += 1;
      }
      long l = periods[k].selectTracks(arrayOfTrackSelection, paramArrayOfBoolean1, arrayOfSampleStream2, paramArrayOfBoolean2, paramLong);
      // The first child's returned position becomes the position passed to every later child, and
      // each later child must return exactly that.
      if (k == 0) {
        paramLong = l;
      } else if (l != paramLong) {
        throw new IllegalStateException("Children enabled at different positions.");
      }
      boolean bool = false;
      i = 0;
      while (i < paramArrayOfTrackSelection.length)
      {
        if (arrayOfInt2[i] == k)
        {
          // A child given a selection must hand back a stream for it; a child that keeps a stream
          // whose selection moved to another child fails the state check.
          SampleStream localSampleStream = Assertions.checkNotNull(arrayOfSampleStream2[i]);
          arrayOfSampleStream1[i] = arrayOfSampleStream2[i];
          streamPeriodIndices.put(localSampleStream, Integer.valueOf(k));
          bool = true;
        }
        else if (arrayOfInt1[i] == k)
        {
          Assertions.checkState(arrayOfSampleStream2[i] == null);
        }
        i += 1;
      }
      if (bool) {
        localArrayList.add(periods[k]);
      }
      k += 1;
    }
    // Streams are copied back only after every child succeeded; if a child throws, the caller's
    // array is untouched but the stream index map is already cleared.
    System.arraycopy(arrayOfSampleStream1, 0, paramArrayOfSampleStream, 0, n);
    enabledPeriods = localArrayList.toArray(new MediaPeriod[0]);
    // The loader is rebuilt over only the enabled children, so disabled children are neither
    // loaded nor counted in buffered positions.
    compositeLoader = loaderFactory.createCompositeSequenceableLoader(enabledPeriods);
    return paramLong;
  }
  
  @Override
  public long readDiscontinuity()
  {
    MediaPeriod[] arrayOfMediaPeriod = enabledPeriods;
    long l1 = C.TIME_UNSET;
    // The first child reporting a discontinuity sets it, and the children before it are sought
    // there. Later children without one are sought too, and one reporting a different position
    // throws.
    for (MediaPeriod localMediaPeriod : arrayOfMediaPeriod)
    {
      long l2 = localMediaPeriod.readDiscontinuity();
      if (l2 != C.TIME_UNSET)
      {
        if (l1 == C.TIME_UNSET)
        {
          // Move the periods before this one to the discontinuity.
          for (MediaPeriod localMediaPeriod2 : enabledPeriods)
          {
            if (localMediaPeriod2 == localMediaPeriod) {
              break;
            }
            if (localMediaPeriod2.seekToUs(l2) != l2) {
              throw new IllegalStateException("Unexpected child seekToUs result.");
            }
          }
          l1 = l2;
        }
        else if (l2 != l1)
        {
          throw new IllegalStateException("Conflicting discontinuities.");
        }
      }
      else if ((l1 != C.TIME_UNSET) && (localMediaPeriod.seekToUs(l1) != l1))
      {
        throw new IllegalStateException("Unexpected child seekToUs result.");
      }
    }
    return l1;
  }
  
  @Override
  public long seekToUs(long paramLong)
  {
    // The first enabled child picks the position and the rest must land exactly on it; at least
    // one child must be enabled.
    long l = enabledPeriods[0].seekToUs(paramLong);
    int i = 1;
    while (i < enabledPeriods.length)
    {
      if (enabledPeriods[i].seekToUs(l) != l) {
        throw new IllegalStateException("Unexpected child seekToUs result.");
      }
      i += 1;
    }
    return l;
  }
  
  /**
   * Shifts all times by offsetUs: the child sees outer minus offset. With an offset of 1000000, an
   * outer seek to 3000000 reaches the child as 2000000 and returns with the offset added back.
   */
  public static final class OffsetMediaPeriod
    implements MediaPeriod, MediaPeriod.Callback
  {
    public MediaPeriod.Callback callback;
    public final MediaPeriod mediaPeriod;
    public final long offsetUs;
    
    public OffsetMediaPeriod(MediaPeriod paramMediaPeriod, long paramLong)
    {
      mediaPeriod = paramMediaPeriod;
      offsetUs = paramLong;
    }
    
    @Override
    public long getBufferedPositionUs()
    {
      long l1 = mediaPeriod.getBufferedPositionUs();
      long l2;
      // Long.MIN_VALUE is returned unshifted so the marker keeps its value.
      if (l1 != Long.MIN_VALUE) {
        l2 = l1 + offsetUs;
      } else {
        l2 = Long.MIN_VALUE;
      }
      return l2;
    }
    
    @Override
    public long getNextLoadPositionUs()
    {
      long l1 = mediaPeriod.getNextLoadPositionUs();
      long l2;
      if (l1 != Long.MIN_VALUE) {
        l2 = l1 + offsetUs;
      } else {
        l2 = Long.MIN_VALUE;
      }
      return l2;
    }
    
    @Override
    public void reevaluateBuffer(long paramLong)
    {
      mediaPeriod.reevaluateBuffer(paramLong - offsetUs);
    }
    
    @Override
    public long getAdjustedSeekPositionUs(long paramLong, SeekParameters paramSeekParameters)
    {
      return mediaPeriod.getAdjustedSeekPositionUs(paramLong - offsetUs, paramSeekParameters) + offsetUs;
    }
    
    @Override
    public void onContinueLoadingRequested(MediaPeriod paramMediaPeriod)
    {
      Assertions.checkNotNull(callback).onContinueLoadingRequested(this);
    }
    
    @Override
    public void maybeThrowPrepareError()
      throws IOException
    {
      mediaPeriod.maybeThrowPrepareError();
    }
    
    @Override
    public boolean continueLoading(long paramLong)
    {
      return mediaPeriod.continueLoading(paramLong - offsetUs);
    }
    
    @Override
    public boolean isLoading()
    {
      return mediaPeriod.isLoading();
    }
    
    @Override
    public void discardBuffer(long paramLong, boolean paramBoolean)
    {
      mediaPeriod.discardBuffer(paramLong - offsetUs, paramBoolean);
    }
    
    @Override
    public void prepare(MediaPeriod.Callback paramCallback, long paramLong)
    {
      callback = paramCallback;
      // Callback is stored before preparing, since the child may report back during the call.
      mediaPeriod.prepare(this, paramLong - offsetUs);
    }
    
    @Override
    public void onPrepared(MediaPeriod paramMediaPeriod)
    {
      // Reports this wrapper, not the child, because the merging period's pending list holds the
      // wrappers and removes by them.
      Assertions.checkNotNull(callback).onPrepared(this);
    }
    
    @Override
    public TrackGroupArray getTrackGroups()
    {
      return mediaPeriod.getTrackGroups();
    }
    
    @Override
    public long selectTracks(ExoTrackSelection[] paramArrayOfTrackSelection, boolean[] paramArrayOfBoolean1, SampleStream[] paramArrayOfSampleStream, boolean[] paramArrayOfBoolean2, long paramLong)
    {
      // Unwrap the offset streams before handing them to the wrapped period.
      SampleStream[] arrayOfSampleStream = new SampleStream[paramArrayOfSampleStream.length];
      int i = 0;
      while (i < paramArrayOfSampleStream.length)
      {
        // Every incoming stream must be null or an OffsetSampleStream, otherwise the cast throws.
        MergingMediaPeriod.OffsetSampleStream localOffsetSampleStream = (MergingMediaPeriod.OffsetSampleStream)paramArrayOfSampleStream[i];
        SampleStream localSampleStream = null;
        if (localOffsetSampleStream != null) {
          localSampleStream = localOffsetSampleStream.getDelegate();
        }
        arrayOfSampleStream[i] = localSampleStream;
        i += 1;
      }
      long l = mediaPeriod.selectTracks(paramArrayOfTrackSelection, paramArrayOfBoolean1, arrayOfSampleStream, paramArrayOfBoolean2, paramLong - offsetUs);
      i = 0;
      while (i < paramArrayOfSampleStream.length)
      {
        SampleStream localSampleStream = arrayOfSampleStream[i];
        if (localSampleStream == null)
        {
          paramArrayOfSampleStream[i] = null;
        }
        else if ((paramArrayOfSampleStream[i] == null) || (((MergingMediaPeriod.OffsetSampleStream)paramArrayOfSampleStream[i]).getDelegate() != localSampleStream)) {
          paramArrayOfSampleStream[i] = new MergingMediaPeriod.OffsetSampleStream(localSampleStream, offsetUs);
        }
        i += 1;
      }
      return l + offsetUs;
    }
    
    @Override
    public long readDiscontinuity()
    {
      long l1 = mediaPeriod.readDiscontinuity();
      long l2;
      // The unset marker is passed through unshifted.
      if (l1 != C.TIME_UNSET) {
        l2 = l1 + offsetUs;
      } else {
        l2 = C.TIME_UNSET;
      }
      return l2;
    }
    
    @Override
    public long seekToUs(long paramLong)
    {
      return mediaPeriod.seekToUs(paramLong - offsetUs) + offsetUs;
    }
    
    public static MediaPeriod unwrap(OffsetMediaPeriod paramOffsetMediaPeriod)
    {
      return paramOffsetMediaPeriod.mediaPeriod;
    }
  }
  
  /**
   * Shifts positions from outer to child time on skip and from child to outer time on read.
   */
  public static final class OffsetSampleStream
    implements SampleStream
  {
    public final SampleStream delegate;
    public final long offsetUs;
    
    public OffsetSampleStream(SampleStream paramSampleStream, long paramLong)
    {
      delegate = paramSampleStream;
      offsetUs = paramLong;
    }
    
    @Override
    public void maybeThrowError()
      throws IOException
    {
      delegate.maybeThrowError();
    }
    
    public SampleStream getDelegate()
    {
      return delegate;
    }
    
    @Override
    public boolean isReady()
    {
      return delegate.isReady();
    }
    
    @Override
    public int skipData(long paramLong)
    {
      return delegate.skipData(paramLong - offsetUs);
    }
    
    @Override
    public int readData(FormatHolder paramFormatHolder, DecoderInputBuffer paramDecoderInputBuffer, int paramInt)
    {
      int i = delegate.readData(paramFormatHolder, paramDecoderInputBuffer, paramInt);
      // -4 means a buffer was read; shift its time by the offset.
      if (i == C.RESULT_BUFFER_READ) {
        // Shifted times are clamped at zero: with timeUs 200 and offset -500 the result is 0, not
        // -300.
        paramDecoderInputBuffer.timeUs = Math.max(0L, paramDecoderInputBuffer.timeUs + offsetUs);
      }
      return i;
    }
  }
}
