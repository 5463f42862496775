/*
 * Picks the next chunk to load for one track type within one DASH period. While the selected
 * representation lacks sample formats or a segment index, it returns an initialization/index
 * chunk; otherwise it returns one media segment, or several consecutive segments merged into one
 * request. Each RepresentationHolder maps this source's segment numbers onto one representation's
 * index, and updateManifest swaps holders when a live manifest refreshes so numbering stays
 * continuous. getNextChunk, onChunkLoadError and onChunkLoadCompleted share the holders,
 * fetchError and lastSegmentReached; once fetchError is set, getNextChunk yields nothing and
 * maybeThrowError rethrows it.
 */
package unnamed;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.extractor.ChunkIndex;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.chunk.BaseMediaChunkIterator;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkHolder;
import com.google.android.exoplayer2.source.chunk.ContainerMediaChunk;
import com.google.android.exoplayer2.source.chunk.InitializationChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.source.chunk.SingleSampleMediaChunk;
import com.google.android.exoplayer2.source.dash.DashSegmentIndex;
import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.DashWrappingSegmentIndex;
import com.google.android.exoplayer2.source.dash.PlayerEmsgHandler;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link com.google.android.exoplayer2.source.dash.DashChunkSource} for DASH streams.
 */
public class DashChunkSource implements com.google.android.exoplayer2.source.dash.DashChunkSource {

    /**
     * baseFactory builds one chunk extractor per representation, and maxSegmentsPerLoad caps how
     * many adjacent segments newSegmentChunk may merge into one request.
     */
    public static final class Factory implements com.google.android.exoplayer2.source.dash.DashChunkSource.Factory {

        public final ChunkExtractor.Factory baseFactory;
        public final DataSource.Factory dataSourceFactory;
        public final int maxSegmentsPerLoad;

        /**
         * @param dataSourceFactory A {@link DataSource.Factory} to create {@link DataSource}
         *     instances for loading chunks.
         */
        public Factory(DataSource.Factory dataSourceFactory) {
            // A limit of 1 means every media chunk covers exactly one segment.
            this(dataSourceFactory, 1);
        }

        /**
         * @param dataSourceFactory A {@link DataSource.Factory} to create {@link DataSource}
         *     instances for loading chunks.
         * @param maxSegmentsPerLoad The maximum number of segments to combine into a single request.
         */
        public Factory(DataSource.Factory dataSourceFactory, int maxSegmentsPerLoad) {
            // BundledChunkExtractor.FACTORY supplies the extractors when no other factory is
            // given.
            this(BundledChunkExtractor.FACTORY, dataSourceFactory, maxSegmentsPerLoad);
        }

        /**
         * @param chunkExtractorFactory A factory for the chunk extractors.
         * @param dataSourceFactory A {@link DataSource.Factory} to create {@link DataSource}
         *     instances for loading chunks.
         * @param maxSegmentsPerLoad The maximum number of segments to combine into a single request.
         */
        public Factory(
                ChunkExtractor.Factory chunkExtractorFactory,
                DataSource.Factory dataSourceFactory,
                int maxSegmentsPerLoad) {
            this.baseFactory = chunkExtractorFactory;
            this.dataSourceFactory = dataSourceFactory;
            this.maxSegmentsPerLoad = maxSegmentsPerLoad;

        }

        /**
         * Each chunk source gets its own DataSource; the transfer listener is attached only when
         * non-null, and every other argument is passed straight to the constructor.
         */
        @Override
        public com.google.android.exoplayer2.source.dash.DashChunkSource createDashChunkSource(
                LoaderErrorThrower manifestLoaderErrorThrower,
                DashManifest manifest,
                int periodIndex,
                int[] adaptationSetIndices,
                ExoTrackSelection trackSelection,
                int trackType,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler,
                TransferListener transferListener) {
            DataSource dataSource = dataSourceFactory.createDataSource();
            if (transferListener != null) {
                dataSource.addTransferListener(transferListener);
            }
            return new DashChunkSource(
                    baseFactory,
                    manifestLoaderErrorThrower,
                    manifest,
                    periodIndex,
                    adaptationSetIndices,
                    trackSelection,
                    trackType,
                    dataSource,
                    elapsedRealtimeOffsetMs,
                    maxSegmentsPerLoad,
                    enableEventMessageTrack,
                    closedCaptionFormats,
                    playerEmsgHandler);
        }
    }

    public final LoaderErrorThrower loaderErrorThrower;
    public final int[] adaptationSetIndices;
    public final int trackType;
    public final DataSource dataSource;
    public final long elapsedRealtimeOffsetMs;
    public final int maxSegmentsPerLoad;
    public final PlayerEmsgHandler.PlayerTrackEmsgHandler playerTrackEmsgHandler;

