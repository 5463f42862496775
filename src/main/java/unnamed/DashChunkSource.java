package unnamed;

import com.google.android.exoplayer2.Format;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * A {@link yb1} for DASH streams.
 */
public class DashChunkSource implements yb1 {

    /**
     * Builds a DashChunkSource per call, each with its own data source.
     */
    public static final class Factory implements yb1.a_2 {

        public final mb1.a_2 baseFactory;
        public final fj1.a_2 dataSourceFactory;
        public final int maxSegmentsPerLoad;

        /**
         * @param dataSourceFactory A {@link fj1.a_2} to create {@link fj1}
         *     instances for loading chunks.
         */
        public Factory(fj1.a_2 dataSourceFactory) {
            // One segment per load: with 1, newSegmentChunk never merges segment URIs.
            this(dataSourceFactory, 1);
        }

        /**
         * @param dataSourceFactory A {@link fj1.a_2} to create {@link fj1}
         *     instances for loading chunks.
         * @param maxSegmentsPerLoad The maximum number of segments to combine into a single request.
         */
        public Factory(fj1.a_2 dataSourceFactory, int maxSegmentsPerLoad) {
            this(kb1.a, dataSourceFactory, maxSegmentsPerLoad);
        }

        /**
         * @param chunkExtractorFactory A factory for the chunk extractors.
         * @param dataSourceFactory A {@link fj1.a_2} to create {@link fj1}
         *     instances for loading chunks.
         * @param maxSegmentsPerLoad The maximum number of segments to combine into a single request.
         */
        public Factory(
                mb1.a_2 chunkExtractorFactory,
                fj1.a_2 dataSourceFactory,
                int maxSegmentsPerLoad) {
            this.baseFactory = chunkExtractorFactory;
            this.dataSourceFactory = dataSourceFactory;
            this.maxSegmentsPerLoad = maxSegmentsPerLoad;

        }

