/*
 * Robolectric tests of playback pieces built on ExoPlayer types: a DASH chunk source, a merging
 * media period, a growable byte buffer, a pooled handler message and a DRM duration reader. The
 * proxy helper builds java.lang.reflect proxies for the interfaces the tests need, and child uses
 * it to make fake MediaPeriods that record the selections and seeks they receive into a shared
 * list. dashSource builds a small in-memory DASH manifest with one text representation, and the
 * data sources come from DummyDataSource, so chunk requests are checked without a network.
 */
package com.dream.cricketprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.DefaultCompositeSequenceableLoaderFactory;
import com.google.android.exoplayer2.source.EmptySampleStream;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.SampleStream;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkExtractor;
import com.google.android.exoplayer2.source.chunk.ChunkHolder;
import com.google.android.exoplayer2.source.chunk.InitializationChunk;
import com.google.android.exoplayer2.source.chunk.MediaChunk;
import com.google.android.exoplayer2.source.dash.manifest.AdaptationSet;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.source.dash.manifest.Period;
import com.google.android.exoplayer2.source.dash.manifest.RangedUri;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.source.dash.manifest.SegmentBase;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.upstream.DummyDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.util.MimeTypes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import unnamed.DashChunkSource;
import unnamed.GrowableByteBuffer;
import unnamed.MergingMediaPeriod;
import unnamed.MessagePool;
import unnamed.PooledMessage;
import unnamed.RemainingDurations;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static RangedUri uri(String url) {
        // A URI covering the resource from offset 0, with C.LENGTH_UNSET leaving its length open.
        return new RangedUri(url, 0, C.LENGTH_UNSET);
    }

    /** A chunk source over one text track of two listed segments, made by factory. */
    private static DashChunkSource dashSource(DashChunkSource.Factory factory) {
        // The raw CC container type gives the single text track its format.
        Format format = new Format.Builder().setContainerMimeType(MimeTypes.APPLICATION_RAWCC).build();
        SegmentBase segments = new SegmentBase.SegmentList(uri("init"), 1, 0, 0, 2, null, 0,
                Arrays.asList(uri("s0"), uri("s1")), C.TIME_UNSET, C.TIME_UNSET);
        AdaptationSet set = new AdaptationSet(0, C.TRACK_TYPE_TEXT, Collections.singletonList(Representation.newInstance(
                0, format, "http://host/", segments)), Collections.emptyList(), Collections.emptyList(), Collections.emptyList());
        // A static manifest (dynamic is false) lasting 4000 ms, with one period holding the
        // adaptation set.
        DashManifest manifest = new DashManifest(C.TIME_UNSET, 4000, 0, false, C.TIME_UNSET, C.TIME_UNSET, C.TIME_UNSET,
                C.TIME_UNSET, null, null, null, null, Collections.singletonList(new Period("p", 0, Collections.singletonList(set))));
        // The source reads period 0, adaptation set 0 and the fixed selection of track 0.
        return (DashChunkSource) factory.createDashChunkSource(
                new LoaderErrorThrower.Dummy(), manifest, 0, new int[] {0}, new FixedTrackSelection(new TrackGroup(format), 0),
                C.TRACK_TYPE_TEXT, C.TIME_UNSET, false, Collections.emptyList(), null, null);
    }

    @Test
    public void dashChunkSourceLoadsInitThenSegmentsAndEndsOnA404PastTheLast() throws Exception {
        DashChunkSource source = dashSource(new DashChunkSource.Factory(DummyDataSource.FACTORY));
        ChunkHolder out = new ChunkHolder();
        List<MediaChunk> queue = new ArrayList<>();
        // While the extractor has no output yet, the first chunk requested is the init segment.
        source.getNextChunk(0, 0, queue, out);
        assertTrue(out.chunk instanceof InitializationChunk);
        assertEquals("http://host/init", out.chunk.dataSpec.uri.toString());
        source.representationHolders[0].chunkExtractor.init(null, C.TIME_UNSET, C.TIME_UNSET); // as the init load does
        for (int i = 0; i < 2; i++) {
            // out is cleared each round, so its chunk reflects only this request.
            out.clear();
            source.getNextChunk(0, 0, queue, out);
            // Each media chunk joins the queue, so the next request continues after it: s0, then
            // s1.
            queue.add((MediaChunk) out.chunk);
            assertEquals("http://host/s" + i, out.chunk.dataSpec.uri.toString());
        }
        // The last chunk is dropped from the queue and reported as a 404 failure, and the source
        // answers true, treating it as a missing last segment.
        MediaChunk last = queue.remove(1);
        assertTrue(source.onChunkLoadError(last, true, new HttpDataSource.InvalidResponseCodeException(404, null,
                Collections.emptyMap(), last.dataSpec), C.TIME_UNSET));
        out.clear();
        // With only s0 queued and the last segment marked missing, the next request yields no
        // chunk and signals end of stream.
        source.getNextChunk(0, 0, queue, out);
        assertNull(out.chunk);
        assertTrue(out.endOfStream);
    }

    @Test
    public void dashChunkSourceMakesItsExtractorsWithTheFactorysExtractorFactory() {
        // made captures the extractor that the custom factory built, so it can be compared by
        // identity with the one the source holds.
        ChunkExtractor[] made = {null};
        ChunkExtractor.Factory extractors = (type, format, emsg, captions, emsgOutput) ->
                made[0] = BundledChunkExtractor.FACTORY.createProgressiveMediaExtractor(type, format, emsg, captions, emsgOutput);
        DashChunkSource source = dashSource(new DashChunkSource.Factory(extractors, DummyDataSource.FACTORY, 1));
        assertNotNull(made[0]);
        assertSame(made[0], source.representationHolders[0].chunkExtractor);
    }

    private static MediaPeriod child(String name, TrackGroup group, List<String> calls) {
        // Only the MediaPeriod calls that the merging test makes get real answers. Other calls
        // return null, which a Java proxy turns into a NullPointerException for any primitive
        // return type.
        return proxy(MediaPeriod.class, (period, method, args) -> {
            switch (method.getName()) {
                case "prepare":
                    ((MediaPeriod.Callback) args[0]).onPrepared((MediaPeriod) period);
                    return null;
                case "getTrackGroups":
                    return new TrackGroupArray(group);
                case "selectTracks":
                    // A stream is created and the slot index recorded for each slot holding a
                    // selection; null slots are left untouched.
                    for (int i = 0; i < ((Object[]) args[0]).length; i++) {
                        if (((Object[]) args[0])[i] != null) {
                            ((SampleStream[]) args[2])[i] = new EmptySampleStream();
                            calls.add(name + " selects " + i);
                        }
                    }
                    // args[4] is the position passed in, returned unchanged as the position the
                    // selection settled at.
                    return args[4];
                case "seekToUs":
                    calls.add(name + " seeks " + args[0]);
                    return args[0];
                case "equals":
                    // Equality is by identity, so each proxy equals only itself.
                    return period == args[0];
                default:
                    return null;
            }
        });
    }

    @Test
    public void mergingMediaPeriodJoinsChildTracksAndForwardsSelectionAndSeeks() {
        TrackGroup audio = new TrackGroup(new Format.Builder().setId("a").build());
        TrackGroup video = new TrackGroup(new Format.Builder().setId("v").build());
        List<String> calls = new ArrayList<>();
        // Child a has time offset 0, and child v has offset 1000.
        MergingMediaPeriod merged = new MergingMediaPeriod(new DefaultCompositeSequenceableLoaderFactory(),
                new long[] {0, 1000}, child("a", audio, calls), child("v", video, calls));
        // The callback ignores all calls; each child calls back at once on prepare, so the merged
        // track groups exist right after this call.
        merged.prepare(proxy(MediaPeriod.Callback.class, (callback, method, args) -> null), 0);
        assertEquals(2, merged.getTrackGroups().length);
        // The merged groups keep the children's order: audio first, then video.
        assertEquals(video, merged.getTrackGroups().get(1));
        SampleStream[] streams = new SampleStream[2];
        // The selections are given crosswise: video in slot 0 and audio in slot 1.
        merged.selectTracks(new ExoTrackSelection[] {new FixedTrackSelection(video, 0), new FixedTrackSelection(audio, 0)},
                new boolean[2], streams, new boolean[2], 0);
        // Slot 0 comes from child v and arrives wrapped in OffsetSampleStream, while slot 1 is
        // child a's stream as the child made it.
        assertTrue(streams[0] instanceof MergingMediaPeriod.OffsetSampleStream);
        assertTrue(streams[1] instanceof EmptySampleStream);
        // Each child is sought to the merged position minus its offset: 5000 - 0 = 5000 for a, and
        // 5000 - 1000 = 4000 for v. The recorded calls show a handled before v in both steps.
        assertEquals(5000, merged.seekToUs(5000));
        assertEquals(Arrays.asList("a selects 1", "v selects 0", "a seeks 5000", "v seeks 4000"), calls);
    }

    @Test
    public void growableByteBufferGrowsToTheRequestedCapacityKeepingItsData() {
        // Starts with room for 4 bytes, then writes 3, leaving the position at 3.
        GrowableByteBuffer buffer = new GrowableByteBuffer(4);
        buffer.buffer.put(new byte[] {1, 2, 3});
        // Here the new capacity is 13: the 3 bytes written plus the 10 asked for. The written
        // bytes and the position carry over.
        buffer.ensureCapacity(10);
        assertEquals(13, buffer.buffer.capacity());
        assertEquals(3, buffer.buffer.position());
        assertEquals(2, buffer.buffer.get(1));
    }

    @Test
    public void pooledMessageIsSentAndRecycled() {
        List<Integer> received = new ArrayList<>();
        // The handler callback records each delivered message's what code on the main looper.
        Handler handler = new Handler(Looper.getMainLooper(), msg -> received.add(msg.what));
        // The pooled wrapper is bound to a message with what 7 aimed at that handler; the second
        // bind argument is null.
        PooledMessage message = new PooledMessage().bind(Message.obtain(handler, 7), null);
        message.sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(7), received);
        // After delivery, the wrapper has dropped its message and gone back to MessagePool's
        // static list, which is shared across tests.
        assertNull(message.message);
        assertTrue(MessagePool.messages.contains(message));
    }

    @Test
    public void remainingDurationsReadsLicenseAndPlaybackDurations() {
        // The key-status entries for the remaining license and playback durations, given as
        // strings.
        Map<String, String> status = Map.of("LicenseDurationRemaining", "600", "PlaybackDurationRemaining", "60");
        // The session proxy returns the status map from whichever method is called, which covers
        // its key-status query.
        Pair<Long, Long> durations = RemainingDurations.remainingDurations(proxy(DrmSession.class, (s, m, a) -> status));
        // The pair holds the license duration first (600) and the playback duration second (60).
        assertEquals(600L, (long) durations.first);
        assertEquals(60L, (long) durations.second);
    }
}