    /**
     * Entry i belongs to entry i of the track selection given at construction; the array length is
     * fixed even if updateTrackSelection later installs another selection.
     */
    public final RepresentationHolder[] representationHolders;

    /**
     * trackSelection is replaced by updateTrackSelection, and manifest and periodIndex are
     * replaced by updateManifest.
     */
    public ExoTrackSelection trackSelection;
    public DashManifest manifest;
    public int periodIndex;
    /**
     * Set when the load position falls behind the live window, either here in getNextChunk or
     * through updateManifest; nothing in this class clears it, so it stops chunk production for
     * good.
     */
    public IOException fetchError;

    /**
     * Set by onChunkLoadError after a 404 on the final segment of a static manifest; from then on
     * getNextChunk treats the last available segment itself as end of stream.
     */
    public boolean lastSegmentReached;

    public DashChunkSource(
            ChunkExtractor.Factory baseFactory,
            LoaderErrorThrower loaderErrorThrower,
            DashManifest manifest,
            int periodIndex,
            int[] adaptationSetIndices,
            ExoTrackSelection trackSelection,
            int trackType,
            DataSource dataSource,
            long elapsedRealtimeOffsetMs,
            int maxSegmentsPerLoad,
            boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats,
            PlayerEmsgHandler.PlayerTrackEmsgHandler playerEmsgHandler) {
        this.loaderErrorThrower = loaderErrorThrower;
        this.manifest = manifest;
        this.adaptationSetIndices = adaptationSetIndices;
        this.trackSelection = trackSelection;
        this.trackType = trackType;
        this.dataSource = dataSource;
        this.periodIndex = periodIndex;
        this.elapsedRealtimeOffsetMs = elapsedRealtimeOffsetMs;
        this.maxSegmentsPerLoad = maxSegmentsPerLoad;
        this.playerTrackEmsgHandler = playerEmsgHandler;

        // Each holder starts with offset 0 and the representation's own index, which may be null
        // until an index chunk has loaded.
        long periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
        ArrayList<Representation> representations = getPeriodRepresentations();
        representationHolders = new RepresentationHolder[trackSelection.length()];
        for (int i = 0; i < representationHolders.length; i++) {
            // getIndexInTrackGroup indexes the list built by getPeriodRepresentations, which
            // concatenates the adaptation sets in adaptationSetIndices order.
            Representation representation = representations.get(trackSelection.getIndexInTrackGroup(i));
            ChunkExtractor extractorWrapper =
                    baseFactory.createProgressiveMediaExtractor(
                            trackType,
                            representation.format,
                            enableEventMessageTrack,
                            closedCaptionFormats,
                            playerEmsgHandler);
            representationHolders[i] =
                    new RepresentationHolder(
                            periodDurationUs, representation, extractorWrapper, /* segmentNumShift= */ 0,
                            representation.getIndex());
        }
    }

    @Override
    public void maybeThrowError() throws IOException {
        // This source's own error is reported before any error from the manifest loader.
        if (fetchError != null) {
            throw fetchError;
        }
        loaderErrorThrower.maybeThrowError();
    }

    @Override
    public void updateTrackSelection(ExoTrackSelection trackSelection) {
        this.trackSelection = trackSelection;
    }

    @Override
    public void updateManifest(DashManifest newManifest, int newPeriodIndex) {
        // manifest and periodIndex are set before the loop, so on BehindLiveWindowException they stay updated, holders
        // before the failing one are already replaced, and the error is kept in fetchError rather
        // than thrown.
        try {
            this.manifest = newManifest;
            this.periodIndex = newPeriodIndex;
            long periodDurationUs = manifest.getPeriodDurationUs(periodIndex);
            ArrayList<Representation> representations = getPeriodRepresentations();
            // Holder i is paired with the representation that the current track selection puts at
            // entry i, so holders follow the refreshed manifest in place.
            for (int i = 0; i < representationHolders.length; i++) {
                Representation representation = representations.get(trackSelection.getIndexInTrackGroup(i));
                // withUpdatedRepresentation throws BehindLiveWindowException when the new index
                // starts after the old one ended.
                representationHolders[i] = representationHolders[i].withUpdatedRepresentation(periodDurationUs,
                        representation);
            }
        } catch (BehindLiveWindowException e) {
            fetchError = e;
        }
    }