        @Override
        public yb1 a(
                xj1 manifestLoaderErrorThrower,
                ic1 manifest,
                int periodIndex,
                int[] adaptationSetIndices,
                jg1 trackSelection,
                int trackType,
                long elapsedRealtimeOffsetMs,
                boolean enableEventMessageTrack,
                List<Format> closedCaptionFormats,
                gc1.c playerEmsgHandler,
                bk1 transferListener) {
            fj1 dataSource = dataSourceFactory.a();
            // The transfer listener is optional and is only attached when given.
            if (transferListener != null) {
                dataSource.n(transferListener);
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

    public final xj1 loaderErrorThrower;
    public final int[] adaptationSetIndices;
    public final int trackType;
    public final fj1 dataSource;
    public final long startTimeUs;
    public final int maxSegmentsPerLoad;
    public final gc1.c chunkEventListener;

    public final RepresentationHolder[] representationHolders;

    public jg1 trackSelection;
    public ic1 manifest;
    public int periodIndex;
    public IOException fetchError;

    public boolean lastSegmentReached;

    public DashChunkSource(
            mb1.a_2 baseFactory,
            xj1 loaderErrorThrower,
            ic1 manifest,
            int periodIndex,
            int[] adaptationSetIndices,
            jg1 trackSelection,
            int trackType,
            fj1 dataSource,
            long elapsedRealtimeOffsetMs,
            int maxSegmentsPerLoad,
            boolean enableEventMessageTrack,
            List<Format> closedCaptionFormats,
            gc1.c playerEmsgHandler) {
        this.loaderErrorThrower = loaderErrorThrower;
        this.manifest = manifest;
        this.adaptationSetIndices = adaptationSetIndices;
        this.trackSelection = trackSelection;
        this.trackType = trackType;
        this.dataSource = dataSource;
        this.periodIndex = periodIndex;
        // Holds the elapsedRealtimeOffsetMs argument despite its name.
        this.startTimeUs = elapsedRealtimeOffsetMs;
        this.maxSegmentsPerLoad = maxSegmentsPerLoad;
        this.chunkEventListener = playerEmsgHandler;

        long periodDurationUs = manifest.g(periodIndex);
        ArrayList<pc1> representations = getPeriodRepresentations();
        // One holder per selected track, in the track selection's order; segment numbering starts
        // unshifted.
        representationHolders = new RepresentationHolder[trackSelection.length()];
        for (int i = 0; i < representationHolders.length; i++) {
            pc1 representation = representations.get(trackSelection.o(i));
            mb1 extractorWrapper =
                    kb1.a.a(
                            trackType,
                            representation.a_5,
                            enableEventMessageTrack,
                            closedCaptionFormats,
                            playerEmsgHandler);
            representationHolders[i] =
                    new RepresentationHolder(
                            periodDurationUs, representation, extractorWrapper, /* segmentNumShift= */ 0,
                            representation.l());
        }
    }

    @Override
    public void a() throws IOException {
        // A stored error from a manifest update is surfaced here before the loader's own errors.
        if (fetchError != null) {
            throw fetchError;
        }
        loaderErrorThrower.a();
    }

    @Override
    public void b(jg1 trackSelection) {
        this.trackSelection = trackSelection;
    }

    @Override
    public void c(ic1 newManifest, int newPeriodIndex) {
        // manifest and periodIndex are set before the loop, so on k91 they stay updated, holders
        // before the failing one are already replaced, and the error is kept in fetchError rather
        // than thrown.
        try {
            this.manifest = newManifest;
            this.periodIndex = newPeriodIndex;
            long periodDurationUs = manifest.g(periodIndex);
            ArrayList<pc1> representations = getPeriodRepresentations();
            for (int i = 0; i < representationHolders.length; i++) {
                pc1 representation = representations.get(trackSelection.o(i));
                representationHolders[i] = representationHolders[i].withUpdatedRepresentation(periodDurationUs,
                        representation);
            }
        } catch (k91 e) {
            fetchError = e;
        }
    }

    @Override
    public boolean d(
            lb1 chunk, boolean cancelable, Exception e, long blacklistDurationMs) {
        // Only cancelable chunks are handled; otherwise the error passes through.
        if (!cancelable) {
            return false;
        }

        if (chunkEventListener != null && chunkEventListener.j(chunk)) {
            return true;
        }

        // A 404 on a media chunk past the last listed segment means the stream has ended, not that
        // the track failed. Example: first 10 with 5 segments gives last 14, so a 404 on segment
        // 15 sets lastSegmentReached.
        if (!manifest.a_5 && chunk instanceof tb1) {
            if (e instanceof sj1.f
                    && ((sj1.f) e).b == 404) {
                RepresentationHolder representationHolder =
                        representationHolders[trackSelection.r(chunk.a_7)];
                long sequenceNumber = representationHolder.getSegmentCount();
                // Segment counts of -1 and 0 give no usable last segment, so the end-of-stream
                // check is skipped.
                if (sequenceNumber != -1 && sequenceNumber != 0) {
                    if (((tb1) chunk).g()
                            > (representationHolder.getFirstAvailableSegmentNum() + sequenceNumber - 1)) {
                        // Signal end of stream.
                        lastSegmentReached = true;
                        return true;
                    }
                }
            }
        }

        // Blacklisting is only attempted when a duration is given; the sentinel value disables it.
        if (blacklistDurationMs != -9223372036854775807L) {
            return trackSelection.k(
                    trackSelection.r(chunk.a_7), blacklistDurationMs);
        }

        return false;
    }

    @Override
    public void e(
            long playbackPositionUs,
            long loadPositionUs,
            List<? extends tb1> queue,
            nb1 out) {
        // After a fatal error no further chunks are produced.
        if (fetchError != null) {
            return;
        }

        long bufferedDurationUs = loadPositionUs - playbackPositionUs;
        long timeToLiveEdgeUs =
                zt0.c(manifest.a)
                        + zt0.c(manifest.d(periodIndex).a_5)
                        + loadPositionUs;
        // The listener may take over this call; if it does, no chunk is chosen.
        if (chunkEventListener != null
                && chunkEventListener.h(timeToLiveEdgeUs)) {
            return;
        }

        long nowUnixTimeUs = zt0.c(ul1.T(startTimeUs));
        long unixTimeUs = getNowUnixTimeUs(nowUnixTimeUs);
        // Loading continues from the last queued chunk; with an empty queue it starts from
        // loadPositionUs.
        tb1 previous = queue.isEmpty() ? null : queue.get(queue.size() - 1);

        int trackCount = trackSelection.length();
        ub1[] chunkIterators = new ub1[trackCount];
        for (int i = 0; i < trackCount; i++) {
            RepresentationHolder representationHolder = representationHolders[i];
            // Tracks with no segment index yet, or behind the available window, get an empty
            // iterator.
            if (representationHolder.segmentIndex == null) {
                chunkIterators[i] = ub1.a;
            } else {
                long firstSegmentNum = representationHolder.getFirstSegmentNum(nowUnixTimeUs);
                long lastSegmentNum = representationHolder.getSegmentEndUs(nowUnixTimeUs);
                long segmentNum =
                        getSegmentNum(
                                representationHolder, previous, loadPositionUs, firstSegmentNum, lastSegmentNum);
                if (segmentNum < firstSegmentNum) {
                    chunkIterators[i] = ub1.a;
                } else {
                    chunkIterators[i] =
                            new DashSegmentChunk(
                                    representationHolder,
                                    segmentNum,
                                    lastSegmentNum,
                                    unixTimeUs);
                }
            }
        }

        long liveEdgeTimeUs = getLiveEdgeTimeUs(nowUnixTimeUs, playbackPositionUs);

        trackSelection.h(
                playbackPositionUs, bufferedDurationUs, liveEdgeTimeUs, queue, chunkIterators);

        RepresentationHolder representationHolder = representationHolders[trackSelection.q()];

        // Load a pending initialization or index chunk first.
        if (representationHolder.chunkExtractor != null) {
            pc1 selectedRepresentation = representationHolder.representation;
            oc1 pendingInitializationUri = null;
            oc1 pendingIndexUri = null;
            if (representationHolder.chunkExtractor.d() == null) {
                pendingInitializationUri = selectedRepresentation.n();
            }
            if (representationHolder.segmentIndex == null) {
                pendingIndexUri = selectedRepresentation.m();
            }
            if (pendingInitializationUri != null || pendingIndexUri != null) {
                // We have a pending initialization or index request to make.
                out.a =
                        newMediaChunk(
                                representationHolder,
                                dataSource,
                                trackSelection.m(),
                                trackSelection.l(),
                                trackSelection.e(),
                                pendingInitializationUri,
                                pendingIndexUri);
                return;
            }
        }

        // periodStartUs holds the period duration passed in by the constructor and c(); the
        // sentinel value means the period has no known end.
        long periodDurationUs = representationHolder.periodStartUs;
        boolean periodEnded = periodDurationUs != -9223372036854775807L;
        long segmentCount = representationHolder.getSegmentCount();

        // With no segments, the stream has ended only if the period has a known end; otherwise
        // wait for a manifest update.
        if (segmentCount == 0) {
            out.a_5 = periodEnded;
            return;
        }

        long firstSegmentNum = representationHolder.getFirstSegmentNum(nowUnixTimeUs);
        long lastSegmentNum = representationHolder.getSegmentEndUs(nowUnixTimeUs);

        long segmentNum =
                getSegmentNum(
                        representationHolder, previous, loadPositionUs, firstSegmentNum, lastSegmentNum);

        // The wanted segment has dropped out of the available window; this is stored as a fatal
        // error.
        if (segmentNum < firstSegmentNum) {
            fetchError = new k91();
            return;
        }

        // Once a 404 marked the end, the last listed segment is also treated as beyond the end.
        if (segmentNum > lastSegmentNum || (lastSegmentReached && segmentNum >= lastSegmentNum)) {
            // The segment is beyond the last available one.
            out.a_5 = periodEnded;
            return;
        }

        if (periodEnded && representationHolder.getSegmentStartTimeUs(segmentNum) >= periodDurationUs) {
            // The segment starts after the end of the period.
            out.a_5 = true;
            return;
        }

        // Limits the merge to segments still available. Example: maxSegmentsPerLoad 3, segmentNum
        // 19 and last 20 give 2.
        int maxSegmentCount =
                (int) Math.min(maxSegmentsPerLoad, lastSegmentNum - segmentNum + 1);

        if (periodDurationUs != -9223372036854775807L) {
            // Drops trailing segments that start at or after the period end, always keeping at
            // least one.
            while (maxSegmentCount > 1
                    && representationHolder.getSegmentStartTimeUs(segmentNum + maxSegmentCount - 1)
                    >= periodDurationUs) {
                maxSegmentCount--;
            }
        }

        // Only the first chunk of an empty queue carries a seek time; later chunks carry the
        // sentinel.
        long chunkEndUs = !queue.isEmpty() ? -9223372036854775807L : loadPositionUs;

        out.a =
                newSegmentChunk(
                        representationHolder,
                        dataSource,
                        trackType,
                        trackSelection.m(),
                        trackSelection.l(),
                        trackSelection.e(),
                        segmentNum,
                        maxSegmentCount,
                        chunkEndUs,
                        unixTimeUs);
    }

    @Override
    public boolean f(
            long playbackPositionUs, lb1 loadingChunk,
            List<? extends tb1> queue) {
        // After a fatal error, loading chunks are never cancelled.
        if (fetchError != null) {
            // We've already encountered a fatal error.
            return false;
        }
        return trackSelection.d(playbackPositionUs, loadingChunk, queue);
    }

    @Override
    public void g(lb1 chunk) {
        // When an initialization chunk completes and the track still lacks an index, one is built
        // from the extractor's seek map, if it has one.
        if (chunk instanceof sb1) {
            sb1 initializationChunk = (sb1) chunk;
            int trackIndex = trackSelection.r (initializationChunk.a_7);
            RepresentationHolder representationHolder =
                    representationHolders[trackIndex];
            if (representationHolder.segmentIndex == null) {
                b21 seekMap = representationHolder.chunkExtractor.c();
                if (seekMap != null) {
                    representationHolders[trackIndex] =
                            representationHolder.withSegmentIndex(
                                    new dc1(
                                            seekMap, ((pc1) representationHolder.representation).b));
                }
            }
        }
        // Every completed chunk is passed on, not just initialization chunks.
        if (chunkEventListener != null) {
            chunkEventListener.i(chunk);
        }
    }

    @Override
    public long h(long positionUs, ov0 seekParameters) {
        // Only the first holder that has an index decides the adjusted position; with none, the
        // position is returned unchanged.
        for (RepresentationHolder representationHolder : representationHolders) {
            if (representationHolder.segmentIndex != null) {
                long segmentNum = representationHolder.getSegmentNumAtTime(positionUs);
                long segmentStartTimeUs = representationHolder.getSegmentStartTimeUs(segmentNum);
                long segmentCount = representationHolder.getSegmentCount();
                // The next segment's start is offered only when the position lies inside a segment
                // and a next segment exists; a count of -1 means no end.
                long segmentEndTimeUs =
                        segmentStartTimeUs < positionUs
                                && (segmentCount == -1
                                || segmentNum < representationHolder.getFirstAvailableSegmentNum() + segmentCount - 1)
                                ? representationHolder.getSegmentStartTimeUs(segmentNum + 1)
                                : segmentStartTimeUs;
                return seekParameters.a(positionUs, segmentStartTimeUs, segmentEndTimeUs);
            }
        }
        return positionUs;
    }

    @Override
    public int i(long playbackPositionUs, List<? extends tb1> queue) {
        // The queue is kept whole after an error or when there is only one track to switch
        // between.
        return fetchError != null || trackSelection.length() < 2
                ? queue.size()
                : trackSelection.g(playbackPositionUs, queue);
    }

    public final long getLiveEdgeTimeUs(long nowUnixTimeUs, long playbackPositionUs) {
        // Returns the sentinel unless manifest.a_5 is set; otherwise the distance from playback to
        // the live edge, never negative.
        if (!manifest.a_5) {
            return -9223372036854775807L;
        }

        long lastSegmentNum =
                representationHolders[0].getSegmentEndUs(nowUnixTimeUs);
        long liveEdgeTimestampUs =
                representationHolders[0].getSegmentEndTimeUs(
                        lastSegmentNum);
        return Math.max(0, Math.min(getNowUnixTimeUs(nowUnixTimeUs), liveEdgeTimestampUs)
                - playbackPositionUs);
    }

    /**
     * The result is relative to the period start, not a Unix time, and is the sentinel when
     * manifest.a is unset.
     */
    public final long getNowUnixTimeUs(long nowUnixTimeUs) {
        if (manifest.a != -9223372036854775807L) {
            long periodStartUnixTimeUs =
                    zt0.c(manifest.a + manifest.d(periodIndex).a_5);
            return nowUnixTimeUs - periodStartUnixTimeUs;
        } else {
            return -9223372036854775807L;
        }
    }

    public final ArrayList<pc1> getPeriodRepresentations() {
        // Representations from the chosen adaptation sets are joined in the order of
        // adaptationSetIndices, so one index spans all sets.
        List<hc1> manifestAdaptationSets =
                manifest.d(periodIndex).a_6;
        ArrayList<pc1> representations = new ArrayList<>();
        for (int adaptationSetIndex : adaptationSetIndices) {
            List<pc1> adaptationSetRepresentations =
                    manifestAdaptationSets.get(adaptationSetIndex).a_5;
            representations.addAll(adaptationSetRepresentations);
        }
        return representations;
    }

    public final long getSegmentNum(
            RepresentationHolder representationHolder,
            tb1 previousChunk,
            long loadPositionUs,
            long firstAvailableSegmentNum,
            long lastAvailableSegmentNum) {
        // A queued chunk fixes the next segment number; otherwise it comes from the load position
        // and the available range.
        return previousChunk != null
                ? previousChunk.g()
                : ul1.r(
                representationHolder.getSegmentNumAtTime(loadPositionUs),
                firstAvailableSegmentNum,
                lastAvailableSegmentNum);
    }

    public lb1 newMediaChunk(
            RepresentationHolder representationHolder,
            fj1 manifestDataSource,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            oc1 initializationUri,
            oc1 indexUri) {

        pc1 representation = representationHolder.representation;
        oc1 requestUri;
        // If the initialization and index URIs can't be merged, only initialization loads now. The
        // index stays pending, so a later call requests it.
        if (initializationUri != null) {
            // Attempt to merge the initialization and index requests into one.
            requestUri = initializationUri.a(indexUri, representation.a_6);
            if (requestUri == null) {
                requestUri = initializationUri;
            }
        } else {
            requestUri = indexUri;
        }
        ij1 dataSpec = cc1.a(representation, requestUri, /* flags= */ 0);
        return new sb1(
                manifestDataSource,
                dataSpec,
                trackFormat,
                trackSelectionReason,
                trackSelectionData,
                representationHolder.chunkExtractor);
    }

    public lb1 newSegmentChunk(
            RepresentationHolder representationHolder,
            fj1 manifestDataSource,
            int trackType,
            Format trackFormat,
            int trackSelectionReason,
            Object trackSelectionData,
            long firstSegmentNum,
            int maxSegmentCount,
            long seekTimeUs,
            long unixTimeUs) {
        pc1 representation = representationHolder.representation;
        long startTimeUs = representationHolder.getSegmentStartTimeUs(firstSegmentNum);
        oc1 segmentUri = representationHolder.getMediaSegment(firstSegmentNum);
        String baseUrl = representation.a_6;

        // Without an extractor a single segment is loaded, and maxSegmentCount is ignored.
        if (representationHolder.chunkExtractor == null) {
            long endTimeUs = representationHolder.getSegmentEndTimeUs(firstSegmentNum);

            ij1 dataSpec =
                    cc1.a(
                            representation,
                            segmentUri,
                            representationHolder.hasNextSegment(firstSegmentNum, unixTimeUs) ? 0
                                    : 8);
            return new vb1(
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
            // Merging stops at the first segment whose URI can't be joined, so segmentCount is
            // between 1 and maxSegmentCount.
            for (int i = 1; i < maxSegmentCount; i++) {
                long nextSegmentNum = firstSegmentNum + i;
                oc1 nextSegmentUri = representationHolder.getMediaSegment(nextSegmentNum);
                oc1 mergedSegmentUri = segmentUri.a(nextSegmentUri, baseUrl);
                if (mergedSegmentUri == null) {
                    // Merged uri not found, don't merge.
                    break;
                }
                segmentCount++;
                segmentUri = mergedSegmentUri;
            }
            long lastSegmentNum = firstSegmentNum + segmentCount - 1;
            long endTimeUs = representationHolder.getSegmentEndTimeUs(lastSegmentNum);
            long periodDurationUs = representationHolder.periodStartUs;
            // Set only when the period end falls at or before this chunk's end; otherwise the
            // sentinel is passed.
            long presentationTimeOffsetUs =
                    periodDurationUs != -9223372036854775807L && periodDurationUs <= endTimeUs
                            ? periodDurationUs
                            : -9223372036854775807L;

            ij1 dataSpec =
                    cc1.a(
                            representation,
                            segmentUri,
                            representationHolder.hasNextSegment(lastSegmentNum, unixTimeUs) ? 0
                                    : 8);
            long sampleOffsetUs = -representation.b;
            return new qb1(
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
        // Only the extractors are released here; the data source is not touched.
        for (RepresentationHolder representationHolder : representationHolders) {
            mb1 chunkExtractor = representationHolder.chunkExtractor;
            if (chunkExtractor != null) {
                chunkExtractor.release();
            }
        }
    }

    /**
     * Segment numbers seen outside this class are index numbers plus segmentNumOffset; each getter
     * subtracts it before querying the index.
     */
    public static final class RepresentationHolder {

        public final long periodStartUs;
        public final pc1 representation;
        public final long segmentNumOffset;
        public final mb1 chunkExtractor;
        public final bc1 segmentIndex;

        public RepresentationHolder(
                long periodStartUs,
                pc1 representation,
                mb1 chunkExtractor,
                long segmentNumOffset,
                bc1 segmentIndex) {
            this.periodStartUs = periodStartUs;
            this.representation = representation;
            this.segmentNumOffset = segmentNumOffset;
            this.chunkExtractor = chunkExtractor;
            this.segmentIndex = segmentIndex;
        }

        public RepresentationHolder withUpdatedRepresentation(
                long newPeriodStartUs,
                pc1 newRepresentation)
                throws k91 {
            bc1 oldIndex = representation.l();
            bc1 newIndex = newRepresentation.l();
            // With no old index the holder keeps the old index (null); if oldIndex.a() is false
            // the new index replaces it without renumbering.
            if (oldIndex == null) {
                return new RepresentationHolder(
                        newPeriodStartUs, newRepresentation, chunkExtractor, segmentNumOffset, oldIndex);
            } else if (!oldIndex.a()) {
                return new RepresentationHolder(
                        newPeriodStartUs, newRepresentation, chunkExtractor, segmentNumOffset, newIndex);
            }

            long oldSegmentCount = oldIndex.d(newPeriodStartUs);
            if (oldSegmentCount == 0) {
                return new RepresentationHolder(
                        newPeriodStartUs, newRepresentation, chunkExtractor, segmentNumOffset, newIndex);
            }
            long oldFirstSegmentNum =
                    oldIndex.e();
            long oldStartUnixTimeUs =
                    oldIndex.c(oldFirstSegmentNum);
            long oldLastSegmentNum = oldFirstSegmentNum + oldSegmentCount - 1;
            long oldEndUnixTimeUs =
                    oldIndex.c(oldLastSegmentNum)
                            + oldIndex.f(oldLastSegmentNum, newPeriodStartUs);

            long newFirstSegmentNum =
                    newIndex.e();
            long newStartUnixTimeUs =
                    newIndex.c(newFirstSegmentNum);
            // Keeps numbering continuous across index updates. Example: old first 100 with 10
            // segments gives last 109; if the new index starts at 0 exactly where the old one
            // ended, the shift grows by 110, so new segment 0 is numbered 110.
            long newSegmentNumShift = segmentNumOffset;
            if (oldEndUnixTimeUs == newStartUnixTimeUs) {
                // The new index continues where the old one ended, with no overlap.
                newSegmentNumShift += oldLastSegmentNum + 1 - newFirstSegmentNum;
            } else if (oldEndUnixTimeUs < newStartUnixTimeUs) {
                // There's a gap between the old index and the new one.
                throw new k91();
            } else if (newStartUnixTimeUs < oldStartUnixTimeUs) {
                // The new index overlaps with the old one and starts earlier.
                newSegmentNumShift -=
                        newIndex.i(oldStartUnixTimeUs, newPeriodStartUs) - oldFirstSegmentNum;
            } else {
                // The new index overlaps with the old one and starts later.
                newSegmentNumShift +=
                        oldIndex.i(newStartUnixTimeUs, newPeriodStartUs) - newFirstSegmentNum;
            }

            return new RepresentationHolder(
                    newPeriodStartUs, newRepresentation, chunkExtractor, newSegmentNumShift, newIndex);
        }

        public RepresentationHolder withSegmentIndex(bc1 segmentIndex) {
            return new RepresentationHolder(
                    periodStartUs, representation, chunkExtractor, segmentNumOffset, segmentIndex);
        }

        public long getFirstSegmentNum(long unixTimeUs) {
            return segmentIndex.g(periodStartUs, unixTimeUs)
                    + segmentNumOffset;
        }

        /**
         * Returns the segment number of the first segment that is available.
         */
        public long getFirstAvailableSegmentNum() {
            return segmentIndex.e()
                    + segmentNumOffset;
        }

        /**
         * Returns a segment number, not a time: the last available one for the given time. Callers
         * use it as lastSegmentNum.
         */
        public long getSegmentEndUs(long unixTimeUs) {
            return getFirstSegmentNum(unixTimeUs)
                    + segmentIndex.b(periodStartUs, unixTimeUs)
                    - 1;
        }

        public long getSegmentCount() {
            return segmentIndex.d(periodStartUs);
        }

        public long getSegmentEndTimeUs(long segmentNum) {
            return getSegmentStartTimeUs(segmentNum)
                    + segmentIndex.f(
                    segmentNum - segmentNumOffset, periodStartUs);
        }

        public long getSegmentNumAtTime(long positionUs) {
            return segmentIndex.i(
                    positionUs, periodStartUs) + segmentNumOffset;
        }

        public long getSegmentStartTimeUs(long segmentNum) {
            return segmentIndex.c(
                    segmentNum - segmentNumOffset);
        }

        public oc1 getMediaSegment(long segmentNum) {
            return segmentIndex.j(
                    segmentNum - segmentNumOffset);
        }

        /**
         * Callers pass a Unix time, not a load position. The result is true when segmentIndex.a()
         * is true or the time is the sentinel; otherwise it is true when the segment has ended by
         * then.
         */
        public boolean hasNextSegment(long segmentNum, long loadPositionUs) {

            return segmentIndex.a() ? true : loadPositionUs == -9223372036854775807L?
                    true:getSegmentEndTimeUs(segmentNum) <= loadPositionUs;
        }
    }

    /**
     * Iterates over the segments of a representation.
     */
    public static final class DashSegmentChunk extends ib1 {

        public final RepresentationHolder holder;
        public final long nowUnixTimeUs;

        public DashSegmentChunk(
                RepresentationHolder representationHolder,
                long firstSegmentNum,
                long lastSegmentNum,
                long nowUnixTimeUs) {
            super(firstSegmentNum, lastSegmentNum);
            this.holder = representationHolder;
            this.nowUnixTimeUs = nowUnixTimeUs;

        }

        @Override
        public long a() {
            d();
            return holder.getSegmentStartTimeUs(e());
        }

        @Override
        public long c() {
            d();
            return holder.getSegmentEndTimeUs(e());
        }

    }
}
