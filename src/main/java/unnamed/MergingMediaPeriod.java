/*
 * Merges several ExoPlayer media periods into one period. The track groups of all children are
 * joined in order, each track selection goes to the child that owns its group, and every child is
 * kept at one shared playback position. Children with a non-zero time offset are wrapped in
 * OffsetMediaPeriod, and their streams in OffsetSampleStream, so times shift between the child
 * timeline and the merged timeline. prepare must run first: each child reports back through
 * onPrepared, and only when the last one does are the track groups built and the outer callback
 * told. Each selectTracks call rebuilds the enabled children and the composite loader that
 * buffering and loading queries go to.
 */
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

public final class MergingMediaPeriod
  implements MediaPeriod, MediaPeriod.Callback
{
  /**
   * Set by prepare. Until then, the checkNotNull calls that forward child callbacks fail.
   */
  public Callback callback;
  /**
   * Replaced on every selectTracks call by a loader over the enabled children only.
   */
  public SequenceableLoader compositeLoader;
  /**
   * Children that own at least one current selection, in child order. It stays empty until the
   * first selectTracks call.
   */
  public MediaPeriod[] enabledPeriods;
  public final CompositeSequenceableLoaderFactory loaderFactory;
  /**
   * This is the caller's varargs array itself, so wrapping a child replaces the entry in that same
   * array.
   */
  public final MediaPeriod[] periods;
  /**
   * Children whose onPrepared has not arrived yet. While it is non-empty, continueLoading bypasses
   * the composite loader.
   */
  public final ArrayList<MediaPeriod> pendingPeriods;
  /**
   * IdentityHashMap compares keys by reference. Each stream object handed out maps to the index of
   * the child that created it.
   */
  public final IdentityHashMap<SampleStream, Integer> streamPeriodIndices;
  /**
   * Stays null until every child is prepared.
   */
  public TrackGroupArray trackGroups;
  
  public MergingMediaPeriod(CompositeSequenceableLoaderFactory compositeLoaderFactory, long[] periodTimeOffsetsUs, MediaPeriod... childPeriods)
  {
    loaderFactory = compositeLoaderFactory;
    periods = childPeriods;
    pendingPeriods = new ArrayList<>();
    // Starts as a loader over no periods, because no child is enabled before the first
    // selectTracks call.
    compositeLoader = compositeLoaderFactory.createCompositeSequenceableLoader();
    streamPeriodIndices = new IdentityHashMap<>();
    enabledPeriods = new MediaPeriod[0];
    int i = 0;
    // periodTimeOffsetsUs needs at least one entry per child. Otherwise the indexing throws.
    while (i < childPeriods.length)
    {
      // Periods with a non-zero offset are wrapped so their times are shifted.
      if (periodTimeOffsetsUs[i] != 0L) {
        // Example: with an offset of 1_000_000 µs, child time 0 is reported as 1 s on the merged
        // timeline.
        periods[i] = new OffsetMediaPeriod(childPeriods[i], periodTimeOffsetsUs[i]);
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
  public boolean continueLoading(long positionUs)
  {
    // The composite loader covers only enabled children, so each child still preparing is pushed
    // directly. The method then returns false whatever those children answer.
    if (!pendingPeriods.isEmpty())
    {
      // Keep the periods that are still preparing loading.
      int pendingCount = pendingPeriods.size();
      int i = 0;
      while (i < pendingCount)
      {
        pendingPeriods.get(i).continueLoading(positionUs);
        i += 1;
      }
      return false;
    }
    // Reached only once every child is prepared. Loading then goes through the loader over the
    // enabled children.
    return compositeLoader.continueLoading(positionUs);
  }
  
  /**
   * Returns the period the caller supplied at that index, unwrapping an offset wrapper if there is
   * one.
   */
  public MediaPeriod getChildPeriod(int index)
  {
    MediaPeriod[] allPeriods = periods;
    MediaPeriod childPeriod;
    if ((allPeriods[index] instanceof OffsetMediaPeriod)) {
      childPeriod = OffsetMediaPeriod.unwrap((OffsetMediaPeriod)allPeriods[index]);
    } else {
      childPeriod = allPeriods[index];
    }
    return childPeriod;
  }
  
  @Override
  public long getNextLoadPositionUs()
  {
    return compositeLoader.getNextLoadPositionUs();
  }
  
  @Override
  public void reevaluateBuffer(long positionUs)
  {
    compositeLoader.reevaluateBuffer(positionUs);
  }
  
  @Override
  public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters)
  {
    // The first enabled child decides the adjusted position, or child 0 before any selection. An
    // offset wrapper shifts the time both ways.
    MediaPeriod[] activePeriods = enabledPeriods;
    MediaPeriod deciding;
    if (activePeriods.length > 0) {
      deciding = activePeriods[0];
    } else {
      deciding = periods[0];
    }
    return deciding.getAdjustedSeekPositionUs(positionUs, seekParameters);
  }
  
  @Override
  public void onContinueLoadingRequested(MediaPeriod source)
  {
    // Every child's request is forwarded with this merged period as the source, so the outer
    // callback never sees the individual children.
    Assertions.checkNotNull(callback).onContinueLoadingRequested(this);
  }
  
  @Override
  public void maybeThrowPrepareError()
    throws IOException
  {
    // Children are checked in order, prepared ones included, so the first child that has an error
    // stops the loop with its exception.
    MediaPeriod[] allPeriods = periods;
    int count = allPeriods.length;
    int i = 0;
    while (i < count)
    {
      allPeriods[i].maybeThrowPrepareError();
      i += 1;
    }
  }
  
  @Override
  public boolean isLoading()
  {
    return compositeLoader.isLoading();
  }
  
  @Override
  public void discardBuffer(long positionUs, boolean toKeyframe)
  {
    // Only enabled children discard. Children with no selected tracks are skipped.
    MediaPeriod[] activePeriods = enabledPeriods;
    int count = activePeriods.length;
    int i = 0;
    while (i < count)
    {
      activePeriods[i].discardBuffer(positionUs, toKeyframe);
      i += 1;
    }
  }
  
  @Override
  public void prepare(Callback prepareCallback, long positionUs)
  {
    // The callback and the pending list are filled before any child is prepared. If a child calls
    // onPrepared from inside its own prepare, that call already finds both.
    callback = prepareCallback;
    Collections.addAll(pendingPeriods, periods);
    MediaPeriod[] allPeriods = periods;
    int count = allPeriods.length;
    int i = 0;
    while (i < count)
    {
      // This object is passed as each child's callback, so every child's onPrepared and loading
      // request comes back here.
      allPeriods[i].prepare(this, positionUs);
      i += 1;
    }
  }
  
  @Override
  public void onPrepared(MediaPeriod preparedPeriod)
  {
    // An offset wrapper reports itself rather than its inner child, so the object removed matches
    // the entry in periods.
    pendingPeriods.remove(preparedPeriod);
    // Returns early until the last pending child has reported.
    if (!pendingPeriods.isEmpty()) {
      return;
    }
    MediaPeriod[] allPeriods = periods;
    int childCount = allPeriods.length;
    int trackGroupIndex = 0;
    int i = 0;
    // The first pass only counts groups so the merged array can be sized exactly.
    while (i < childCount)
    {
      trackGroupIndex += allPeriods[i].getTrackGroups().length;
      i += 1;
    }
    TrackGroup[] mergedTrackGroups = new TrackGroup[trackGroupIndex];
    allPeriods = periods;
    childCount = allPeriods.length;
    i = 0;
    trackGroupIndex = 0;
    // The second pass copies groups in child order. Example: children with 2 and 3 groups give 5
    // merged groups, where indices 0–1 come from child 0 and indices 2–4 from child 1.
    while (i < childCount)
    {
      TrackGroupArray childTrackGroups = allPeriods[i].getTrackGroups();
      int childTrackGroupCount = childTrackGroups.length;
      int groupIndex = 0;
      while (groupIndex < childTrackGroupCount)
      {
        mergedTrackGroups[trackGroupIndex] = childTrackGroups.get(groupIndex);
        groupIndex += 1;
        trackGroupIndex += 1;
      }
      i += 1;
    }
    trackGroups = new TrackGroupArray(mergedTrackGroups);
    // The outer callback is told only once, after every child is ready and trackGroups is set.
    Assertions.checkNotNull(callback).onPrepared(this);
  }
  
  @Override
  public TrackGroupArray getTrackGroups()
  {
    // Fails if called before every child has been prepared.
    return Assertions.checkNotNull(trackGroups);
  }
  
  @Override
  public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs)
  {
    // Map each stream and each selection to the index of the child period it belongs to.
    int[] streamChildIndices = new int[selections.length];
    int[] selectionChildIndices = new int[selections.length];
    for (int i = 0; i < selections.length; i++)
    {
      Integer streamChildIndex;
      if (streams[i] == null) {
        streamChildIndex = null;
      } else {
        // A stream this period did not hand out, or one already forgotten, is missing from the map
        // and gets INDEX_UNSET.
        streamChildIndex = streamPeriodIndices.get(streams[i]);
      }
      streamChildIndices[i] = streamChildIndex == null ? C.INDEX_UNSET : streamChildIndex.intValue();
      selectionChildIndices[i] = C.INDEX_UNSET;
      if (selections[i] != null)
      {
        TrackGroup trackGroup = selections[i].getTrackGroup();
        int periodIndex = 0;
        // A selection belongs to the first child whose track groups contain its group. If no child
        // contains it, the selection stays INDEX_UNSET and no child receives it.
        for (;;)
        {
          MediaPeriod[] allPeriods = periods;
          if (periodIndex >= allPeriods.length) {
            break;
          }
          if (allPeriods[periodIndex].getTrackGroups().indexOf(trackGroup) != C.INDEX_UNSET)
          {
            selectionChildIndices[i] = periodIndex;
            break;
          }
          periodIndex += 1;
        }
      }
    }
    // The map is rebuilt from scratch, so streams that are not handed out again below drop out of
    // it.
    streamPeriodIndices.clear();
    int streamCount = selections.length;
    SampleStream[] newStreams = new SampleStream[streamCount];
    SampleStream[] childStreams = new SampleStream[selections.length];
    ExoTrackSelection[] childSelections = new ExoTrackSelection[selections.length];
    ArrayList<MediaPeriod> enabledPeriodsList = new ArrayList<>(periods.length);
    // For each child, the scratch arrays keep only the slots that child owns and null the rest, so
    // a child sees other children's slots as empty. The two flag arrays are passed whole to every
    // child.
    int childIndex = 0;
    while (childIndex < periods.length)
    {
      int i = 0;
      while (i < selections.length)
      {
        childStreams[i] = streamChildIndices[i] == childIndex ? streams[i] : null;
        childSelections[i] = selectionChildIndices[i] == childIndex ? selections[i] : null;
        i += 1;
      }
      // The position child 0 returns becomes the shared position, and later children are called
      // with it. Example: a request at 4_000_000 that child 0 moves to 5_000_000 makes child 1
      // select at 5_000_000, and it must return exactly that value.
      long childPositionUs = periods[childIndex].selectTracks(childSelections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs);
      if (childIndex == 0) {
        positionUs = childPositionUs;
      } else if (childPositionUs != positionUs) {
        throw new IllegalStateException("Children enabled at different positions.");
      }
      boolean childEnabled = false;
      i = 0;
      while (i < selections.length)
      {
        // For each selection it owns, the child must have filled in a stream. That stream is
        // copied out and recorded against this child.
        if (selectionChildIndices[i] == childIndex)
        {
          SampleStream childStream = Assertions.checkNotNull(childStreams[i]);
          newStreams[i] = childStreams[i];
          streamPeriodIndices.put(childStream, Integer.valueOf(childIndex));
          childEnabled = true;
        }
        else if (streamChildIndices[i] == childIndex)
        {
          // If a slot held a stream from this child but its selection now belongs elsewhere or is
          // gone, the child must have released it by nulling the slot.
          Assertions.checkState(childStreams[i] == null);
        }
        i += 1;
      }
      if (childEnabled) {
        enabledPeriodsList.add(periods[childIndex]);
      }
      childIndex += 1;
    }
    // Writes the new streams back into the caller's array. Slots with no selection end up null.
    System.arraycopy(newStreams, 0, streams, 0, streamCount);
    enabledPeriods = enabledPeriodsList.toArray(new MediaPeriod[0]);
    // Loading, buffered-position and next-load queries from now on cover only the enabled
    // children.
    compositeLoader = loaderFactory.createCompositeSequenceableLoader(enabledPeriods);
    return positionUs;
  }
  
  @Override
  public long readDiscontinuity()
  {
    // Only one distinct discontinuity is accepted. The first child that reports one fixes the
    // value, and any later child reporting a different value throws. Example: with enabled
    // children A, B and C, where only B reports 2_000_000, A is sought to 2_000_000 when B is
    // read, C is sought when it is reached, and 2_000_000 is returned.
    MediaPeriod[] activePeriods = enabledPeriods;
    long discontinuityUs = C.TIME_UNSET;
    for (MediaPeriod activePeriod : activePeriods)
    {
      long childDiscontinuityUs = activePeriod.readDiscontinuity();
      if (childDiscontinuityUs != C.TIME_UNSET)
      {
        if (discontinuityUs == C.TIME_UNSET)
        {
          // Move the periods before this one to the discontinuity.
          for (MediaPeriod earlierPeriod : enabledPeriods)
          {
            if (earlierPeriod == activePeriod) {
              break;
            }
            // Children before the reporting one returned no discontinuity, so each is moved to the
            // new position and must land on it exactly.
            if (earlierPeriod.seekToUs(childDiscontinuityUs) != childDiscontinuityUs) {
              throw new IllegalStateException("Unexpected child seekToUs result.");
            }
          }
          discontinuityUs = childDiscontinuityUs;
        }
        else if (childDiscontinuityUs != discontinuityUs)
        {
          throw new IllegalStateException("Conflicting discontinuities.");
        }
      }
      else if ((discontinuityUs != C.TIME_UNSET) && (activePeriod.seekToUs(discontinuityUs) != discontinuityUs))
      {
        throw new IllegalStateException("Unexpected child seekToUs result.");
      }
    }
    return discontinuityUs;
  }
  
  @Override
  public long seekToUs(long positionUs)
  {
    // At least one child must be enabled by selectTracks, or indexing element 0 throws. The first
    // child may adjust the position, and every other child must land on the adjusted value
    // exactly.
    long seekPositionUs = enabledPeriods[0].seekToUs(positionUs);
    int i = 1;
    while (i < enabledPeriods.length)
    {
      if (enabledPeriods[i].seekToUs(seekPositionUs) != seekPositionUs) {
        throw new IllegalStateException("Unexpected child seekToUs result.");
      }
      i += 1;
    }
    return seekPositionUs;
  }
  
  /**
   * Wraps one child and shifts times by offsetUs. Positions going into the child subtract the
   * offset, and positions coming out add it. Example: with an offset of 2_000_000, a merged
   * request at 3_000_000 reaches the child as 1_000_000, and a child result of 1_000_000 is
   * reported as 3_000_000.
   */
  public static final class OffsetMediaPeriod
    implements MediaPeriod, MediaPeriod.Callback
  {
    /**
     * Set in prepare. It is whoever prepared this wrapper, normally the merging period.
     */
    public MediaPeriod.Callback callback;
    public final MediaPeriod mediaPeriod;
    public final long offsetUs;
    
    public OffsetMediaPeriod(MediaPeriod wrappedPeriod, long timeOffsetUs)
    {
      mediaPeriod = wrappedPeriod;
      offsetUs = timeOffsetUs;
    }
    
    @Override
    public long getBufferedPositionUs()
    {
      long childPositionUs = mediaPeriod.getBufferedPositionUs();
      long positionUs;
      // Long.MIN_VALUE passes through unshifted, so adding the offset never turns it into an
      // ordinary time.
      if (childPositionUs != Long.MIN_VALUE) {
        positionUs = childPositionUs + offsetUs;
      } else {
        positionUs = Long.MIN_VALUE;
      }
      return positionUs;
    }
    
    @Override
    public long getNextLoadPositionUs()
    {
      long childPositionUs = mediaPeriod.getNextLoadPositionUs();
      long positionUs;
      // Same pass-through of Long.MIN_VALUE as for the buffered position.
      if (childPositionUs != Long.MIN_VALUE) {
        positionUs = childPositionUs + offsetUs;
      } else {
        positionUs = Long.MIN_VALUE;
      }
      return positionUs;
    }
    
    @Override
    public void reevaluateBuffer(long positionUs)
    {
      mediaPeriod.reevaluateBuffer(positionUs - offsetUs);
    }
    
    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters)
    {
      return mediaPeriod.getAdjustedSeekPositionUs(positionUs - offsetUs, seekParameters) + offsetUs;
    }
    
    @Override
    public void onContinueLoadingRequested(MediaPeriod source)
    {
      // Reports this wrapper rather than the child, because the wrapper is the object the callback
      // knows.
      Assertions.checkNotNull(callback).onContinueLoadingRequested(this);
    }
    
    @Override
    public void maybeThrowPrepareError()
      throws IOException
    {
      mediaPeriod.maybeThrowPrepareError();
    }
    
    @Override
    public boolean continueLoading(long positionUs)
    {
      return mediaPeriod.continueLoading(positionUs - offsetUs);
    }
    
    @Override
    public boolean isLoading()
    {
      // Loading state has no time in it, so nothing is shifted.
      return mediaPeriod.isLoading();
    }
    
    @Override
    public void discardBuffer(long positionUs, boolean toKeyframe)
    {
      mediaPeriod.discardBuffer(positionUs - offsetUs, toKeyframe);
    }
    
    @Override
    public void prepare(MediaPeriod.Callback prepareCallback, long positionUs)
    {
      callback = prepareCallback;
      // Registers this wrapper as the child's callback, so the child's onPrepared and loading
      // requests reach the wrapper first.
      mediaPeriod.prepare(this, positionUs - offsetUs);
    }
    
    @Override
    public void onPrepared(MediaPeriod preparedPeriod)
    {
      // Passes this wrapper, not preparedPeriod, so the merging period can find and remove the
      // entry it holds in pendingPeriods.
      Assertions.checkNotNull(callback).onPrepared(this);
    }
    
    @Override
    public TrackGroupArray getTrackGroups()
    {
      // Track groups carry no times, so they are returned unchanged.
      return mediaPeriod.getTrackGroups();
    }
    
    @Override
    public long selectTracks(ExoTrackSelection[] selections, boolean[] mayRetainStreamFlags, SampleStream[] streams, boolean[] streamResetFlags, long positionUs)
    {
      // Unwrap the offset streams before handing them to the wrapped period.
      SampleStream[] childStreams = new SampleStream[streams.length];
      int i = 0;
      while (i < streams.length)
      {
        // The cast requires every non-null incoming stream to be an OffsetSampleStream, the kind
        // this method hands back.
        MergingMediaPeriod.OffsetSampleStream offsetStream = (MergingMediaPeriod.OffsetSampleStream)streams[i];
        SampleStream childStream = null;
        if (offsetStream != null) {
          childStream = offsetStream.getDelegate();
        }
        childStreams[i] = childStream;
        i += 1;
      }
      long childPositionUs = mediaPeriod.selectTracks(selections, mayRetainStreamFlags, childStreams, streamResetFlags, positionUs - offsetUs);
      i = 0;
      while (i < streams.length)
      {
        SampleStream childStream = childStreams[i];
        // A slot the child nulled is cleared. An existing wrapper is kept while it still wraps the
        // same child stream, so unchanged streams keep their identity, which the merging period's
        // identity map uses to find their owner. Any other stream gets a new wrapper.
        if (childStream == null)
        {
          streams[i] = null;
        }
        else if ((streams[i] == null) || (((MergingMediaPeriod.OffsetSampleStream)streams[i]).getDelegate() != childStream)) {
          streams[i] = new MergingMediaPeriod.OffsetSampleStream(childStream, offsetUs);
        }
        i += 1;
      }
      return childPositionUs + offsetUs;
    }
    
    @Override
    public long readDiscontinuity()
    {
      long childPositionUs = mediaPeriod.readDiscontinuity();
      long positionUs;
      // C.TIME_UNSET, meaning no discontinuity, passes through unshifted.
      if (childPositionUs != C.TIME_UNSET) {
        positionUs = childPositionUs + offsetUs;
      } else {
        positionUs = C.TIME_UNSET;
      }
      return positionUs;
    }
    
    @Override
    public long seekToUs(long positionUs)
    {
      // Example: with an offset of 2_000_000, seeking to 5_000_000 asks the child for 3_000_000,
      // and a child result of 3_000_000 returns 5_000_000.
      return mediaPeriod.seekToUs(positionUs - offsetUs) + offsetUs;
    }
    
    public static MediaPeriod unwrap(OffsetMediaPeriod offsetPeriod)
    {
      return offsetPeriod.mediaPeriod;
    }
  }
  
  /**
   * Wraps a child's sample stream. Skip targets are shifted into child time, and the times of
   * buffers read back are shifted into merged time.
   */
  public static final class OffsetSampleStream
    implements SampleStream
  {
    public final SampleStream delegate;
    public final long offsetUs;
    
    public OffsetSampleStream(SampleStream sampleStream, long timeOffsetUs)
    {
      delegate = sampleStream;
      offsetUs = timeOffsetUs;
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
    public int skipData(long positionUs)
    {
      // Example: with an offset of 1_000_000, skipping to 4_000_000 asks the child to skip to
      // 3_000_000.
      return delegate.skipData(positionUs - offsetUs);
    }
    
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags)
    {
      int readResult = delegate.readData(formatHolder, buffer, readFlags);
      // -4 means a buffer was read; shift its time by the offset.
      if (readResult == C.RESULT_BUFFER_READ) {
        // The shifted time is clamped at zero. Example: an offset of -500_000 and a child time of
        // 200_000 give max(0, -300_000) = 0. Format reads and other results pass through
        // unchanged.
        buffer.timeUs = Math.max(0L, buffer.timeUs + offsetUs);
      }
      return readResult;
    }
  }
}