    @Override
    public boolean onChunkLoadError(
            Chunk chunk, boolean cancelable, Exception e, long blacklistDurationMs) {
        // A load that cannot be cancelled is never handled here, so false is returned at once.
        if (!cancelable) {
            return false;
        }

        // The event-message handler gets first claim on the error; if it accepts it, nothing else
        // runs.
        if (playerTrackEmsgHandler != null && playerTrackEmsgHandler.onChunkLoadError(chunk)) {
            return true;
        }

        // Only media chunks of static manifests qualify. For example, with first segment 0 and
        // count 10 the last number is 9, so a 404 on segment 9 (next index 10 > 9) ends the
        // stream.
        if (!manifest.dynamic && chunk instanceof MediaChunk) {
            if (e instanceof HttpDataSource.InvalidResponseCodeException
                    && ((HttpDataSource.InvalidResponseCodeException) e).responseCode == 404) {
                RepresentationHolder representationHolder =
                        representationHolders[trackSelection.indexOf(chunk.trackFormat)];
                long segmentCount = representationHolder.getSegmentCount();
                // An unbounded or empty index has no computable last segment number, so the
                // end-of-stream check is skipped.
                if (segmentCount != DashSegmentIndex.INDEX_UNBOUNDED && segmentCount != 0) {
                    if (((MediaChunk) chunk).getNextChunkIndex()
                            > (representationHolder.getFirstSegmentNum() + segmentCount - 1)) {
                        // Signal end of stream.
                        lastSegmentReached = true;
                        return true;
                    }
                }
            }
        }

        // The format is excluded only when the caller gives a duration; the result then depends on
        // whether trackSelection.blacklist accepted it.
        if (blacklistDurationMs != C.TIME_UNSET) {
            return trackSelection.blacklist(
                    trackSelection.indexOf(chunk.trackFormat), blacklistDurationMs);
        }

        return false;
    }

    @Override
    public void getNextChunk(
            long playbackPositionUs,
            long loadPositionUs,
            List<? extends MediaChunk> queue,
            ChunkHolder out) {
        if (fetchError != null) {
            return;
        }

        // bufferedDurationUs is how far loading runs ahead of playback, and is passed to
        // updateSelectedTrack.
        long bufferedDurationUs = loadPositionUs - playbackPositionUs;
        // Absolute time of the load position in microseconds. For example, availability start 1000
        // ms, period start 500 ms and load position 2_000_000 µs give 1_000_000 + 500_000 +
        // 2_000_000 = 3_500_000.
        long presentationPositionUs =
                C.msToUs(manifest.availabilityStartTimeMs)
                        + C.msToUs(manifest.getPeriod(periodIndex).startMs)
                        + loadPositionUs;
        // If the handler wants a manifest refresh first, this call leaves out empty so the caller
        // asks again later.
        if (playerTrackEmsgHandler != null
                && playerTrackEmsgHandler.maybeRefreshManifestBeforeLoadingNextChunk(presentationPositionUs)) {
            return;
        }

        long nowUnixTimeUs = C.msToUs(Util.getNowUnixTimeMs(elapsedRealtimeOffsetMs));
        long nowPeriodTimeUs = getNowPeriodTimeUs(nowUnixTimeUs);
        // The last queued chunk decides where loading continues; with an empty queue,
        // getSegmentNum falls back to the load position.
        MediaChunk previous = queue.isEmpty() ? null : queue.get(queue.size() - 1);

        int trackCount = trackSelection.length();
        MediaChunkIterator[] chunkIterators = new MediaChunkIterator[trackCount];
        // One iterator per track lets updateSelectedTrack look at the upcoming segments of every
        // candidate. A track gets EMPTY when it has no index yet or when its next segment is below
        // the first available one.
        for (int i = 0; i < trackCount; i++) {
            RepresentationHolder representationHolder = representationHolders[i];
            if (representationHolder.segmentIndex == null) {
                chunkIterators[i] = MediaChunkIterator.EMPTY;
            } else {
                long firstSegmentNum = representationHolder.getFirstAvailableSegmentNum(nowUnixTimeUs);
                long lastSegmentNum = representationHolder.getLastAvailableSegmentNum(nowUnixTimeUs);
                long segmentNum =
                        getSegmentNum(
                                representationHolder, previous, loadPositionUs, firstSegmentNum, lastSegmentNum);
                if (segmentNum < firstSegmentNum) {
                    chunkIterators[i] = MediaChunkIterator.EMPTY;
                } else {
                    chunkIterators[i] =
                            new DashSegmentChunk(
                                    representationHolder,
                                    segmentNum,
                                    lastSegmentNum,
                                    nowPeriodTimeUs);
                }
            }
        }

        // The sentinel is returned for non-dynamic manifests; otherwise this is the
        // playback-to-live-edge distance.
        long liveEdgeTimeUs = getLiveEdgeTimeUs(nowUnixTimeUs, playbackPositionUs);

        trackSelection.updateSelectedTrack(
                playbackPositionUs, bufferedDurationUs, liveEdgeTimeUs, queue, chunkIterators);

        // The holder is read only after updateSelectedTrack, so everything below works on the
        // newly chosen format.
        RepresentationHolder representationHolder = representationHolders[trackSelection.getSelectedIndex()];

        // Load a pending initialization or index chunk first.
        if (representationHolder.chunkExtractor != null) {
            Representation selectedRepresentation = representationHolder.representation;
            RangedUri pendingInitializationUri = null;
            RangedUri pendingIndexUri = null;
            // A null getSampleFormats means the extractor has not yet seen initialization data for
            // this representation.
            if (representationHolder.chunkExtractor.getSampleFormats() == null) {
                pendingInitializationUri = selectedRepresentation.getInitializationUri();
            }
            if (representationHolder.segmentIndex == null) {
                pendingIndexUri = selectedRepresentation.getIndexUri();
            }
            if (pendingInitializationUri != null || pendingIndexUri != null) {
                // We have a pending initialization or index request to make.
                out.chunk =
                        newInitializationChunk(
                                representationHolder,
                                dataSource,
                                trackSelection.getSelectedFormat(),
                                trackSelection.getSelectionReason(),
                                trackSelection.getSelectionData(),
                                pendingInitializationUri,
                                pendingIndexUri);
                return;
            }
        }

        // periodDurationUs holds the period duration passed in by the constructor and updateManifest(); the
        // sentinel value means the period has no known end.
        long periodDurationUs = representationHolder.periodDurationUs;
        // A known period duration means the period has an end, so running out of segments can be
        // reported as end of stream instead of waiting for a manifest refresh.
        boolean periodEnded = periodDurationUs != C.TIME_UNSET;
        long segmentCount = representationHolder.getSegmentCount();

        // With zero segments nothing can load; in an open-ended period out stays empty so a later
        // refresh can add segments.
        if (segmentCount == 0) {
            out.endOfStream = periodEnded;
            return;
        }

        long firstSegmentNum = representationHolder.getFirstAvailableSegmentNum(nowUnixTimeUs);
        long lastSegmentNum = representationHolder.getLastAvailableSegmentNum(nowUnixTimeUs);

        long segmentNum =
                getSegmentNum(
                        representationHolder, previous, loadPositionUs, firstSegmentNum, lastSegmentNum);

        // The wanted segment has left the live window; after fetchError is stored, later calls
        // return early and maybeThrowError throws it.
        if (segmentNum < firstSegmentNum) {
            fetchError = new BehindLiveWindowException();
            return;
        }

        // After lastSegmentReached is set, the final segment that gave the 404 is not requested
        // again.
        if (segmentNum > lastSegmentNum || (lastSegmentReached && segmentNum >= lastSegmentNum)) {
            // The segment is beyond the last available one.
            out.endOfStream = periodEnded;
            return;
        }

        if (periodEnded && representationHolder.getSegmentStartTimeUs(segmentNum) >= periodDurationUs) {
            // The segment starts after the end of the period.
            out.endOfStream = true;
            return;
        }

        // For example, maxSegmentsPerLoad 5, segmentNum 8 and lastSegmentNum 10 give min(5, 3) = 3
        // segments.
        int maxSegmentCount =
                (int) Math.min(maxSegmentsPerLoad, lastSegmentNum - segmentNum + 1);

        if (periodDurationUs != C.TIME_UNSET) {
            // Trailing segments that start at or after the period end are dropped, keeping at
            // least one. For example, with a 10 s period and segments starting at 6, 8 and 10 s,
            // the count falls from 3 to 2.
            while (maxSegmentCount > 1
                    && representationHolder.getSegmentStartTimeUs(segmentNum + maxSegmentCount - 1)
                    >= periodDurationUs) {
                maxSegmentCount--;
            }
        }

        // Only the first chunk after an empty queue gets a seek time, so samples before
        // loadPositionUs can be skipped; later chunks continue from where the queue ends.
        long seekTimeUs = !queue.isEmpty() ? C.TIME_UNSET : loadPositionUs;

        out.chunk =
                newSegmentChunk(
                        representationHolder,
                        dataSource,
                        trackType,
                        trackSelection.getSelectedFormat(),
                        trackSelection.getSelectionReason(),
                        trackSelection.getSelectionData(),
                        segmentNum,
                        maxSegmentCount,
                        seekTimeUs,
                        nowPeriodTimeUs);
    }

    @Override
    public boolean shouldCancelLoad(
            long playbackPositionUs, Chunk loadingChunk,
            List<? extends MediaChunk> queue) {
        // Once fetchError is set no load is cancelled; otherwise the decision is left to the track
        // selection.
        if (fetchError != null) {
            // We've already encountered a fatal error.
            return false;
        }
        return trackSelection.shouldCancelChunkLoad(playbackPositionUs, loadingChunk, queue);
    }

    @Override
    public void onChunkLoadCompleted(Chunk chunk) {
        // After an initialization chunk loads for a representation with no index, the extractor's
        // ChunkIndex (if it parsed one) becomes the segment index. The new holder stops
        // getNextChunk from asking for the index again.
        if (chunk instanceof InitializationChunk) {
            InitializationChunk initializationChunk = (InitializationChunk) chunk;
            int trackIndex = trackSelection.indexOf(initializationChunk.trackFormat);
            RepresentationHolder representationHolder =
                    representationHolders[trackIndex];
            if (representationHolder.segmentIndex == null) {
                ChunkIndex seekMap = representationHolder.chunkExtractor.getChunkIndex();
                if (seekMap != null) {
                    representationHolders[trackIndex] =
                            representationHolder.withSegmentIndex(
                                    new DashWrappingSegmentIndex(
                                            seekMap, representationHolder.representation.presentationTimeOffsetUs));
                }
            }
        }
        // The event-message handler sees every completed chunk, including initialization chunks.
        if (playerTrackEmsgHandler != null) {
            playerTrackEmsgHandler.onChunkLoadCompleted(chunk);
        }
    }

    @Override
    public long getAdjustedSeekPositionUs(long positionUs, SeekParameters seekParameters) {
        // Only the first holder with an index is used. For example, with segments at 0, 4 and 8 s,
        // a seek to 5 s offers 4 s and 8 s to the seek parameters.
        for (RepresentationHolder representationHolder : representationHolders) {
            if (representationHolder.segmentIndex != null) {
                long segmentNum = representationHolder.getSegmentNumAtTime(positionUs);
                long segmentStartTimeUs = representationHolder.getSegmentStartTimeUs(segmentNum);
                long segmentCount = representationHolder.getSegmentCount();
                // The next segment's start is offered only when the position is inside a segment
                // that has a successor; at an exact segment start, or in the final segment, both
                // candidates are the segment start.
                long segmentEndTimeUs =
                        segmentStartTimeUs < positionUs
                                && (segmentCount == DashSegmentIndex.INDEX_UNBOUNDED
                                || segmentNum < representationHolder.getFirstSegmentNum() + segmentCount - 1)
                                ? representationHolder.getSegmentStartTimeUs(segmentNum + 1)
                                : segmentStartTimeUs;
                return seekParameters.resolveSeekPositionUs(positionUs, segmentStartTimeUs, segmentEndTimeUs);
            }
        }
        // When no holder has an index yet, the requested position is returned unchanged.
        return positionUs;
    }

    @Override
    public int getPreferredQueueSize(long playbackPositionUs, List<? extends MediaChunk> queue) {
        // After an error, or with fewer than two tracks to choose from, the queue is kept at its
        // current size.
        return fetchError != null || trackSelection.length() < 2
                ? queue.size()
                : trackSelection.evaluateQueueSize(playbackPositionUs, queue);
    }

    public final long getLiveEdgeTimeUs(long nowUnixTimeUs, long playbackPositionUs) {
        // Returns the sentinel unless manifest.dynamic is set; otherwise the distance from playback to
        // the live edge, never negative.
        if (!manifest.dynamic) {
            return C.TIME_UNSET;
        }

        // The live edge is read from the first holder only. For example, if the last segment ends
        // at 60 s, the period time now is 58 s and playback is at 50 s, the result is min(58, 60)
        // − 50 = 8 s.
        long lastSegmentNum =
                representationHolders[0].getLastAvailableSegmentNum(nowUnixTimeUs);
        long liveEdgeTimestampUs =
                representationHolders[0].getSegmentEndTimeUs(
                        lastSegmentNum);
        return Math.max(0, Math.min(getNowPeriodTimeUs(nowUnixTimeUs), liveEdgeTimestampUs)
                - playbackPositionUs);
    }

    /**
     * The result is relative to the period start, not a Unix time, and is the sentinel when
     * manifest.availabilityStartTimeMs is unset.
     */
    public final long getNowPeriodTimeUs(long nowUnixTimeUs) {
        // For example, availability start 1000 ms plus period start 500 ms is 1_500_000 µs; at now
        // = 4_000_000 µs the result is 2_500_000.
        if (manifest.availabilityStartTimeMs != C.TIME_UNSET) {
            long periodStartUnixTimeUs =
                    C.msToUs(manifest.availabilityStartTimeMs + manifest.getPeriod(periodIndex).startMs);
            return nowUnixTimeUs - periodStartUnixTimeUs;
        } else {
            return C.TIME_UNSET;
        }
    }

    /**
     * Builds the flat list that track-group indices point into; a different adaptationSetIndices
     * order would pair holders with the wrong representations.
     */
    public final ArrayList<Representation> getPeriodRepresentations() {
        List<AdaptationSet> manifestAdaptationSets =
                manifest.getPeriod(periodIndex).adaptationSets;
        ArrayList<Representation> representations = new ArrayList<>();
        for (int adaptationSetIndex : adaptationSetIndices) {
            List<Representation> adaptationSetRepresentations =
                    manifestAdaptationSets.get(adaptationSetIndex).representations;
            representations.addAll(adaptationSetRepresentations);
        }
        return representations;
    }

    public final long getSegmentNum(
            RepresentationHolder representationHolder,
            MediaChunk previousChunk,
            long loadPositionUs,
            long firstAvailableSegmentNum,
            long lastAvailableSegmentNum) {
        // The previous chunk's next index is returned unclamped, so callers compare it with the
        // first and last bounds themselves. A fresh start clamps instead: with segments 5..9
        // available and the position in segment 3, the result is 5.
        return previousChunk != null
                ? previousChunk.getNextChunkIndex()
                : Util.constrainValue(
                representationHolder.getSegmentNumAtTime(loadPositionUs),
                firstAvailableSegmentNum,
                lastAvailableSegmentNum);
    }

    /**
     * Builds one chunk for initialization data, index data, or both. When the initialization URI
     * is present and attemptMerge with the index URI succeeds, a single request covers both;
     * otherwise the initialization URI goes alone and the index is requested on a later call.
     */
    public Chunk newInitializationChunk(
            RepresentationHolder representationHolder,
            DataSource manifestDataSource,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            RangedUri initializationUri,
            RangedUri indexUri) {

        Representation representation = representationHolder.representation;
        RangedUri requestUri;
        if (initializationUri != null) {
            // Attempt to merge the initialization and index requests into one.
            requestUri = initializationUri.attemptMerge(indexUri, representation.baseUrl);
            if (requestUri == null) {
                requestUri = initializationUri;
            }
        } else {
            requestUri = indexUri;
        }
        DataSpec dataSpec = DashUtil.buildDataSpec(representation, requestUri, /* flags= */ 0);
        return new InitializationChunk(
                manifestDataSource,
                dataSpec,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                representationHolder.chunkExtractor);
    }

    /**
     * Without an extractor, exactly one segment becomes a SingleSampleMediaChunk and
     * maxSegmentCount is not used. With an extractor, consecutive segment URIs are merged up to
     * maxSegmentCount, stopping at the first merge that returns null, and the result is a
     * ContainerMediaChunk.
     */
    public Chunk newSegmentChunk(
            RepresentationHolder representationHolder,
            DataSource manifestDataSource,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long firstSegmentNum,
            int maxSegmentCount,
            long seekTimeUs,
            long nowPeriodTimeUs) {
        Representation representation = representationHolder.representation;
        long startTimeUs = representationHolder.getSegmentStartTimeUs(firstSegmentNum);
        RangedUri segmentUri = representationHolder.getMediaSegment(firstSegmentNum);
        String baseUrl = representation.baseUrl;

        if (representationHolder.chunkExtractor == null) {
            long endTimeUs = representationHolder.getSegmentEndTimeUs(firstSegmentNum);

            // The flag is set when the segment is not yet fully available at the current period
            // time, so the request may not run at full network speed.
            DataSpec dataSpec =
                    DashUtil.buildDataSpec(
                            representation,
                            segmentUri,
                            representationHolder.isSegmentAvailableAtFullNetworkSpeed(firstSegmentNum, nowPeriodTimeUs) ? 0
                                    : DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED);
            return new SingleSampleMediaChunk(
                    manifestDataSource,
                    dataSpec,
                    trackFormat,
                    trackSelectionReason,
                    trackSelectionData,
                    startTimeUs,
                    endTimeUs,
                    firstSegmentNum,
                    trackType,
                    trackFormat);
        } else {
            int segmentCount = 1;
            for (int i = 1; i < maxSegmentCount; i++) {
                long nextSegmentNum = firstSegmentNum + i;
                RangedUri nextSegmentUri = representationHolder.getMediaSegment(nextSegmentNum);
                RangedUri mergedSegmentUri = segmentUri.attemptMerge(nextSegmentUri, baseUrl);
                if (mergedSegmentUri == null) {
                    // Merged uri not found, don't merge.
                    break;
                }
                segmentCount++;
                segmentUri = mergedSegmentUri;
            }
            // For example, firstSegmentNum 8 with 3 merged segments gives lastSegmentNum 10; the
            // end time and the availability flag come from segment 10.
            long lastSegmentNum = firstSegmentNum + segmentCount - 1;
            long endTimeUs = representationHolder.getSegmentEndTimeUs(lastSegmentNum);
            long periodDurationUs = representationHolder.periodDurationUs;
            // Holds the period duration when the merged chunk reaches or passes the period end,
            // otherwise the sentinel. ContainerMediaChunk takes this argument as its clipped end
            // time, so samples past the period end are cut.
            long presentationTimeOffsetUs =
                    periodDurationUs != C.TIME_UNSET && periodDurationUs <= endTimeUs
                            ? periodDurationUs
                            : C.TIME_UNSET;

            DataSpec dataSpec =
                    DashUtil.buildDataSpec(
                            representation,
                            segmentUri,
                            representationHolder.isSegmentAvailableAtFullNetworkSpeed(lastSegmentNum, nowPeriodTimeUs) ? 0
                                    : DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED);
            // Subtracting the representation's presentation time offset shifts the sample
            // timestamps onto the period timeline.
            long sampleOffsetUs = -representation.presentationTimeOffsetUs;
            return new ContainerMediaChunk(
                    manifestDataSource,
                    dataSpec,
                    trackFormat,
                    trackSelectionReason,
                    trackSelectionData,
                    startTimeUs,
                    endTimeUs,
                    seekTimeUs,
                    presentationTimeOffsetUs,
                    firstSegmentNum,
                    segmentCount,
                    sampleOffsetUs,
                    representationHolder.chunkExtractor);
        }
    }

    @Override
    public void release() {
        // Each holder's extractor is released if it has one; holders without an extractor are
        // skipped.
        for (RepresentationHolder representationHolder : representationHolders) {
            ChunkExtractor chunkExtractor = representationHolder.chunkExtractor;
            if (chunkExtractor != null) {
                chunkExtractor.release();
            }
        }
    }

    /**
     * An immutable holder for one representation. Source segment numbers equal index numbers plus
     * segmentNumOffset, so every accessor below adds the offset to values it returns or subtracts
     * it from values it passes in. Updates return new holders.
     */
    public static final class RepresentationHolder {

        public final long periodDurationUs;
        public final Representation representation;
        public final long segmentNumOffset;
        public final ChunkExtractor chunkExtractor;
        public final DashSegmentIndex segmentIndex;

        public RepresentationHolder(
                long periodDurationUs,
                Representation representation,
                ChunkExtractor chunkExtractor,
                long segmentNumOffset,
                DashSegmentIndex segmentIndex) {
            this.periodDurationUs = periodDurationUs;
            this.representation = representation;
            this.segmentNumOffset = segmentNumOffset;
            this.chunkExtractor = chunkExtractor;
            this.segmentIndex = segmentIndex;
        }

        public RepresentationHolder withUpdatedRepresentation(
                long newPeriodDurationUs,
                Representation newRepresentation)
                throws BehindLiveWindowException {
            DashSegmentIndex oldIndex = representation.getIndex();
            DashSegmentIndex newIndex = newRepresentation.getIndex();
            // With no old index the holder keeps the old index (null); if oldIndex.isExplicit() is false
            // the new index replaces it without renumbering.
            if (oldIndex == null) {
                return new RepresentationHolder(
                        newPeriodDurationUs, newRepresentation, chunkExtractor, segmentNumOffset, oldIndex);
            } else if (!oldIndex.isExplicit()) {
                return new RepresentationHolder(
                        newPeriodDurationUs, newRepresentation, chunkExtractor, segmentNumOffset, newIndex);
            }

            // An old index with no segments leaves nothing to line up with, so the new index is
            // used with the existing offset.
            long oldSegmentCount = oldIndex.getSegmentCount(newPeriodDurationUs);
            if (oldSegmentCount == 0) {
                return new RepresentationHolder(
                        newPeriodDurationUs, newRepresentation, chunkExtractor, segmentNumOffset, newIndex);
            }
            long oldFirstSegmentNum =
                    oldIndex.getFirstSegmentNum();
            long oldStartUnixTimeUs =
                    oldIndex.getTimeUs(oldFirstSegmentNum);
            long oldLastSegmentNum = oldFirstSegmentNum + oldSegmentCount - 1;
            long oldEndUnixTimeUs =
                    oldIndex.getTimeUs(oldLastSegmentNum)
                            + oldIndex.getDurationUs(oldLastSegmentNum, newPeriodDurationUs);

            long newFirstSegmentNum =
                    newIndex.getFirstSegmentNum();
            long newStartUnixTimeUs =
                    newIndex.getTimeUs(newFirstSegmentNum);
            // Examples with old segments 10..19. If the new index's segment 0 starts exactly where
            // segment 19 ends, the shift grows by 19 + 1 − 0 = 20. If it instead starts at 6 s,
            // where old segment 13 begins, the shift grows by 13 − 0 = 13.
            long newSegmentNumShift = segmentNumOffset;
            if (oldEndUnixTimeUs == newStartUnixTimeUs) {
                // The new index continues where the old one ended, with no overlap.
                newSegmentNumShift += oldLastSegmentNum + 1 - newFirstSegmentNum;
            } else if (oldEndUnixTimeUs < newStartUnixTimeUs) {
                // There's a gap between the old index and the new one.
                throw new BehindLiveWindowException();
            } else if (newStartUnixTimeUs < oldStartUnixTimeUs) {
                // The new index overlaps with the old one and starts earlier.
                newSegmentNumShift -=
                        newIndex.getSegmentNum(oldStartUnixTimeUs, newPeriodDurationUs) - oldFirstSegmentNum;
            } else {
                // The new index overlaps with the old one and starts later.
                newSegmentNumShift +=
                        oldIndex.getSegmentNum(newStartUnixTimeUs, newPeriodDurationUs) - newFirstSegmentNum;
            }

            return new RepresentationHolder(
                    newPeriodDurationUs, newRepresentation, chunkExtractor, newSegmentNumShift, newIndex);
        }

        /**
         * Keeps the period duration, representation, extractor and offset; only the index changes.
         */
        public RepresentationHolder withSegmentIndex(DashSegmentIndex segmentIndex) {
            return new RepresentationHolder(
                    periodDurationUs, representation, chunkExtractor, segmentNumOffset, segmentIndex);
        }

        /**
         * Index numbering plus the offset gives this source's numbering.
         */
        public long getFirstAvailableSegmentNum(long unixTimeUs) {
            return segmentIndex.getFirstAvailableSegmentNum(periodDurationUs, unixTimeUs)
                    + segmentNumOffset;
        }

        /**
         * Returns the segment number of the first segment in the index.
         */
        public long getFirstSegmentNum() {
            return segmentIndex.getFirstSegmentNum()
                    + segmentNumOffset;
        }

        /**
         * For example, first available 5 and an available count of 3 give 7.
         */
        public long getLastAvailableSegmentNum(long unixTimeUs) {
            return getFirstAvailableSegmentNum(unixTimeUs)
                    + segmentIndex.getAvailableSegmentCount(periodDurationUs, unixTimeUs)
                    - 1;
        }

        /**
         * The count is not shifted by the offset and may be DashSegmentIndex.INDEX_UNBOUNDED.
         */
        public long getSegmentCount() {
            return segmentIndex.getSegmentCount(periodDurationUs);
        }

        /**
         * The offset is subtracted only for the duration lookup, because getSegmentStartTimeUs
         * subtracts it on its own.
         */
        public long getSegmentEndTimeUs(long segmentNum) {
            return getSegmentStartTimeUs(segmentNum)
                    + segmentIndex.getDurationUs(
                    segmentNum - segmentNumOffset, periodDurationUs);
        }

        /**
         * The index returns its own numbering, which is shifted into this source's numbering.
         */
        public long getSegmentNumAtTime(long positionUs) {
            return segmentIndex.getSegmentNum(
                    positionUs, periodDurationUs) + segmentNumOffset;
        }

        public long getSegmentStartTimeUs(long segmentNum) {
            return segmentIndex.getTimeUs(
                    segmentNum - segmentNumOffset);
        }

        public RangedUri getMediaSegment(long segmentNum) {
            return segmentIndex.getSegmentUrl(
                    segmentNum - segmentNumOffset);
        }

        /**
         * Callers pass the time since the period start, not a load position. The result is true when segmentIndex.isExplicit()
         * is true or the time is the sentinel; otherwise it is true when the segment has ended by
         * then.
         */
        public boolean isSegmentAvailableAtFullNetworkSpeed(long segmentNum, long nowPeriodTimeUs) {

            return segmentIndex.isExplicit() ? true : nowPeriodTimeUs == C.TIME_UNSET?
                    true:getSegmentEndTimeUs(segmentNum) <= nowPeriodTimeUs;
        }
    }

    /**
     * Iterates over the segments of a representation.
     */
    public static final class DashSegmentChunk extends BaseMediaChunkIterator {

        /**
         * Iterator positions use source numbering, so the holder's accessors can be called with
         * getCurrentIndex() as is.
         */
        public final RepresentationHolder holder;
        public final long nowPeriodTimeUs;

        public DashSegmentChunk(
                RepresentationHolder representationHolder,
                long firstSegmentNum,
                long lastSegmentNum,
                long nowPeriodTimeUs) {
            // The base class iterates the inclusive range firstSegmentNum..lastSegmentNum.
            super(firstSegmentNum, lastSegmentNum);
            this.holder = representationHolder;
            this.nowPeriodTimeUs = nowPeriodTimeUs;

        }

        @Override
        public long getChunkStartTimeUs() {
            // checkInBounds is the base-class guard against reading before next() or after the
            // range ends.
            checkInBounds();
            return holder.getSegmentStartTimeUs(getCurrentIndex());
        }

        @Override
        public long getChunkEndTimeUs() {
            checkInBounds();
            return holder.getSegmentEndTimeUs(getCurrentIndex());
        }

        @Override
        public DataSpec getDataSpec() {
            // Applies the same full-network-speed rule as newSegmentChunk, but always to a single
            // segment.
            checkInBounds();
            long segmentNum = getCurrentIndex();
            return DashUtil.buildDataSpec(holder.representation, holder.getMediaSegment(segmentNum),
                    holder.isSegmentAvailableAtFullNetworkSpeed(segmentNum, nowPeriodTimeUs) ? 0 : DataSpec.FLAG_MIGHT_NOT_USE_FULL_NETWORK_SPEED);
        }

    }
}
