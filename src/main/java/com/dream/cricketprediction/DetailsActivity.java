package com.dream.cricketprediction;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.balysv.materialripple.MaterialRippleLayout;
import com.dream.team.prediction.proapps.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSourceFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ActivityBootstrap;
import unnamed.AdManager;
import unnamed.ApiClient;
import unnamed.AppUtils;
import unnamed.CastChannelAdapter;
import unnamed.CastData;
import unnamed.CastItem;
import unnamed.Channel;
import unnamed.ChannelAdapter;
import unnamed.Comment;
import unnamed.CommentAdapter;
import unnamed.CommentApi;
import unnamed.CommentResponse;
import unnamed.ContentApi;
import unnamed.ContentDetails;
import unnamed.DownloadAdapter;
import unnamed.DownloadItem;
import unnamed.DownloadViewModel;
import unnamed.Episode;
import unnamed.EpisodeAdapter;
import unnamed.EpisodeInfo;
import unnamed.EpisodeListAdapter;
import unnamed.FavoriteApi;
import unnamed.FavoriteResponse;
import unnamed.Genre;
import com.dream.cricketprediction.database.continueWatching.ContinueWatchingModel;
import unnamed.HistoryViewModel;
import unnamed.ListItem;
import unnamed.LiveTvAdapter;
import unnamed.MessageDialog;
import unnamed.Person;
import unnamed.ProgramGuideItem;
import unnamed.RelatedAdapter;
import unnamed.RelatedItem;
import unnamed.ReportApi;
import unnamed.RetrofitClient;
import unnamed.Season;
import unnamed.ServerAdapter;
import unnamed.ServerGroup;
import unnamed.ServerSource;
import unnamed.SessionManager;
import unnamed.ShareUtils;
import unnamed.SubtitleTrack;
import unnamed.Suggestion;
import unnamed.TrackSelectionDialog;
import unnamed.TvApi;
import unnamed.TvChannel;
import unnamed.TvDetails;
import unnamed.VpnChecker;

@SuppressLint("StaticFieldLeak")
public class DetailsActivity extends AppCompatActivity implements SessionAvailabilityListener, ChannelAdapter.ChannelClickListener,
        EpisodeListAdapter.OnEpisodeClickListener, LiveTvAdapter.ItemClickListener {
    /**
     * Static view references are assigned by bindViews, which runs only when onCreate passes the
     * VPN check; being static, they are shared by every instance and point at the views of
     * whichever instance bound them last.
     */
    public static View playerLayout;
    public static WebView webView;
    public static FrameLayout youtubePlayerLayout;
    public static ImageView backButton;
    public static LinearLayout bottomLayout;
    public static ProgressBar progressBar;
    public static RelativeLayout playLayout;
    public static PlayerView playerView;
    public static SubtitleView subtitleView;
    /**
     * The one local ExoPlayer; initVideoPlayer builds a new one on every call, releasePlayer sets
     * it to null, and most callers check for null before touching it.
     */
    public static SimpleExoPlayer player;
    /**
     * True only after the player listener last saw the ready state with play-when-ready set; any
     * error, buffering, pause or idle state sets it false. loadWebPage and onPause read it to
     * decide whether to release or pause.
     */
    public static boolean isPlaying;
    public static ImageView serverIcon;
    public static LinearLayout bottomParent;
    public static RelativeLayout commentsLayout;
    /**
     * Server type of the current source, written by playUrl, setServerType, the trailer button and
     * the continue-watching intent; it is stored in each history record.
     */
    public static String serverType;
    public static ImageView fullScreenButton;
    public static RelativeLayout exoPlayerLayout;
    /**
     * Flipped only by toggleFullScreen, together with isLandscape; enterFullScreen and
     * exitFullScreen change the window without touching it.
     */
    public static boolean isFullScreen;
    public static ImageView subtitleButton;
    public static ImageView audioButton;
    public static final String TAG = DetailsActivity.class.getSimpleName();
    /**
     * Set by playUrl: false when a web-type source opens in the WebView, true when the ExoPlayer
     * path is taken.
     */
    public static boolean fitScreen = true;
    /**
     * Source built by initVideoPlayer for hls, rtmp and default types; the subtitle adapter merges
     * it with a subtitle track. The two youtube paths do not assign it, so it keeps the previous
     * value then.
     */
    public static MediaSource mediaSource = null;
    /**
     * Millisecond readings copied from the player by the one-second progress task and by the
     * listener's idle branch; saveWatchProgress turns them into a percentage. currentPosition is
     * also seeded from the continue-watching intent.
     */
    public static long currentPosition = 0L;
    public static long duration = 0L;
    /**
     * Height of playLayout read in onCreate, before any full-screen change, and restored by
     * toggleFullScreen and exitFullScreen.
     */
    public int defaultHeight;
    public AlertDialog subtitleDialog;
    public SharedPreferences prefs;
    public AudioManager audioManager;
    public Button subscribeButton;
    public EditText commentEdit;
    public ImageButton favoriteButton;
    public SeekBar volumeSeekBar;
    public Spinner seasonSpinner;
    public TextView nameText;
    public MediaRouteButton mediaRouteButton;
    public RecyclerView serverList;
    public SwipeRefreshLayout swipeLayout;
    public MaterialRippleLayout parentLayout;
    /**
     * Created by initAppOpen only when hasAppOpenAd is true and appOpenId is non-empty; every
     * showAd call checks that same pair first.
     */
    public AppOpenManager appOpenManager;
    public ShimmerFrameLayout shimmerView;
    public DefaultTrackSelector trackSelector;
    public PlayerControlView castControlView;
    public HistoryViewModel historyViewModel;
    public RelatedAdapter relatedAdapter;
    public DownloadViewModel downloadViewModel;
    public CastPlayer castPlayer;
    public Player.Listener castStateListener;
    public ChannelAdapter channelAdapter;
    public LiveTvAdapter relatedTvAdapter;
    public CastChannelAdapter castChannelAdapter;
    public ServerAdapter serverAdapter;
    public VpnChecker vpnChecker;
    public CommentAdapter commentAdapter;
    public SessionManager sessionManager;
    public Button watchNowButton;
    public ImageButton shareButton2;
    public Spinner seasonDownloadSpinner;
    public TextView directorText;
    public RecyclerView tvServerList;
    public Button downloadButton;
    public ImageButton reportButton;
    public LinearLayout seasonContainer;
    public TextView releaseDateText;
    public RecyclerView relatedList;
    public Button trailerButton;
    public LinearLayout subscribeLayout;
    public RelativeLayout contentDetailsLayout;
    public TextView detailsText;
    public RecyclerView commentList;
    public Button commentButton;
    public LinearLayout topBar;
    public RelativeLayout adView;
    public TextView genreText;
    public RecyclerView castList;
    public ImageView desBackButton;
    public LinearLayout downloadContainer;
    public RelativeLayout descriptionLayout;
    public TextView relatedTitleText;
    public RecyclerView programGuideList;
    public ImageView backButton2;
    public LinearLayout volumeLayout;
    public RelativeLayout seriesLayout;
    public TextView castText;
    public RecyclerView internalDownloadList;
    public ImageView posterImage;
    public LinearLayout tvLayout;
    public TextView tvTitleText;
    public RecyclerView externalDownloadList;
    /**
     * Starts from the "castSession" intent extra and then follows the cast callbacks; while true,
     * a picked source is queued on the cast device instead of played locally.
     */
    public boolean isCastSession;
    public ImageView thumbImage;
    public LinearLayout scheduleLayout;
    public TextView watchStatusText;
    public RecyclerView serverDialogList;
    /**
     * URL of the current pick; it feeds the cast media info, the history records and the
     * external-player intent, and the server adapters can overwrite it through onServerUrl.
     */
    public String streamUrl;
    public boolean isDarkTheme;
    public ImageView aspectRatioButton;
    public LinearLayout topLayout;
    public TextView timeText;
    public RecyclerView seasonDownloadList;
    public boolean isLandscape;
    public ImageView externalPlayerButton;
    public LinearLayout rewindLayout;
    public TextView programTypeText;
    /**
     * Set by playItem; while true, the back arrow and onBackPressed return to the details panel
     * instead of leaving, and the controller may show the server icon.
     */
    public boolean isServerPicked;
    public ImageView volumeButton;
    public LinearLayout forwardLayout;
    public TextView proGuideText;
    public String logoUrl;
    /**
     * Recomputed in onCreate, loadContent and onResume, each time with a new VpnChecker.
     */
    public boolean isVpnBlocked;
    public ImageView tvThumbImage;
    public LinearLayout seekbarLayout;
    public TextView watchLiveText;
    public String posterUrl;
    public boolean hasAppOpenAd;
    public ImageView shareButton;
    public LinearLayout internalDownloadLayout;
    public TextView liveText;
    public String movieTitle;
    public ImageView reportButton2;
    public LinearLayout externalDownloadLayout;
    public TextView genreTextTv;
    public String seriesTitle;
    public ImageView favoriteButton2;
    public LinearLayout seasonDownloadLayout;
    public TextView seriesTitleText;
    public String title;
    public String imageUrl;
    public String category;
    public String programType;
    public String userId;
    public String appOpenId;
    /**
     * Holds the URL of the last mp4 group for a movie, or the channel's main stream for a TV
     * channel.
     */
    public String serverUrl = "";
    public boolean isFavorite = false;
    /**
     * Its meaning depends on the mode: one entry per server group for a movie, one entry per
     * season carrying that season's episodes for a series, or the main "HD" stream followed by the
     * additional sources for a channel. setupSeasonList indexes it by spinner position, so for a
     * series its order must match the season spinner.
     */
    public final List<ListItem> serverItems = new ArrayList<>();
    /**
     * Related movies, related series or all channels, depending on the mode; onItemClick reloads
     * this screen with the tapped entry.
     */
    public final List<ListItem> relatedItems = new ArrayList<>();
    /**
     * Appended to by loadComments and cleared only by postComment before it reloads.
     */
    public final List<Comment> comments = new ArrayList<>();
    /**
     * Download links split by isInAppDownload in loadMovieDetails; showDownloadDialog hides the
     * section of whichever list is empty.
     */
    public final List<ListItem> internalDownloads = new ArrayList<>();
    public final List<ListItem> externalDownloads = new ArrayList<>();
    /**
     * Cast entries appended by both detail loaders and cleared by resetState; castChannelAdapter
     * shows this same list.
     */
    public final List<CastItem> castItems = new ArrayList<>();
    public String genres = "";
    public String directorNames = "";
    public String vType = "";
    public String contentId = "";
    /**
     * Set as the subtitle label of any server group that arrives with no subtitles.
     */
    public final String NULL_VALUE = "Null";
    /**
     * Tracks for the current source: seeded from the first server group at load, then replaced by
     * playItem or onEpisodeClick. The subtitle button is shown only while it is non-empty, and the
     * subtitle dialog's adapter reads this same list.
     */
    public final List<SubtitleTrack> subtitleList = new ArrayList<>();
    /**
     * From the "continue_watching_bool" extra; when true, onStart plays streamUrl directly at
     * resumePosition instead of loading details.
     */
    public boolean continueWatching = false;
    /**
     * Set only by loadContent's TV branch; it keeps the server icon hidden and lets the
     * external-player button skip leaving full screen.
     */
    public boolean isTvMode = false;
    /**
     * Server flag where "1" enables downloads; the controller listener also needs "1" before it
     * shows the server icon.
     */
    public String enableDownload = "";
    public String trailerUrl = "";
    public List<Channel> liveChannels = new ArrayList<>();
    public String lastServerType = "";
    /**
     * Next step of the aspect-ratio button, cycling 1, 2, 3 and back to 1.
     */
    public int aspectMode = 1;
    /**
     * Seek target in milliseconds applied after each prepare when above zero; only the
     * continue-watching intent sets it.
     */
    public long resumePosition = 0L;
    /**
     * Choices gathered by the report dialog's radio groups; they start empty and are not reset
     * between dialogs.
     */
    public String reportVideo = "";
    public String reportAudio = "";
    public String reportSubtitle = "";
    public String reportMessage = "";
    /**
     * Created with the no-argument constructor, so it runs on the thread that constructs the
     * activity, the main thread; it carries the one-second progress loop, removed in onDestroy and
     * on each new ready-and-playing state.
     */
    public Handler handler = new Handler();
    public CountDownTimer adCountdown;
    /**
     * Local player listener. Only errors and state changes carry logic here. The other callbacks
     * keep the interface's defaults.
     */
    public Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // An error marks the player as stopped and leaves the spinner showing; nothing retries
            // the source.
            isPlaying = false;
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            if (playWhenReady && playbackState == Player.STATE_READY) {
                isPlaying = true;
                progressBar.setVisibility(View.GONE);
                // In the ready-and-playing state this task starts and then reposts itself every
                // 1000 ms. Each run stores the player's readings in currentPosition and duration
                // and saves history. Every new entry into this state replaces the running task.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Live channels have no resumable progress, so the tick skips saving for
                        // them but still reposts itself.
                        if (!vType.equals("tv")) {
                            if (player != null) {
                                currentPosition = player.getCurrentPosition();
                                duration = player.getDuration();
                                saveWatchProgress();
                            }
                        }
                        handler.postDelayed(this, 1000L);
                    }
                }, 1000L);
            } else if (playbackState == Player.STATE_READY) {
                progressBar.setVisibility(View.GONE);
                isPlaying = false;
            } else if (playbackState == Player.STATE_BUFFERING) {
                isPlaying = false;
                progressBar.setVisibility(View.VISIBLE);
            } else if (playbackState == Player.STATE_ENDED) {
                // At the end the history row is inserted again with zero progress and zero
                // position for this content.
                ContinueWatchingModel item = new ContinueWatchingModel(contentId, title, imageUrl, 0.0F,
                        0L, streamUrl, vType, serverType);
                historyViewModel.insert(item);

            } else {
                // Idle or any other state: the last readings are kept in the fields but not saved
                // until the next tick.
                isPlaying = false;
                currentPosition = player.getCurrentPosition();
                duration = player.getDuration();

            }
        }
    };

    /**
     * Switches the TV controls to catch-up mode: seeking and the seek bar appear, the live label
     * hides and the watch-live link appears so the user can go back to the channel's live stream.
     */
    public void showCatchUpControls() {
        rewindLayout.setVisibility(View.VISIBLE);
        forwardLayout.setVisibility(View.VISIBLE);
        liveText.setVisibility(View.GONE);
        seekbarLayout.setVisibility(View.VISIBLE);
        watchLiveText.setVisibility(View.VISIBLE);
        liveText.setVisibility(View.GONE);
        watchStatusText.setText(getResources().getString(R.string.watching_catch_up_tv));

    }

    /**
     * Replaces the cast device's queue with a single autoplay item built from mediaInfo and starts
     * at index 0; the view argument is not read. Without a connected session or a remote media
     * client it only logs a warning and returns.
     */
    public void queueOnCastDevice(final Context context, View view, MediaInfo mediaInfo) {
        CastSession castSession = CastContext.getSharedInstance(context).getSessionManager().getCurrentCastSession();
        if (castSession == null || !castSession.isConnected()) {
            Log.w(TAG, "queueOnCastDevice(): not connected to a cast device");
            return;
        }
        RemoteMediaClient remoteMediaClient = castSession.getRemoteMediaClient();
        if (remoteMediaClient == null) {
            Log.w(TAG, "queueOnCastDevice(): null RemoteMediaClient");
            return;
        }
        MediaQueueItem[] items = new MediaQueueItem[1];
        MediaQueueItem mediaQueueItem = new MediaQueueItem.Builder(mediaInfo).setAutoplay(true).setPreloadTime(20).build();
        items[0] = mediaQueueItem;
        remoteMediaClient.queueLoad(items, 0, 0, null);
    }

    public void showSeriesLayout() {
        seriesLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Lists the tracks in a dialog kept in subtitleDialog, so the adapter's row click can cancel
     * it after starting the chosen track. The adapter keeps the passed list itself rather than a
     * copy, so later changes to subtitleList appear on the next bind.
     */
    public void showSubtitleDialog(Context context, List<SubtitleTrack> list) {
        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(DetailsActivity.this).inflate(R.layout.custom_dialog_subtitle, viewGroup, false);
        ImageView cancel = dialogView.findViewById(R.id.cancel);
        RecyclerView recyclerView = dialogView.findViewById(R.id.recyclerView);
        SubtitleAdapter recyclerViewAdapter = new SubtitleAdapter(context, list);
        recyclerView.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
        recyclerView.setAdapter(recyclerViewAdapter);
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActivity.this);
        builder.setView(dialogView);
        subtitleDialog = builder.create();
        subtitleDialog.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subtitleDialog.cancel();
            }
        });
    }

    /**
     * Updates, rather than inserts, the history row for this content from the last position and
     * duration readings. A zero reading gives zero progress, which also keeps percentage from
     * dividing by zero. Example: 1,800,000 ms of 5,400,000 ms gives 180,000,000 / 5,400,000 = 33
     * by integer division, stored as 33.0F. A NullPointerException, for example from a null
     * historyViewModel, is printed and ignored.
     */
    public final void saveWatchProgress() {
        if (!vType.equals("tv")) {
            try {
                long position = currentPosition;
                long length = duration;
                float progress = position != 0L && length != 0L ? percentage(position, length) : 0.0F;
                ContinueWatchingModel item = new ContinueWatchingModel(contentId, title, imageUrl, progress, position, streamUrl, vType, serverType);
                historyViewModel.update(item);
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Posts a comment. On success the list is rebuilt and the input cleared. An answer without a
     * body (a non-2xx code) shows the error; a request that fails reports nothing to the user.
     */
    public final void postComment(String contentId, String userId, String comment) {
        ApiClient.getClient().create(CommentApi.class).postComment(AppConfig.apiServerUrl, contentId, userId, comment)
                .enqueue(new Callback<CommentResponse>() {
                    @Override
                    public void onResponse(Call<CommentResponse> call, Response<CommentResponse> response) {
                        if (response.body() == null) {
                            new MessageDialog(DetailsActivity.this).showError(getString(R.string.error_toast));
                        } else if (response.body().getStatus().equals("success")) {
                            // loadComments appends to comments, so both the list and the views are
                            // cleared first to avoid showing every comment twice.
                            commentList.removeAllViews();
                            comments.clear();
                            loadComments();
                            commentEdit.setText("");
                            new MessageDialog(DetailsActivity.this).showSuccess(response.body().getMessage());
                        } else {
                            new MessageDialog(DetailsActivity.this).showError(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CommentResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Adds this content to the user's favorites. Only a 200 answer whose status is "success" sets
     * isFavorite and fills the heart, so the next tap removes it; any other status, another code
     * or a failed request shows an error and leaves the state as it was.
     */
    public final void addToFavorites() {

        ApiClient.getClient().create(FavoriteApi.class).addFavorite(AppConfig.apiServerUrl, userId, contentId)
                .enqueue(new Callback<FavoriteResponse>() {
                    @Override
                    public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {

                        // A 200 is treated as carrying a body; body() is read without a null
                        // check.
                        if (response.code() == 200) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                new MessageDialog(DetailsActivity.this).showSuccess(response.body().getMessage());
                                isFavorite = true;
                                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                            } else {
                                new MessageDialog(DetailsActivity.this).showError(response.body().getMessage());
                            }

                        } else {
                            new MessageDialog(DetailsActivity.this).showError(getString(R.string.error_toast));
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                        new MessageDialog(DetailsActivity.this).showError(getString(R.string.error_toast));
                    }
                });

    }

    /**
     * Every 300000 ms, which is 5 minutes, an interstitial is offered. The timer starts again only
     * after the ad flow has finished, so the interval counts from the end of each ad, and ends with
     * the screen. The 10 ms ticks do nothing.
     */
    public final void startAdCountdown() {
        // The countdown is created anew on every call and the field keeps only the newest timer,
        // which onDestroy cancels.
        adCountdown = new CountDownTimer(300000, 10L) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                AdManager.getInstance().showAdmobInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        // The ad flow can finish after the screen is gone; without this check a
                        // new timer would start for a destroyed activity.
                        if (!isDestroyed()) {
                            startAdCountdown();
                        }
                    }
                }, 0);

            }
        }.start();
    }

    /**
     * Whole percent of position in total, rounded down by integer division; total must not be
     * zero. Example: 45,000 of 60,000 gives 4,500,000 / 60,000 = 75.
     */
    public final long percentage(long position, long total) {
        return position * 100L / total;
    }

    /**
     * Empties the values and lists the loaders append to. serverItems, relatedItems and comments
     * are left alone; loadContent clears the first two in each branch.
     */
    public void resetState() {
        genres = "";
        directorNames = "";
        subtitleList.clear();
        internalDownloads.clear();
        externalDownloads.clear();
        liveChannels.clear();
        castItems.clear();
    }

    /**
     * Flips between full-screen landscape and the portrait layout, tracking the mode in
     * isFullScreen and isLandscape. Leaving full screen forces portrait, restores the height read
     * in onCreate, then sets the orientation back to unspecified so the device may rotate again.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void toggleFullScreen() {
        if (isFullScreen) {
            isLandscape = false;
            isFullScreen = false;
            swipeLayout.setVisibility(View.VISIBLE);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            if (fitScreen) {
                playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            } else {
                playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            isLandscape = true;
            isFullScreen = true;
            swipeLayout.setVisibility(View.GONE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Resolves a YouTube page URL on a background task and plays the stream stored under the given
     * itag key in the result. A null result ends silently; a missing itag (get returns null), a
     * null player or any other exception is printed and nothing plays. initVideoPlayer builds the
     * player before calling this, and prepare happens only here for that source.
     */
    @SuppressLint("StaticFieldLeak")
    public final void extractYoutubeUrl(String url, Context context, final int itag) {
        Log.e("Trailer", "onExtractUrl");
        new YouTubeExtractor(context) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta) {
                if (ytFiles != null) {
                    try {
                        Log.e("Trailer", "onPlayUrl");
                        String extractedUrl = ytFiles.get(itag).getUrl();
                        MediaSource source = createDefaultSource(Uri.parse(extractedUrl), context);
                        // The reset flags on prepare start the resolved stream from the beginning
                        // with fresh state; the seek just below then moves to a resume position if
                        // there is one.
                        player.prepare(source, true, false);
                        playerView.setPlayer(player);
                        player.setPlayWhenReady(true);
                        if (resumePosition > 0L) {
                            player.seekTo(resumePosition);
                            player.setPlayWhenReady(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.extract(url, true, true);
    }

    public boolean isCasting() {
        return isCastSession;
    }

    /**
     * Appends the server's comments for contentId and refreshes the list. It never clears, so any
     * caller that reloads must clear comments first, as postComment does. Non-200 answers and
     * failures are ignored.
     */
    public final void loadComments() {
        ApiClient.getClient().create(CommentApi.class).getComments(AppConfig.apiServerUrl, contentId)
                .enqueue(new Callback<List<Comment>>() {
                    @Override
                    public void onResponse(Call<List<Comment>> call, Response<List<Comment>> response) {
                        if (response.code() == 200) {
                            comments.addAll(response.body());
                            commentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Comment>> call, Throwable t) {

                    }
                });
    }

    /**
     * Sets isFavorite and the heart icon from the server's answer, so the favorite button's next
     * tap sends the right request, and shows the button only on a 200. A failure or another code
     * leaves the button as onCreate set it.
     */
    public final void checkFavorite() {
        ApiClient.getClient().create(FavoriteApi.class).checkFavorite(AppConfig.apiServerUrl, userId, contentId)
                .enqueue(new Callback<FavoriteResponse>() {
                    @Override
                    public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                        if (response.code() == 200) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                isFavorite = true;
                                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                            } else {
                                isFavorite = false;
                                favoriteButton.setImageResource(R.drawable.ic_favorite_border_white);
                            }
                            favoriteButton.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoriteResponse> call, Throwable t) {

                    }
                });
    }

    /**
     * Describes the current stream for a cast receiver, using title, imageUrl and streamUrl as
     * they stand from the latest load or pick; imageUrl is parsed, so it must not be null here.
     */
    public MediaInfo buildMediaInfo() {
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
        return new MediaInfo.Builder(streamUrl)
                // Set the media type as movie
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/x-unknown")
                .setMetadata(movieMetadata)
                .build();
    }

    /**
     * Fetches a movie's details and, on a 200, fills the views and the shared lists: genres and
     * directors become comma-joined text, the cast goes to castItems, each video group becomes a
     * server item with its subtitles, related movies go to relatedItems and download links are
     * split into the two download lists. It empties genres and directorNames itself before the
     * request. Other codes and failures only stop the refresh spinner, so the shimmer keeps
     * running.
     */
    public final void loadMovieDetails(String vType, String id) {
        shimmerView.setVisibility(View.VISIBLE);
        shimmerView.startShimmer();
        genres = "";
        directorNames = "";
        ApiClient.getClient().create(ContentApi.class).getDetails(AppConfig.apiServerUrl, vType, id).
                enqueue(new Callback<ContentDetails>() {
                    @Override
                    public void onResponse(Call<ContentDetails> call, Response<ContentDetails> response) {
                        if (response.code() == 200) {
                            shimmerView.stopShimmer();
                            shimmerView.setVisibility(View.GONE);
                            swipeLayout.setRefreshing(false);
                            ContentDetails contentDetails = response.body();
                            // checkSubscription may finish the activity or release the player, yet
                            // the rest of this callback still runs and fills the views.
                            checkSubscription(contentDetails.getIsPaid());
                            enableDownload = contentDetails.getEnableDownload();
                            trailerUrl = contentDetails.getTrailerUrl();
                            imageUrl = contentDetails.getThumbnailUrl();
                            // enableDownload holds the enable-download value, and "1" shows the
                            // download button.
                            if (enableDownload.equals("1")) {
                                downloadButton.setVisibility(View.VISIBLE);
                            } else {
                                downloadButton.setVisibility(View.GONE);
                            }
                            if (trailerUrl == null || trailerUrl.equalsIgnoreCase("")) {
                                trailerButton.setVisibility(View.GONE);
                            } else {
                                trailerButton.setVisibility(View.VISIBLE);
                            }

                            // The container stays visible if either a download or a trailer
                            // exists; with neither it hides, and with only a trailer its current
                            // visibility is kept.
                            if (enableDownload.equalsIgnoreCase("1")) {
                                downloadContainer.setVisibility(View.VISIBLE);
                            } else {
                                if (trailerUrl == null || trailerUrl.equalsIgnoreCase("")) {
                                    downloadContainer.setVisibility(View.GONE);
                                }
                            }
                            title = contentDetails.getTitle();
                            movieTitle = title;

                            nameText.setText(title);
                            releaseDateText.setText("Release On " + contentDetails.getReleaseDate());
                            detailsText.setText(contentDetails.getDescription());
                            Picasso.get()
                                    .load(contentDetails.getPosterUrl()).placeholder(R.drawable.album_art_placeholder_large)
                                    .into(posterImage);
                            Picasso.get()
                                    .load(contentDetails.getThumbnailUrl()).placeholder(R.drawable.poster_placeholder)
                                    .into(thumbImage);

                            // Joins with ", " except after the last name; for A, B and C this
                            // builds "A, B, C". The joined genres are shown in directorText.
                            for (int i = 0; i < response.body().getGenres().size(); i++) {
                                Genre genre = response.body().getGenres().get(i);
                                if (i == contentDetails.getGenres().size() - 1) {
                                    genres += genre.getName();
                                } else {
                                    genres += genre.getName() + ", ";
                                }
                            }

                            directorText.setText(genres);
                            //loading cast from list to pass to adapter
                            for (int i = 0; i < contentDetails.getCasts().size(); i++) {
                                CastData cast = contentDetails.getCasts().get(i);
                                CastItem castItem = new CastItem();
                                castItem.setId(cast.getId());
                                castItem.setName(cast.getName());
                                castItem.setUrl(cast.getUrl());
                                castItem.setImageUrl(cast.getImageUrl());
                                castItems.add(castItem);
                            }
                            castChannelAdapter.notifyDataSetChanged();
                            //director or producer
                            for (int i = 0; i < contentDetails.getDirectors().size(); i++) {
                                Person director = contentDetails.getDirectors().get(i);
                                if (i == contentDetails.getDirectors().size() - 1) {
                                    directorNames += director.getName();
                                } else if (i != contentDetails.getDirectors().size() - 1) {
                                    directorNames += director.getName();
                                    directorNames += ", ";
                                } else {
                                    directorNames += director.getName();
                                }
                            }
                            genreText.setText(directorNames);
                            genreTextTv.setText(directorNames);
                            List<ServerGroup> serverGroups = new ArrayList<>();
                            serverGroups.addAll(contentDetails.getVideos());
                            // Each video group becomes one server item in response order, which is
                            // the order the server dialog lists them.
                            for (int i = 0; i < serverGroups.size(); i++) {
                                ServerGroup serverGroup = serverGroups.get(i);
                                ListItem listItem = new ListItem();
                                listItem.setTitle(serverGroup.getLabel());
                                listItem.setStreamUrl(serverGroup.getStreamUrl());
                                listItem.setServerType(serverGroup.getServerType());
                                // If several groups are mp4, the last one's URL is the one kept in
                                // serverUrl.
                                if (serverGroup.getServerType().equals("mp4")) {
                                    serverUrl = serverGroup.getStreamUrl();
                                }
                                List<ServerSource> sourceItems = new ArrayList<>();
                                // Subtitles are read through contentDetails again by index i,
                                // which lines up with the copy in serverGroups since that list was
                                // filled from the same videos.
                                sourceItems.addAll(contentDetails.getVideos().get(i).getSubtitles());
                                if (sourceItems.size() != 0) {
                                    List<SubtitleTrack> list = new ArrayList<>();
                                    for (int x = 0; x < sourceItems.size(); x++) {
                                        ServerSource source = sourceItems.get(x);
                                        SubtitleTrack track = new SubtitleTrack();
                                        track.setLanguage(source.getLanguage());
                                        track.setUrl(source.getUrl());
                                        list.add(track);
                                    }
                                    // Only the first group's tracks seed subtitleList; playItem
                                    // later replaces it with the tracks of the group actually
                                    // picked.
                                    if (i == 0) {
                                        subtitleList.addAll(list);
                                    }
                                    listItem.setSubtitles(list);
                                } else {
                                    listItem.setSubtitleLabel(NULL_VALUE);
                                }
                                serverItems.add(listItem);
                            }
                            // serverAdapter exists only after the server dialog or the TV branch
                            // has created one, so on a first movie load it may be null.
                            if (serverAdapter != null) {
                                serverAdapter.notifyDataSetChanged();
                            }


                            for (int i = 0; i < contentDetails.getRelatedMovies().size(); i++) {
                                RelatedItem item = contentDetails.getRelatedMovies().get(i);

                                ListItem listItem = new ListItem();
                                listItem.setTitle(item.getTitle());
                                listItem.setImageUrl(item.getImageUrl());
                                listItem.setInfo(item.getInfo());
                                listItem.setVideoType("movie");
                                listItem.setId(item.getId());
                                listItem.setId(item.getId());

                                relatedItems.add(listItem);
                            }
                            if (relatedItems.size() == 0) {
                                relatedTitleText.setVisibility(View.GONE);
                            }
                            relatedAdapter.notifyDataSetChanged();

                            // Cleared here as well as in resetState, so a direct call without a
                            // reset does not duplicate download entries.
                            externalDownloads.clear();
                            internalDownloads.clear();
                            for (int i = 0; i < contentDetails.getDownloadLinks().size(); i++) {
                                DownloadItem item = contentDetails.getDownloadLinks().get(i);
                                ListItem listItem = new ListItem();
                                listItem.setTitle(item.getLabel());
                                listItem.setStreamUrl(item.getDownloadUrl());
                                listItem.setFileSize(item.getFileSize());
                                listItem.setResolution(item.getResolution());
                                listItem.setInAppDownload(item.isInAppDownload());
                                if (item.isInAppDownload()) {
                                    internalDownloads.add(listItem);
                                } else {
                                    externalDownloads.add(listItem);
                                }
                            }
                        } else {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContentDetails> call, Throwable t) {
                        swipeLayout.setRefreshing(false);
                    }
                });
    }


    /**
     * Loads series details. Unlike the movie loader, it leaves clearing genres and directorNames to
     * loadContent.
     */
    public final void loadSeriesDetails(String vType, String id) {
        Log.e(TAG, "getSeriesData: " + id + ", userId: " + userId);

        // Filled inside the callback: seasonList feeds the season spinner and seasonNames the
        // download spinner, both in the response's season order.
        List<String> seasonList = new ArrayList<>();
        List<String> seasonNames = new ArrayList<>();

        ApiClient.getClient().create(ContentApi.class).getDetails(AppConfig.apiServerUrl, vType, id)
                .enqueue(new Callback<ContentDetails>() {
                    @Override
                    public void onResponse(Call<ContentDetails> call, Response<ContentDetails> response) {
                        if (response.code() == 200) {
                            swipeLayout.setRefreshing(false);
                            shimmerView.stopShimmer();
                            shimmerView.setVisibility(View.GONE);
                            ContentDetails contentDetails = response.body();
                            // getIsPaid is passed on without a null check; checkSubscription calls
                            // equals on it.
                            String reqType = contentDetails.getIsPaid();
                            checkSubscription(reqType);
                            title = contentDetails.getTitle();
                            seriesTitleText.setText(title);
                            imageUrl = contentDetails.getThumbnailUrl();
                            seriesTitle = title;
                            nameText.setText(title);
                            releaseDateText.setText("Release On " + contentDetails.getReleaseDate());
                            detailsText.setText(contentDetails.getDescription());
                            //set posters to image view
                            Picasso.get()
                                    .load(contentDetails.getPosterUrl()).placeholder(R.drawable.album_art_placeholder_large)
                                    .into(posterImage);
                            Picasso.get()
                                    .load(contentDetails.getThumbnailUrl()).placeholder(R.drawable.poster_placeholder)
                                    .into(thumbImage);

                            enableDownload = contentDetails.getEnableDownload();
                            trailerUrl = contentDetails.getTrailerUrl();
                            imageUrl = contentDetails.getThumbnailUrl();
                            // Series downloads live in the per-season spinner, so the movie
                            // download button stays hidden here; the container and trailer button
                            // appear only when a trailer URL exists.
                            downloadButton.setVisibility(View.GONE);
                            trailerButton.setVisibility(View.GONE);
                            downloadContainer.setVisibility(View.GONE);
                            if (trailerUrl != null && !trailerUrl.equalsIgnoreCase("")) {
                                downloadContainer.setVisibility(View.VISIBLE);
                                trailerButton.setVisibility(View.VISIBLE);
                                downloadButton.setVisibility(View.GONE);
                            }


                            for (int i = 0; i < contentDetails.getGenres().size(); i++) {
                                Genre genre = contentDetails.getGenres().get(i);
                                if (i == contentDetails.getGenres().size() - 1) {
                                    genres += genre.getName();
                                } else {
                                    genres += genre.getName() + ", ";
                                }
                            }
                            directorText.setText(genres);
                            //loading cast from list to pass to adapter
                            for (int i = 0; i < contentDetails.getCasts().size(); i++) {
                                CastData cast = contentDetails.getCasts().get(i);
                                CastItem castItem = new CastItem();
                                castItem.setId(cast.getId());
                                castItem.setName(cast.getName());
                                castItem.setUrl(cast.getUrl());
                                castItem.setImageUrl(cast.getImageUrl());
                                castItems.add(castItem);
                            }
                            castChannelAdapter.notifyDataSetChanged();
                            //director or producer
                            for (int i = 0; i < contentDetails.getDirectors().size(); i++) {
                                Person director = contentDetails.getDirectors().get(i);
                                if (i == contentDetails.getDirectors().size() - 1) {
                                    directorNames += director.getName();
                                } else if (i != contentDetails.getDirectors().size() - 1) {
                                    directorNames += director.getName();
                                    directorNames += ", ";
                                } else {
                                    directorNames += director.getName();
                                }
                            }
                            // directorNames accumulates across calls; it is empty here only
                            // because loadContent ran resetState before this request.
                            updateDirectorNames();
                            //get related series
                            for (int i = 0; i < contentDetails.getRelatedTvSeries().size(); i++) {
                                RelatedItem relatedItem = contentDetails.getRelatedTvSeries().get(i);
                                ListItem item = new ListItem();
                                item.setTitle(relatedItem.getTitle());
                                item.setImageUrl(relatedItem.getImageUrl());
                                item.setInfo(relatedItem.getInfo());
                                item.setVideoType("tvseries");
                                item.setId(relatedItem.getId());
                                relatedItems.add(item);
                            }
                            if (relatedItems.size() == 0) {
                                relatedTitleText.setVisibility(View.GONE);
                            }
                            relatedAdapter.notifyDataSetChanged();
                            //get episode lists
                            for (int i = 0; i < contentDetails.getSeasons().size(); i++) {
                                Season season = contentDetails.getSeasons().get(i);
                                ListItem item = new ListItem();
                                final String seasonName = season.getName();
                                item.setTitle(season.getName());
                                // The spinner shows "Season: X", while seasonNames keeps the bare
                                // name X for the download spinner.
                                seasonList.add("Season: " + season.getName());
                                seasonNames.add(season.getName());
                                // A new list per season, so each season item keeps its own
                                // episodes.
                                List<Episode> episodes = new ArrayList<>();
                                episodes.clear();
                                for (int x = 0; x < contentDetails.getSeasons().get(i).getEpisodes().size(); x++) {
                                    EpisodeInfo episodeItem = contentDetails.getSeasons().get(i).getEpisodes().get(x);
                                    Episode episode = new Episode();
                                    episode.setSeasonName(seasonName);
                                    episode.setId(episodeItem.getId());
                                    episode.setTitle(episodeItem.getTitle());
                                    episode.setImageUrl(episodeItem.getImageUrl());
                                    episode.setServerType(episodeItem.getServerType());
                                    episode.setStreamUrl(episodeItem.getStreamUrl());
                                    episodes.add(episode);
                                }
                                item.setEpisodes(episodes);
                                serverItems.add(item);
                            }
                            //setup season spinner
                            if (seasonList.size() > 0) {
                                setupSeasonList(seasonList);
                                if (contentDetails.getEnableDownload().equalsIgnoreCase("1")) {
                                    setupSeasonDownloadSpinner(seasonNames, contentDetails.getSeasons());

                                } else {
                                    seasonDownloadLayout.setVisibility(View.GONE);
                                }
                            } else {
                                seasonContainer.setVisibility(View.GONE);
                            }
                        } else {
                            swipeLayout.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onFailure(Call<ContentDetails> call, Throwable t) {
                        swipeLayout.setRefreshing(false);
                    }
                });

    }

    /**
     * Fetches a channel and starts its main stream at once, before the guide, related channels and
     * extra sources are added. That stream becomes the first server item, labelled "HD", which the
     * watch-live link plays again later. A non-200 answer or an empty body leaves the refresh
     * spinner and shimmer running; only a failure stops the spinner.
     */
    public final void loadTvDetails(String vType, String id) {
        RetrofitClient.getClient().create(TvApi.class).getTvDetails(AppConfig.purchaseCode, vType, id)
                .enqueue(new Callback<TvDetails>() {
                    @Override
                    public void onResponse(Call<TvDetails> call, Response<TvDetails> response) {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                swipeLayout.setRefreshing(false);
                                shimmerView.stopShimmer();
                                shimmerView.setVisibility(View.GONE);
                                // checkSubscription runs only for a paid channel, so a free
                                // channel never changes the details and subscribe layouts here.
                                if (response.body().getIsPaid().equalsIgnoreCase("1")) {
                                    checkSubscription(response.body().getIsPaid());
                                }

                                TvDetails channelDetails = response.body();
                                title = channelDetails.getTitle();
                                nameText.setText(title);
                                nameText.setVisibility(View.GONE);
                                tvTitleText.setText(title);
                                detailsText.setText(channelDetails.getDescription());
                                serverUrl = channelDetails.getStreamUrl();
                                imageUrl = channelDetails.getThumbnailUrl();
                                Picasso.get()
                                        .load(channelDetails.getThumbnailUrl()).placeholder(R.drawable.album_art_placeholder).into(tvThumbImage);

                                ListItem item = new ListItem();
                                item.setTitle("HD");
                                item.setStreamUrl(serverUrl);
                                item.setServerType(channelDetails.getServerType());
                                serverItems.add(item);
                                playUrl(channelDetails.getStreamUrl(), channelDetails.getServerType(), DetailsActivity.this);
                                category = channelDetails.getCategory();
                                programType = channelDetails.getProgramType();
                                timeText.setText(category);
                                programTypeText.setText(programType);
                                //get channel guide only for pro user
                                if (!AppUtils.isAccessRestricted(DetailsActivity.this)) {
                                    // Each guide entry keeps its status and stream URL, which
                                    // onChannelClick needs to decide whether catch-up can play.
                                    List<ProgramGuideItem> lists = response.body().getProgramGuide();
                                    for (int i = 0; i < lists.size(); i++) {
                                        ProgramGuideItem channelItem = lists.get(i);
                                        Channel channel = new Channel();
                                        channel.setId(channelItem.getId());
                                        channel.setStreamUrl(channelItem.getStreamUrl());
                                        channel.setTime(channelItem.getTime());
                                        channel.setTitle(channelItem.getTitle());
                                        channel.setStatus(channelItem.getStatus());
                                        liveChannels.add(channel);
                                    }

                                    // The guide header and list are shown only when at least one
                                    // entry arrived.
                                    if (liveChannels.size() <= 0) {
                                        proGuideText.setVisibility(View.GONE);
                                        programGuideList.setVisibility(View.GONE);
                                    } else {
                                        proGuideText.setVisibility(View.VISIBLE);
                                        programGuideList.setVisibility(View.VISIBLE);
                                        channelAdapter.notifyDataSetChanged();
                                    }
                                }

                                // Every channel becomes a related item of type "tv", so a tap
                                // reloads this screen in TV mode through onItemClick.
                                List<TvChannel> tvChannels = response.body().getAllChannels();
                                for (int i = 0; i < tvChannels.size(); i++) {
                                    TvChannel channelItem = tvChannels.get(i);
                                    ListItem listItem = new ListItem();
                                    listItem.setImageUrl(channelItem.getImageUrl());
                                    listItem.setTitle(channelItem.getTitle());
                                    listItem.setVideoType("tv");
                                    listItem.setId(channelItem.getId());
                                    listItem.setInfo(channelItem.getInfo());
                                    relatedItems.add(listItem);
                                }

                                if (relatedItems.size() == 0) {
                                    relatedTitleText.setVisibility(View.GONE);
                                }
                                relatedTvAdapter.notifyDataSetChanged();

                                List<Suggestion> suggestions = response.body().getAdditionalSources();
                                //add additional sources to the server list
                                for (int i = 0; i < suggestions.size(); i++) {
                                    Suggestion suggestion = suggestions.get(i);
                                    ListItem listItem = new ListItem();
                                    listItem.setTitle(suggestion.getLabel());
                                    listItem.setStreamUrl(suggestion.getStreamUrl());
                                    listItem.setServerType(suggestion.getServerType());
                                    serverItems.add(listItem);
                                }
                                // loadContent's TV branch creates serverAdapter before sending
                                // this request, so the field is set by the time this runs.
                                serverAdapter.notifyDataSetChanged();

                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<TvDetails> call, Throwable t) {
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    public void hideDetailsPanel() {
        descriptionLayout.setVisibility(View.GONE);
        playLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Live mode for the TV controls: seeking and the seek bar hide and the live label shows; the
     * watch-live link is left as it is, and the watch-live handler hides it itself.
     */
    public void hideWatchControls() {
        rewindLayout.setVisibility(View.GONE);
        forwardLayout.setVisibility(View.GONE);
        liveText.setVisibility(View.VISIBLE);
        seekbarLayout.setVisibility(View.GONE);
    }

    /**
     * An HLS source over a default data source that reports to a new bandwidth meter created for
     * each call.
     */
    public final MediaSource createHlsSource(Uri uri, Context context) {
        DefaultBandwidthMeter meter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "oxoo"), meter);
        return new HlsMediaSource.Factory(factory).createMediaSource(uri);
    }

    /**
     * Rechecks the VPN, clears the accumulators and then, unless a VPN is active, sets up the mode
     * for vType and sends its details request. Movies and series share the related-list setup; a
     * series shows the season picker and hides the movie buttons, a movie hides the full-screen
     * button, and both check the favorite only for a logged-in user. The TV branch switches to a
     * player-first layout, builds the guide, related and server adapters and a click listener that
     * plays or casts the pick. It runs from onStart, on swipe refresh and on a related tap, so
     * adapters are rebuilt each time.
     */
    public final void loadContent() {
        vpnChecker = new VpnChecker(this);
        isVpnBlocked = vpnChecker.isVpnActive();
        resetState();

        if (isVpnBlocked) {
            vpnChecker.showVpnAlert(DetailsActivity.this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
        } else if (!vType.equals("tv")) {
            //movies & series
            relatedAdapter = new RelatedAdapter(DetailsActivity.this, relatedItems);
            relatedList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            relatedList.setHasFixedSize(true);
            relatedList.setAdapter(relatedAdapter);
            // Series details arrive asynchronously; the season spinner is filled once
            // loadSeriesDetails' callback runs.
            if (vType.equals("tvseries")) {
                seasonContainer.setVisibility(View.VISIBLE);
                serverList.setVisibility(View.VISIBLE);
                serverIcon.setVisibility(View.GONE);
                relatedList.removeAllViews();
                relatedItems.clear();
                serverList.removeAllViews();
                serverItems.clear();
                serverItems.clear();
                downloadButton.setVisibility(View.GONE);
                watchNowButton.setVisibility(View.GONE);
                trailerButton.setVisibility(View.GONE);
                castChannelAdapter = new CastChannelAdapter(DetailsActivity.this, castItems);
                castList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                castList.setHasFixedSize(true);
                castList.setAdapter(castChannelAdapter);
                loadSeriesDetails(vType, contentId);
                // The request is still in flight here and resetState has emptied subtitleList, so
                // the button hides; the controller listener shows it again once tracks exist.
                if (subtitleList.size() == 0) {
                    subtitleButton.setVisibility(View.GONE);
                }
            } else {
                fullScreenButton.setVisibility(View.GONE);
                serverItems.clear();
                relatedList.removeAllViews();
                relatedItems.clear();
                if (subtitleList.size() == 0) {
                    subtitleButton.setVisibility(View.GONE);
                }
                castChannelAdapter = new CastChannelAdapter(DetailsActivity.this, castItems);
                castList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
                castList.setHasFixedSize(true);
                castList.setAdapter(castChannelAdapter);
                loadMovieDetails(vType, contentId);
            }
            //if the user is logged in, check whether this content is a favorite

            if (AppUtils.isLoggedIn(DetailsActivity.this)) {
                checkFavorite();
            }
        } else {
            //tv channel
            isTvMode = true;
            subtitleButton.setVisibility(View.GONE);
            commentsLayout.setVisibility(View.GONE);
            serverIcon.setVisibility(View.GONE);
            serverList.setVisibility(View.VISIBLE);
            descriptionLayout.setVisibility(View.GONE);
            playLayout.setVisibility(View.VISIBLE);
            // Channels start live, so seek controls hide; showCatchUpControls brings them back for
            // a guide entry.
            hideWatchControls();
            tvLayout.setVisibility(View.VISIBLE);

            if (AppUtils.isAccessRestricted(DetailsActivity.this)) {
                proGuideText.setVisibility(View.GONE);
                programGuideList.setVisibility(View.GONE);
            }

            watchStatusText.setText(getString(R.string.watching_on) + " " + getString(
                    R.string.app_name));
            relatedTitleText.setText(getString(R.string.all_tv_channel));
            serverList.removeAllViews();
            serverItems.clear();
            relatedList.removeAllViews();
            relatedItems.clear();
            //adapter for programList
            channelAdapter = new ChannelAdapter(liveChannels, DetailsActivity.this);
            programGuideList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            programGuideList.setHasFixedSize(true);
            programGuideList.setAdapter(channelAdapter);
            channelAdapter.setClickListener(DetailsActivity.this);

            //adapter for relatedItems
            relatedTvAdapter = new LiveTvAdapter(relatedItems, DetailsActivity.this);
            relatedList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            relatedList.setHasFixedSize(true);
            relatedList.setAdapter(relatedTvAdapter);
            relatedTvAdapter.setItemClickListener(DetailsActivity.this);

            favoriteButton.setVisibility(View.GONE);
            //adapter for channel suggestion
            serverAdapter = new ServerAdapter(DetailsActivity.this, serverItems, "tv");
            tvServerList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.HORIZONTAL, false));
            tvServerList.setHasFixedSize(true);
            tvServerList.setAdapter(serverAdapter);
            Log.e(TAG, "initGetData: TV");
            loadTvDetails(vType, contentId);

            bottomLayout.setVisibility(View.GONE);
            // A one-slot array because the anonymous listener must remember the previously
            // highlighted row between clicks, and a captured local cannot be reassigned.
            final ServerAdapter.ServerViewHolder[] lastHolder = {null};
            serverAdapter.setServerClickListener(new ServerAdapter.ServerClickListener() {
                @Override
                public void onServerClick(View view, ListItem listItem, int position, ServerAdapter.ServerViewHolder viewHolder) {
                    streamUrl = listItem.getStreamUrl();
                    if (!isCastSession) {
                        playUrl(listItem.getStreamUrl(), listItem.getServerType(), DetailsActivity.this);
                    } else {
                        // An embed pick leaves cast mode: the cast player is detached and stopped,
                        // and the local player and its controls take over again.
                        if (listItem.getServerType().toLowerCase().equals("embed")) {
                            isCastSession = false;
                            castPlayer.setSessionAvailabilityListener(null);
                            castPlayer.stop();
                            player.setPlayWhenReady(true);
                            playerView.setUseController(true);
                            castControlView.setVisibility(View.GONE);
                            castText.setVisibility(View.GONE);
                        } else {
                            queueOnCastDevice(DetailsActivity.this, null, buildMediaInfo());
                        }
                    }
                    // The old row's highlight is cleared before the new row is coloured and
                    // remembered for the next click.
                    serverAdapter.resetSelection(lastHolder[0], position);
                    viewHolder.title.setTextColor(getResources().getColor(R.color.colorPrimary));
                    lastHolder[0] = viewHolder;
                }

                @Override
                public void onClearSelection() {

                }

                @Override
                public void onServerUrl(String url) {
                    streamUrl = url;
                }
            });
        }
    }

    /**
     * Dispatches by server type: "embed", "vimeo" and "gdrive" open in the WebView, and every
     * other type goes to the ExoPlayer path. The match is case-sensitive, so "Embed" goes to the
     * player. Both type fields are set first, so the history record written by initVideoPlayer
     * carries the new type.
     */
    public void playUrl(String url, String serverT, Context context) {
        serverType = serverT;
        lastServerType = serverT;
        if (serverT.equals("embed") || serverT.equals("vimeo") || serverT.equals("gdrive")) {
            fitScreen = false;
            loadWebPage(url, context, serverT);

        } else {
            fitScreen = true;
            initVideoPlayer(url, context, serverT);
        }
    }

    public void setServerType(String type) {
        serverType = type;
    }

    /**
     * Builds a fresh ExoPlayer for url and starts it, after writing a zero-progress history record
     * (not for live TV) and releasing any previous player. The source is chosen by serverT:
     * "youtube" is resolved asynchronously and "youtube_live" hands over to the YouTube fragment,
     * so those two skip the prepare below; "hls" and "rtmp" get their own sources, and any other
     * value uses the default factory. Errors in prepare are printed and swallowed.
     */
    public void initVideoPlayer(String url, Context context, String serverT) {
        progressBar.setVisibility(View.VISIBLE);
        Log.e(TAG, "initVideoPlayer: type: " + serverT);
        if (!vType.equals("tv")) {
            // Inserted before playback starts, so a source that fails still appears in continue
            // watching with zero progress.
            ContinueWatchingModel item = new ContinueWatchingModel(contentId, title, imageUrl, 0.0F,
                    0L, url, vType, serverT);
            historyViewModel.insert(item);
        }

        if (player != null) {
            player.stop();
            player.release();
        }

        webView.setVisibility(View.GONE);
        playerLayout.setVisibility(View.VISIBLE);
        exoPlayerLayout.setVisibility(View.VISIBLE);
        youtubePlayerLayout.setVisibility(View.GONE);
        swipeLayout.setVisibility(View.VISIBLE);
        //setup player
        trackSelector = new DefaultTrackSelector(this);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // Extension renderers are preferred over the platform decoders when both can play a track.
        renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
        player = new SimpleExoPlayer.Builder(context, renderersFactory).setTrackSelector(trackSelector).build();
        //init player source
        Uri uri = Uri.parse(url);

        switch (serverT) {
            case "youtube":
                // The extractor's callback prepares the player, so this case leaves mediaSource
                // untouched.
                extractYoutubeUrl(url, context, 18);
                break;
            case "hls":
                mediaSource = createHlsSource(uri, context);
                break;
            case "rtmp":
                mediaSource = createRtmpSource(uri);
                break;
            case "youtube_live":
                playYoutubeLive(url);
                break;
            default:
                mediaSource = createDefaultSource(uri, context);
                break;
        }

        if (!serverT.equalsIgnoreCase("youtube") && !serverT.equalsIgnoreCase("youtube_live")) {
            try {
                player.prepare(mediaSource, true, false);
                playerView.setPlayer(player);
                player.setPlayWhenReady(true);
                // Resumes at the continue-watching position after prepare, then plays.
                if (resumePosition > 0L) {
                    player.seekTo(resumePosition);
                    player.setPlayWhenReady(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // playYoutubeLive releases the player and sets it to null, which is why this check is
        // needed before adding the listener.
        if (player != null) {
            player.addListener(playerListener);
        }
    }

    /**
     * Looks up every view this screen uses and starts loading the two native ads and the banner
     * into their placeholders. It must run after setContentView and before any code reads these
     * fields; onCreate calls it only without an active VPN, which is why onStart checks a bound
     * view first.
     */
    public void bindViews() {
        adView = findViewById(R.id.adView);
        AdManager.getInstance().loadNativeWithSequence(DetailsActivity.this, (ViewGroup) findViewById(R.id.native_adplaceholder), AdManager.admobNativeId1, AdManager.fbNativeId1);
        AdManager.getInstance().loadNativeWithSequence(DetailsActivity.this, (ViewGroup) findViewById(R.id.native_adplaceholder2), AdManager.admobNativeId1, AdManager.fbNativeId1);
        AdManager.getInstance().loadBannerWithSequence(DetailsActivity.this, adView, AdManager.admobBannerId, AdManager.fbNativeBannerId);
        bottomLayout = findViewById(R.id.llbottom);
        detailsText = findViewById(R.id.tv_details);
        releaseDateText = findViewById(R.id.tv_release_date);
        nameText = findViewById(R.id.text_name);
        directorText = findViewById(R.id.tv_director);
        genreText = findViewById(R.id.tv_genre);
        swipeLayout = findViewById(R.id.swipe_layout);
        favoriteButton = findViewById(R.id.add_fav);
        backButton = findViewById(R.id.img_back);
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        bottomParent = findViewById(R.id.llbottomparent);
        playLayout = findViewById(R.id.play);
        relatedList = findViewById(R.id.rv_related);
        relatedTitleText = findViewById(R.id.tv_related);
        shimmerView = findViewById(R.id.shimmer_view_container);
        commentButton = findViewById(R.id.btn_comment);
        commentEdit = findViewById(R.id.et_comment);
        commentList = findViewById(R.id.recyclerView_comment);
        commentsLayout = findViewById(R.id.llcomments);
        playerView = findViewById(R.id.video_view);
        youtubePlayerLayout = findViewById(R.id.youtubePlayerView);
        exoPlayerLayout = findViewById(R.id.exoPlayerLayout);
        subtitleView = findViewById(R.id.subtitle);
        playerLayout = findViewById(R.id.player_layout);
        fullScreenButton = findViewById(R.id.img_full_scr);
        aspectRatioButton = findViewById(R.id.aspect_ratio_iv);
        externalPlayerButton = findViewById(R.id.external_player_iv);
        volumeButton = findViewById(R.id.volumn_control_iv);
        volumeLayout = findViewById(R.id.volumn_layout);
        volumeSeekBar = findViewById(R.id.volumn_seekbar);
        final TextView volumeText = findViewById(R.id.volumn_tv);
        serverList = findViewById(R.id.rv_server_list);
        tvServerList = findViewById(R.id.rv_server_list_for_tv);
        seasonSpinner = findViewById(R.id.season_spinner);
        seasonContainer = findViewById(R.id.spinner_container);
        subtitleButton = findViewById(R.id.img_subtitle);
        audioButton = findViewById(R.id.img_audio);
        mediaRouteButton = findViewById(R.id.media_route_button);
        castText = findViewById(R.id.chrome_cast_tv);
        castControlView = findViewById(R.id.cast_control_view);
        tvLayout = findViewById(R.id.tv_layout);
        scheduleLayout = findViewById(R.id.p_shedule_layout);
        tvTitleText = findViewById(R.id.tv_title_tv);
        programGuideList = findViewById(R.id.program_guide_rv);
        topLayout = findViewById(R.id.tv_top_layout);
        tvThumbImage = findViewById(R.id.tv_thumb_iv);
        shareButton = findViewById(R.id.share_iv);
        reportButton2 = findViewById(R.id.tv_report_iv);
        watchStatusText = findViewById(R.id.watch_status_tv);
        timeText = findViewById(R.id.time_tv);
        programTypeText = findViewById(R.id.program_type_tv);
        rewindLayout = findViewById(R.id.rewind_layout);
        forwardLayout = findViewById(R.id.forward_layout);
        seekbarLayout = findViewById(R.id.seekbar_layout);
        liveText = findViewById(R.id.live_tv);
        castList = findViewById(R.id.cast_rv);
        proGuideText = findViewById(R.id.pro_guide_tv);
        watchLiveText = findViewById(R.id.watch_live_tv);
        contentDetailsLayout = findViewById(R.id.content_details);
        subscribeLayout = findViewById(R.id.subscribe_layout);
        subscribeButton = findViewById(R.id.subscribe_bt);
        desBackButton = findViewById(R.id.des_back_iv);
        backButton2 = findViewById(R.id.back_iv);
        topBar = findViewById(R.id.topbar);
        descriptionLayout = findViewById(R.id.description_layout);
        parentLayout = findViewById(R.id.lyt_parent);
        watchNowButton = findViewById(R.id.watch_now_bt);
        downloadButton = findViewById(R.id.download_bt);
        trailerButton = findViewById(R.id.trailer_bt);
        downloadContainer = findViewById(R.id.downloadBt_container);
        posterImage = findViewById(R.id.poster_iv);
        thumbImage = findViewById(R.id.image_thumb);
        genreTextTv = findViewById(R.id.genre_tv);
        serverIcon = findViewById(R.id.img_server);
        seriesLayout = findViewById(R.id.series_layout);
        favoriteButton2 = findViewById(R.id.add_fav2);
        seriesTitleText = findViewById(R.id.seriest_title_tv);
        shareButton2 = findViewById(R.id.share_iv2);
        reportButton = findViewById(R.id.report_iv);
        seasonDownloadLayout = findViewById(R.id.seasonDownloadLayout);
        seasonDownloadSpinner = findViewById(R.id.seasonSpinnerField);
        seasonDownloadList = findViewById(R.id.seasonDownloadRecyclerView);
    }

    /**
     * Plays a YouTube live URL in a YouTube player fragment placed in youtubePlayerLayout, hiding
     * the ExoPlayer views and releasing the player. For "watch?v=abc" the split gives ["watch?v",
     * "abc"] and "abc" is loaded; a URL without "=" makes extracted[1] throw once initialization
     * succeeds. Initialization failure does nothing.
     */
    public final void playYoutubeLive(String url) {
        Log.e(TAG, "youtube_live: " + url);
        progressBar.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);
        exoPlayerLayout.setVisibility(View.GONE);
        youtubePlayerLayout.setVisibility(View.VISIBLE);
        swipeLayout.setVisibility(View.VISIBLE);
        releasePlayer();

        // the video id follows the "=" in the url
        String[] extracted = url.split("=");
        YouTubePlayerFragment youTubePlayerFragment = YouTubePlayerFragment.newInstance();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.youtubePlayerView, youTubePlayerFragment);
        transaction.commit();
        youTubePlayerFragment.initialize(AppConfig.youTubeApiKey, new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer youTubePlayer, boolean wasRestored) {
                // A restored player keeps its own video, so the video is loaded and played only on
                // a first initialization.
                if (!wasRestored) {
                    youTubePlayer.loadVideo(extracted[1]);
                    youTubePlayer.play();
                }

            }
        });
    }

    /**
     * Plays a past guide entry as catch-up: only the status "onaired" with a non-null URL is
     * playable. It goes through playUrl with type "tv", which falls to the default ExoPlayer
     * source, and the time and title labels switch to the entry. Any other entry shows a message
     * instead.
     */
    @Override
    public void onChannelClick(Channel channel) {
        //show catch up
        if (channel.getStatus().equals("onaired") && channel.getStreamUrl() != null) {
            showCatchUpControls();
            playUrl(channel.getStreamUrl(), "tv", this);
            timeText.setText(channel.getTime());
            programTypeText.setText(channel.getTitle());
        } else {
            new MessageDialog(DetailsActivity.this).showError("Not Yet");
        }
    }

    /**
     * True only when an active network exists and is connected; onCreate uses it once to warn, and
     * loading goes ahead either way.
     */
    public final boolean isNetworkConnected() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Hands playback back to this device when the cast session ends: the local player resumes if
     * one exists and its controls return.
     */
    @Override
    public void onCastSessionUnavailable() {
        isCastSession = false;
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        playerView.setUseController(true);
        castControlView.setVisibility(View.GONE);
        castText.setVisibility(View.GONE);
    }

    /**
     * Preloads the app open ad shown on leaving or on Watch Now; both load callbacks are empty,
     * and showAd's callbacks decide what happens next.
     */
    public final void initAppOpen(Activity activity) {
        appOpenManager = new AppOpenManager(activity);
        appOpenManager.loadAd(new AppOpenManager.AdCallback() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(String errorMessage) {
            }
        });
    }

    /**
     * The default factory over an HTTP data source picks the source type from the URI, so plain
     * progressive files and adaptive manifests both go through here.
     */
    public final MediaSource createDefaultSource(Uri uri, Context context) {
        return new DefaultMediaSourceFactory(new DefaultHttpDataSourceFactory("exoplayer")).createMediaSource(uri);
    }

    /**
     * Opens a dialog with two lists built from internalDownloads and externalDownloads, hiding the
     * section of any empty list. Both adapters get the same boolean flag and share
     * downloadViewModel. The list views are stored in fields and replaced on every opening.
     */
    public final void showDownloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActivity.this);
        View view = LayoutInflater.from(DetailsActivity.this).
                inflate(R.layout.layout_download_server_dialog, null);
        internalDownloadLayout = view.findViewById(R.id.internal_download_layout);
        externalDownloadLayout = view.findViewById(R.id.external_download_layout);

        if (externalDownloads.isEmpty()) {
            externalDownloadLayout.setVisibility(View.GONE);
        }
        if (internalDownloads.isEmpty()) {
            internalDownloadLayout.setVisibility(View.GONE);
        }

        internalDownloadList = view.findViewById(R.id.internal_download_rv);
        externalDownloadList = view.findViewById(R.id.external_download_rv);

        //setup internal adapter
        DownloadAdapter internalDownloadAdapter = new DownloadAdapter(DetailsActivity.this, internalDownloads, true, downloadViewModel);
        internalDownloadList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
        internalDownloadList.setHasFixedSize(true);
        internalDownloadList.setAdapter(internalDownloadAdapter);
        //setup external adapter
        DownloadAdapter externalDownloadAdapter = new DownloadAdapter(DetailsActivity.this, externalDownloads, true, downloadViewModel);
        externalDownloadList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
        externalDownloadList.setHasFixedSize(true);
        externalDownloadList.setAdapter(externalDownloadAdapter);
        builder.setView(view);
        builder.create().show();
    }

    /**
     * Loads another item into this same screen.
     */
    @Override
    public void onItemClick(ListItem item) {
        // vType and contentId are replaced before loadContent, so the next request and every later
        // history record use the new item.
        vType = item.getVideoType();
        contentId = item.getId();
        loadContent();
    }

    /**
     * Builds a new ServerAdapter over serverItems for a dialog and stores it in the field, so
     * later notifyDataSetChanged calls reach this dialog's adapter. A pick releases the player and
     * plays the item through playItem; the dialog closes only through onClearSelection or the
     * close icon.
     */
    public final void showServerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(DetailsActivity.this);
        View view = LayoutInflater.from(DetailsActivity.this).
                inflate(R.layout.layout_server_dialog, null);
        serverDialogList = view.findViewById(R.id.serverRv);
        serverAdapter = new ServerAdapter(DetailsActivity.this, serverItems, "movie");
        serverDialogList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
        serverDialogList.setHasFixedSize(true);
        serverDialogList.setAdapter(serverAdapter);
        ImageView closeImage = view.findViewById(R.id.close_iv);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        dialog.show();
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //set on click on servers
        serverAdapter.setServerClickListener(new ServerAdapter.ServerClickListener() {
            @Override
            public void onServerClick(View view, ListItem listItem, int position, ServerAdapter.ServerViewHolder holder) {
                releasePlayer();
                playItem(listItem);
            }

            @Override
            public void onClearSelection() {
                descriptionLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                dialog.dismiss();
            }

            @Override
            public void onServerUrl(String url) {
                streamUrl = url;
            }
        });

    }

    /**
     * Shows url in the WebView with JavaScript and a chrome client, hiding the player layout. The
     * player is released only when marked playing; context and serverT are not read.
     */
    public final void loadWebPage(final String url, Context context, final String serverT) {
        if (isPlaying) {
            player.release();
        }
        progressBar.setVisibility(View.GONE);
        playerLayout.setVisibility(View.GONE);
        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * Gate for paid content, where reqType is "1". Without a login, the login screen opens and
     * this screen finishes. Without a subscription, the subscribe layout replaces the details and
     * the player is released. A subscription that ran out is sent to renew it and the layout is
     * left unchanged. Any value other than "1" shows the details. reqType must not be null.
     */
    public final void checkSubscription(String reqType) {
        // equals is called on reqType, so a null value throws here.
        if (reqType.equals("1")) {
            if (!AppUtils.isLoggedIn(DetailsActivity.this)) {
                Intent i = new Intent(DetailsActivity.this, LoginActivity.class);
                startActivity(i);
                finish();
            } else if (!AppUtils.isSubscribed(DetailsActivity.this)) {
                //show subscription layout
                contentDetailsLayout.setVisibility(View.GONE);
                subscribeLayout.setVisibility(View.VISIBLE);
                releasePlayer();
            } else if (!AppUtils.isSubscriptionActive(this)) {
                AppUtils.handleInactiveSubscription(DetailsActivity.this);
            } else {
                contentDetailsLayout.setVisibility(View.VISIBLE);
                subscribeLayout.setVisibility(View.GONE);
            }
        } else {
            contentDetailsLayout.setVisibility(View.VISIBLE);
            subscribeLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Entry point for a user's source pick: it marks a server as picked, enters full screen and
     * either plays locally or hands over to the cast path. Locally, subtitleList is replaced by
     * the item's tracks after playback starts and the subtitle button follows it; a null track
     * list counts as none.
     */
    public void playItem(ListItem listItem) {
        isServerPicked = true;
        enterFullScreen();
        streamUrl = listItem.getStreamUrl();
        if (!isCastSession) {
            playUrl(listItem.getStreamUrl(), listItem.getServerType(), DetailsActivity.this);
            subtitleList.clear();
            if (listItem.getSubtitles() != null) {
                subtitleList.addAll(listItem.getSubtitles());
            }
            if (subtitleList.size() != 0) {
                subtitleButton.setVisibility(View.VISIBLE);
            } else {
                subtitleButton.setVisibility(View.GONE);
            }
        } else {
            // The lowercase check makes "Embed" and "EMBED" leave cast mode too; any other type is
            // queued on the cast device through buildMediaInfo, using streamUrl set above.
            if (listItem.getServerType().toLowerCase().equals("embed")) {
                isCastSession = false;
                castPlayer.setSessionAvailabilityListener(null);
                castPlayer.stop();
                player.setPlayWhenReady(true);
                playerView.setUseController(true);
                castControlView.setVisibility(View.GONE);
                castText.setVisibility(View.GONE);
            } else {
                queueOnCastDevice(DetailsActivity.this, null, buildMediaInfo());
            }
        }
    }

    /**
     * Stops and releases the local player and detaches it from the view; player is null
     * afterwards, so a second call does nothing and later callers see no player.
     */
    public void releasePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
            player = null;
            playerView.setPlayer(null);
        }
    }

    /**
     * An embed episode plays through playItem with no subtitles, which also enters full screen and
     * marks a pick; any other type swaps in the episode's subtitles and goes straight to playUrl,
     * keeping the current layout. A null episode is ignored only on that second path.
     */
    @Override
    public void onEpisodeClick(String type, View view, Episode episode, int indexOfItem, EpisodeListAdapter.EpisodeViewHolder episodeViewHolder) {
        if (type.equalsIgnoreCase("embed")) {
            ListItem listItem = new ListItem();
            listItem.setStreamUrl(episode.getStreamUrl());
            listItem.setServerType(episode.getServerType());
            listItem.setSubtitles(null);
            releasePlayer();
            playItem(listItem);
        } else {
            if (episode != null) {
                if (episode.getSubtitles().size() != 0) {
                    subtitleList.clear();
                    subtitleList.addAll(episode.getSubtitles());
                    subtitleButton.setVisibility(View.VISIBLE);
                } else {
                    subtitleList.clear();
                    subtitleButton.setVisibility(View.GONE);
                }
                playUrl(episode.getStreamUrl(), episode.getServerType(), DetailsActivity.this);
            }
        }
    }

    /**
     * On a 200 the server's status decides: "success" clears the favorite, and anything else sets
     * the filled heart again. Other codes leave everything unchanged; a failed request shows an
     * error.
     */
    public final void removeFavorite() {
        ApiClient.getClient().create(FavoriteApi.class).removeFavorite(AppConfig.apiServerUrl, userId, contentId)
                .enqueue(new Callback<FavoriteResponse>() {
                    @Override
                    public void onResponse(Call<FavoriteResponse> call, Response<FavoriteResponse> response) {
                        if (response.code() == 200) {
                            if (response.body().getStatus().equalsIgnoreCase("success")) {
                                isFavorite = false;
                                new MessageDialog(DetailsActivity.this).showSuccess(response.body().getMessage());
                                favoriteButton.setImageResource(R.drawable.ic_favorite_border_white);
                            } else {
                                isFavorite = true;
                                new MessageDialog(DetailsActivity.this).showError(response.body().getMessage());
                                favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FavoriteResponse> call, Throwable t) {
                        new MessageDialog(DetailsActivity.this).showError(getString(R.string.fetch_error));
                    }
                });
    }

    /**
     * While a source is picked, back leaves full screen and stops playback but keeps the player
     * and the screen; otherwise it releases the player and finishes, after the app open ad when
     * one is set up. Both the ad's completion and its error finish the screen.
     */
    @Override
    public void onBackPressed() {
        if (isServerPicked) {
            exitFullScreen();
            if (player != null) {
                player.setPlayWhenReady(false);
                player.stop();
            }
            showDetailsPanel();
            isServerPicked = false;
        } else {
            releasePlayer();
            if (hasAppOpenAd && !appOpenId.isEmpty()) {
                appOpenManager.showAd(new AppOpenManager.AdCallback() {
                    @Override
                    public void onComplete() {
                        DetailsActivity.this.finish();
                    }

                    @Override
                    public void onError(String errorMessage) {
                        DetailsActivity.this.finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    /**
     * The theme is chosen from the "dark" preference before super.onCreate and setContentView, so
     * the layout inflates with it. With a VPN active only the alert appears: no views are bound
     * and no listeners are set, which onStart detects. Otherwise it loads preferences, ads,
     * analytics and cast, binds the views, reads the intent and wires the comment, favorite,
     * subtitle, audio and refresh controls.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ActivityBootstrap.init(this);
        isDarkTheme = getSharedPreferences("push", MODE_PRIVATE).getBoolean("dark", false);
        if (isDarkTheme) {
            setTheme(R.style.AppThemeDark);
        } else {
            setTheme(R.style.AppThemeLight);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_details);
        vpnChecker = new VpnChecker(this);
        isVpnBlocked = vpnChecker.isVpnActive();

        if (isVpnBlocked) {
            vpnChecker.showVpnAlert(DetailsActivity.this, getString(R.string.vpn_detected), getString(R.string.close_vpn));

        } else {
            prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
            // The app open ad needs both the status flag and a non-empty id; every use checks the
            // pair.
            hasAppOpenAd = prefs.getBoolean("app_AppOpenAdStatus", false);
            appOpenId = prefs.getString("AppOpenID", "");
            sessionManager = new SessionManager(this);
            audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
            FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(DetailsActivity.this);
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "details_activity");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);

            AdManager.getInstance().exitAppIfVpnConnected(this);
            AdManager.getInstance().loadAdmobRewardedOrInterstitial(DetailsActivity.this, AdManager.admobInterstitialId2, AdManager.fbInterstitialId2);
            AdManager.getInstance().showAdmobInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                @Override
                public void onFinished() {
                    Log.e("show", "true");
                }
            }, AdManager.appExtra2);

            if (AdManager.appExtra2 < 10) {
                startAdCountdown();
            }

            bindViews();

            if (isDarkTheme) {
                topLayout.setBackgroundColor(getResources().getColor(R.color.black_window_light));
                scheduleLayout.setBackground(getResources().getDrawable(R.drawable.rounded_black_transparent));
                commentEdit.setBackground(getResources().getDrawable(R.drawable.round_grey_transparent));
                commentButton.setTextColor(getResources().getColor(R.color.grey_20));
                topBar.setBackgroundColor(getResources().getColor(R.color.dark));
                subscribeButton.setBackground(getResources().getDrawable(R.drawable.btn_rounded_dark));
                parentLayout.setBackground(getResources().getDrawable(R.drawable.gradient_black_transparent));
            }

            //setup cast
            CastButtonFactory.setUpMediaRouteButton(getApplicationContext(), mediaRouteButton);
            CastContext castContext = CastContext.getSharedInstance(this);
            // The cast player lives for the whole screen; this activity is its session listener,
            // so session changes arrive in onCastSessionAvailable and onCastSessionUnavailable.
            castPlayer = new CastPlayer(castContext);
            castPlayer.setSessionAvailabilityListener(this);

            // 1 means no cast devices available
            if (castContext.getCastState() != 1) {
                mediaRouteButton.setVisibility(View.VISIBLE);
            }

            //shimmer view
            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmer();
            defaultHeight = playLayout.getLayoutParams().height;
            //set up progress bar
            progressBar.setMax(100);
            progressBar.setProgress(50);
            //set up webView
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            // Mirrors the first branch of onBackPressed; without a picked server it defers to
            // onBackPressed.
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isServerPicked) {
                        exitFullScreen();
                        if (player != null) {
                            player.setPlayWhenReady(false);
                            player.stop();
                        }
                        showDetailsPanel();
                        isServerPicked = false;

                    } else {
                        onBackPressed();
                    }
                }
            });
            // A continue-watching launch overrides the id and vType with its own extras and also
            // carries the stream, server type and position, so onStart can play without a details
            // request.
            vType = getIntent().getStringExtra("vType");
            contentId = getIntent().getStringExtra("id");
            isCastSession = getIntent().getBooleanExtra("castSession", false);
            continueWatching = getIntent().getBooleanExtra("continue_watching_bool", false);
            if (continueWatching) {

                try {
                    contentId = getIntent().getStringExtra("content_id");
                    title = getIntent().getStringExtra("title");
                    imageUrl = getIntent().getStringExtra("image_url");
                    vType = getIntent().getStringExtra("category_type");
                    serverType = getIntent().getStringExtra("server_type");
                    streamUrl = getIntent().getStringExtra("stream_url");
                    currentPosition = getIntent().getLongExtra("position", 0L);
                    // Both start at the saved position: currentPosition for the next progress save
                    // and resumePosition for the seek after prepare.
                    resumePosition = currentPosition;
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            // The subscribe button treats a null userId as not logged in.
            userId = sessionManager.getUserInfo().getId();
            // Both view models are scoped to this activity, so they survive rotation along with
            // its data.
            historyViewModel = new ViewModelProvider(DetailsActivity.this).get(HistoryViewModel.class);
            downloadViewModel = new ViewModelProvider(DetailsActivity.this).get(DownloadViewModel.class);

            if (AppUtils.isLoggedIn(this)) {
                favoriteButton.setVisibility(View.VISIBLE);
            } else {
                favoriteButton.setVisibility(View.GONE);
            }
            //comments
            commentAdapter = new CommentAdapter(DetailsActivity.this, comments);
            commentList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this));
            commentList.setHasFixedSize(true);
            commentList.setNestedScrollingEnabled(false);
            commentList.setAdapter(commentAdapter);
            // Comments load once here; swipe refresh and related taps do not reload them.
            loadComments();

            fullScreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleFullScreen();
                }
            });
            subtitleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSubtitleDialog(DetailsActivity.this, subtitleList);
                }
            });

            audioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // trackSelector is assigned only in initVideoPlayer, so this button needs a
                    // player to have been started first.
                    trackSelector.getCurrentMappedTrackInfo();
                    TrackSelectionDialog.create(trackSelector, dialogInterface -> {})
                            .show(getSupportFragmentManager(), null);
                }
            });

            commentButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A guest is sent to login, and an empty field shows an error rather than
                    // posting.
                    if (!AppUtils.isLoggedIn(DetailsActivity.this)) {
                        startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
                        new MessageDialog(DetailsActivity.this).showError(getString(R.string.login_first));
                    } else if (!commentEdit.getText().toString().equals("")) {
                        String comment = commentEdit.getText().toString();
                        // Comments are posted under AppUtils.getUserToken, not the userId field read
                        // from the session.
                        postComment(contentId, AppUtils.getUserToken(DetailsActivity.this), comment);
                    } else {
                        new MessageDialog(DetailsActivity.this).showError(getString(R.string.comment_empty));
                    }
                }
            });
            //add and remove favorite
            favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFavorite, set by checkFavorite and by the add and remove calls, decides
                    // which request a tap sends.
                    if (isFavorite) {
                        removeFavorite();
                    } else {
                        addToFavorites();
                    }
                }
            });

            // The series layout's heart uses the same toggle, but the add and remove callbacks
            // update only favoriteButton's icon.
            favoriteButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFavorite) {
                        removeFavorite();
                    } else {
                        addToFavorites();
                    }
                }
            });
            //check internet connection
            if (!isNetworkConnected()) {
                new MessageDialog(DetailsActivity.this).showError(getString(R.string.no_internet));
            }
            //set up swipe layout
            swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // resetState runs first because the loaders append genres, directorNames and cast
                    // items instead of replacing them.
                    resetState();
                    loadContent();
                }
            });
            //init app open ad
            if (hasAppOpenAd && !appOpenId.isEmpty()) {
                initAppOpen(DetailsActivity.this);
            }
        }
    }

    /**
     * Releases both players and stops the progress loop and the ad countdown when the screen goes
     * away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (adCountdown != null) {
            adCountdown.cancel();
        }
        releaseCastPlayer();
        releasePlayer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses rather than releases, so the same player can continue when the user presses play;
        // only a player marked playing is paused.
        if (isPlaying) {
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled; an empty result array, which Android delivers when the
        // request is interrupted, counts as denied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    new MessageDialog(DetailsActivity.this).showSuccess("Now You can download.");
                    Log.e("value", "Permission Granted, Now you can use local drive .");
                } else {
                    Log.e("value", "Permission Denied, You cannot use local drive .");
                }
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    /**
     * Rechecks the VPN every time the screen returns and pauses playback while one is active;
     * loading itself is not stopped here.
     */
    @Override
    public void onResume() {
        super.onResume();
        vpnChecker = new VpnChecker(this);
        isVpnBlocked = vpnChecker.isVpnActive();
        if (isVpnBlocked) {
            vpnChecker.showVpnAlert(DetailsActivity.this, getString(R.string.vpn_detected), getString(R.string.close_vpn));
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistentState) {
        super.onSaveInstanceState(bundle, persistentState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onCreate stops at the VPN alert without binding the views, so there is nothing to start.
        if (externalPlayerButton == null) {
            return;
        }
        // This runs on every start, so returning to the screen reloads content (or replays the
        // continue-watching stream) and sets every listener below again.
        externalPlayerButton.setVisibility(View.GONE);
        try {
            // A continue-watching launch plays the stored stream full screen at once, with the
            // swipe area and full-screen button hidden; otherwise details load. A
            // NullPointerException from the first path falls back to a normal load.
            if (continueWatching) {
                releasePlayer();
                releaseCastPlayer();
                enterFullScreen();
                progressBar.setVisibility(View.VISIBLE);
                swipeLayout.setVisibility(View.GONE);
                playLayout.setVisibility(View.VISIBLE);
                fullScreenButton.setVisibility(View.GONE);
                initVideoPlayer(streamUrl, this, serverType);
            } else {
                loadContent();
            }
        } catch (NullPointerException ex) {
            loadContent();
        }
        if (audioManager != null) {
            // The seek bar's range is the music stream's own maximum, so progress maps one-to-one
            // onto volume steps.
            volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeSeekBar.setProgress(streamVolume);
        }
        volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the volume, so the setProgress call above does not write
                // the volume back.
                if (fromUser) {
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        volumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel opens here and closes when the player controls hide.
                volumeLayout.setVisibility(View.VISIBLE);
            }
        });
        // cycles through the resize modes
        aspectRatioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // aspectMode holds the next step. Step 1 applies RESIZE_MODE_FILL, and steps 2 and 3
                // both apply RESIZE_MODE_FIT.
                if (aspectMode == 1) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    aspectMode = 2;
                } else if (aspectMode == 2) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    aspectMode = 3;
                } else if (aspectMode == 3) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    player.setVideoScalingMode(C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                    aspectMode = 1;
                }
            }
        });
        // Hands streamUrl to any installed video app through a chooser; outside TV mode the
        // details come back and full screen ends first. Nothing happens while streamUrl is null.
        externalPlayerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (streamUrl != null) {
                    if (!isTvMode) {
                        descriptionLayout.setVisibility(View.VISIBLE);
                        exitFullScreen();
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(streamUrl), "video/*");
                    startActivity(Intent.createChooser(intent, "Complete action using"));
                }
            }
        });
        // After the ad (the app open ad when set up, otherwise an interstitial), one server plays
        // at once, several open the picker and none shows a toast. An app open ad error falls back
        // to the interstitial, so every path reaches the same choice.
        watchNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasAppOpenAd && !appOpenId.isEmpty()) {
                    appOpenManager.showAd(new AppOpenManager.AdCallback() {
                        @Override
                        public void onComplete() {
                            if (!serverItems.isEmpty()) {
                                if (serverItems.size() == 1) {
                                    releasePlayer();
                                    playItem(serverItems.get(0));
                                    descriptionLayout.setVisibility(View.GONE);
                                    playLayout.setVisibility(View.VISIBLE);
                                } else {
                                    showServerDialog();
                                }
                            } else {
                                Toast.makeText(DetailsActivity.this, R.string.no_video_found, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError(String errorMessage) {
                            AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                                @Override
                                public void onFinished() {
                                    if (!serverItems.isEmpty()) {
                                        if (serverItems.size() == 1) {
                                            releasePlayer();
                                            playItem(serverItems.get(0));
                                            descriptionLayout.setVisibility(View.GONE);
                                            playLayout.setVisibility(View.VISIBLE);
                                        } else {
                                            showServerDialog();
                                        }
                                    } else {
                                        Toast.makeText(DetailsActivity.this, R.string.no_video_found, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, AdManager.innerClickCount);
                        }
                    });
                } else {
                    AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                        @Override
                        public void onFinished() {
                            if (!serverItems.isEmpty()) {
                                if (serverItems.size() == 1) {
                                    releasePlayer();
                                    playItem(serverItems.get(0));
                                    descriptionLayout.setVisibility(View.GONE);
                                    playLayout.setVisibility(View.VISIBLE);
                                } else {
                                    showServerDialog();
                                }
                            } else {
                                Toast.makeText(DetailsActivity.this, R.string.no_video_found, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, AdManager.innerClickCount);
                }
            }
        });
        // After the interstitial, the download dialog opens when either list has entries.
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        if (internalDownloads.isEmpty() && externalDownloads.isEmpty()) {
                            Toast.makeText(DetailsActivity.this, R.string.no_download_server_found, Toast.LENGTH_SHORT).show();
                        } else {
                            showDownloadDialog();
                        }
                    }
                }, AdManager.innerClickCount);
            }
        });
        // Plays trailerUrl as a youtube source through playItem, so it is resolved by the
        // extractor and entered full screen.
        trailerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        if (trailerUrl != null && !trailerUrl.equalsIgnoreCase("")) {
                            serverType = "youtube";
                            streamUrl = trailerUrl;
                            ListItem listItem = new ListItem();
                            listItem.setStreamUrl(trailerUrl);
                            listItem.setServerType("youtube");
                            descriptionLayout.setVisibility(View.GONE);
                            playLayout.setVisibility(View.VISIBLE);
                            releasePlayer();
                            playItem(listItem);
                        }
                    }
                }, AdManager.innerClickCount);
            }
        });
        // Goes back from catch-up to live: the first server item is the channel's main stream
        // added by loadTvDetails. If serverItems is empty, get(0) throws.
        watchLiveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        hideWatchControls();
                        playUrl(serverItems.get(0).getStreamUrl(), serverItems.get(0).getServerType(), DetailsActivity.this);
                        watchStatusText.setText(getString(R.string.watching_on) + " "
                                + getString(R.string.app_name));
                        watchLiveText.setVisibility(View.GONE);
                        timeText.setText(category);
                        programTypeText.setText(programType);
                    }
                }, AdManager.innerClickCount);
            }
        });
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareContent(DetailsActivity.this, title);
            }
        });
        reportButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });
        shareButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null title means details have not loaded, so sharing is refused with a
                // message.
                if (title == null) {
                    new MessageDialog(DetailsActivity.this).showError("Title should not be empty.");
                    return;
                }
                ShareUtils.shareContent(DetailsActivity.this, title);
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showReportDialog();
            }
        });
        // Cast player listener. Only ready and buffering change the UI. Everything else keeps
        // the interface's defaults.
        // The listener of the previous visit is replaced, not added to.
        if (castStateListener != null) {
            castPlayer.removeListener(castStateListener);
        }
        castStateListener = new Player.Listener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Any ready state hides the spinner, whatever playWhenReady is.
                if (playWhenReady && playbackState == Player.STATE_READY || playbackState == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                Log.e("STATE PLAYER:::", String.valueOf(isPlaying));
            }
        };
        castPlayer.addListener(castStateListener);
        // The server icon opens the picker after an interstitial, letting the user switch sources
        // while playing.
        serverIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        showServerDialog();
                    }
                }, AdManager.innerClickCount);
            }
        });
        // When the controls appear, the back button shows, the full-screen button shows only for
        // "tv" and "tvseries", the server icon shows only for a downloadable non-TV item after a
        // pick, and the subtitle button shows when tracks exist. Hiding the controls hides all of
        // these except the server icon, and closes the volume panel too.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {
                    backButton.setVisibility(View.VISIBLE);
                    if (!vType.equals("tv") && !vType.equals("tvseries")) {
                        fullScreenButton.setVisibility(View.GONE);
                    } else {
                        fullScreenButton.setVisibility(View.VISIBLE);
                    }
                    if (enableDownload.equals("1") && !isTvMode && isServerPicked) {
                        serverIcon.setVisibility(View.VISIBLE);
                    }
                    if (subtitleList.size() != 0) {
                        subtitleButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    backButton.setVisibility(View.GONE);
                    fullScreenButton.setVisibility(View.GONE);
                    subtitleButton.setVisibility(View.GONE);
                    volumeLayout.setVisibility(View.GONE);
                }
            }
        });
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null userId sends the user to login and closes this screen; otherwise the
                // plans screen opens on top.
                if (userId == null) {
                    new MessageDialog(DetailsActivity.this)
                            .showError(getResources().getString(R.string.subscribe_error));
                    startActivity(new Intent(DetailsActivity.this, LoginActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(DetailsActivity.this, PurchasePlanActivity.class));
                }
            }
        });
        // Both back arrows on the details panel close the screen once the interstitial flow
        // finishes.
        desBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        DetailsActivity.this.finish();
                    }
                }, 6);
            }
        });
        backButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance().showInterstitial(DetailsActivity.this, new AdManager.PendingCallback() {
                    @Override
                    public void onFinished() {
                        DetailsActivity.this.finish();
                    }
                }, 6);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    @SuppressLint("NewApi")
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied each time the window regains focus, for example after a dialog closes.
        if (hasFocus) {
            // immersive sticky full screen
            getWindow().getDecorView().setSystemUiVisibility(5894);
        }
    }

    /**
     * Gathers video, audio and subtitle problem choices and a message, then posts them with vType
     * and contentId. The subtitle group hides for TV. Choices live in fields read at submit time,
     * so an unchecked group sends an empty string or the value from an earlier report. Touches
     * outside do not dismiss the dialog; it closes on cancel or once the request answers.
     */
    public final void showReportDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(DetailsActivity.this).inflate(R.layout.movie_report_dialog, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        TextView titleText = dialogView.findViewById(R.id.movie_title);
        RadioGroup videoGroup = dialogView.findViewById(R.id.radio_group_video);
        RadioGroup audioGroup = dialogView.findViewById(R.id.radio_group_audio);
        RadioGroup subtitleGroup = dialogView.findViewById(R.id.radio_group_subtitle);
        final TextInputEditText messageText = dialogView.findViewById(R.id.report_message_et);
        Button submitButton = dialogView.findViewById(R.id.submit_button);
        Button cancel = dialogView.findViewById(R.id.cancel_button);
        final LinearLayout subtitleLayout = dialogView.findViewById(R.id.subtitleLayout);
        if (vType.equalsIgnoreCase("tv")) {
            subtitleLayout.setVisibility(View.GONE);
        }
        titleText.setText("Report for: " + this.title);
        if (!isDarkTheme) {
            titleText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        videoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // checkedId is the newly checked button's id; the button is looked up in the
                // dialog view to read its label.
                RadioButton radioButton = dialogView.findViewById(checkedId);
                reportVideo = radioButton.getText().toString();
            }
        });
        audioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = dialogView.findViewById(checkedId);
                reportAudio = radioButton.getText().toString();
            }
        });
        subtitleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                RadioButton radioButton = dialogView.findViewById(checkedId);
                reportSubtitle = radioButton.getText().toString();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportMessage = messageText.getText().toString().trim();
                //send report content
                ReportApi reportApi = ApiClient.getClient().create(ReportApi.class);
                reportApi.submitReport(AppConfig.apiServerUrl, vType, contentId, reportVideo, reportAudio, reportSubtitle, reportMessage).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            new MessageDialog(DetailsActivity.this).showSuccess("Report submitted");
                        } else {
                            new MessageDialog(DetailsActivity.this).showError(getResources().getString(R.string.something_went_text));
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        new MessageDialog(DetailsActivity.this).showError(getResources().getString(R.string.something_went_text));
                        dialog.dismiss();
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Stops the cast player but keeps the instance and its listeners, so a later session can use
     * it again.
     */
    public void releaseCastPlayer() {
        if (castPlayer != null) {
            castPlayer.setPlayWhenReady(false);
            castPlayer.stop();
        }
    }

    /**
     * RTMP streams are read progressively through the RTMP extension's data source.
     */
    public final MediaSource createRtmpSource(Uri uri) {
        RtmpDataSourceFactory rtmpDataSourceFactory = new RtmpDataSourceFactory();
        return new ProgressiveMediaSource.Factory(rtmpDataSourceFactory).createMediaSource(uri);
    }

    /**
     * Shows directorNames, the director names, in the genre views.
     */
    public final void updateDirectorNames() {
        genreText.setText(directorNames);
        genreTextTv.setText(directorNames);
    }

    public void setStreamInfo(String url, String logo, String poster) {
        streamUrl = url;
        logoUrl = logo;
        posterUrl = poster;
    }

    /**
     * Hides the details area, sets the full-screen window flag and landscape, and stretches the
     * play area over the whole window. Unlike toggleFullScreen it leaves isFullScreen and
     * isLandscape as they were.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void enterFullScreen() {
        swipeLayout.setVisibility(View.GONE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (fitScreen) {
            playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Returns to portrait with the details visible and the play area hidden at the height read in
     * onCreate.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        swipeLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // an embedded web player cannot be stopped, so the screen is reopened
        if (webView.getVisibility() == View.VISIBLE && webView != null) {
            // With CLEAR_TOP and the standard launch mode, the running instance is finished and
            // recreated for the same vType and id; no continue-watching extras are passed, so the
            // new screen loads details normally.
            Intent intent = new Intent(this, DetailsActivity.class);
            intent.putExtra("vType", vType);
            intent.putExtra("id", contentId);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        playLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight));

    }

    /**
     * Binds the season names; choosing position i shows the episodes of serverItems entry i, so
     * serverItems must hold exactly one entry per season in spinner order. A spinner reports its
     * initial selection, so the first season's episodes appear once the adapter is set. Each
     * choice builds a new episode adapter with this activity as its click listener.
     */
    public void setupSeasonList(List<String> seasonList) {
        ArrayAdapter adapter = new ArrayAdapter<>(DetailsActivity.this, android.R.layout.simple_spinner_item, seasonList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seasonSpinner.setAdapter(adapter);
        seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                serverList.removeAllViewsInLayout();
                serverList.setLayoutManager(new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                EpisodeListAdapter adapter = new EpisodeListAdapter(DetailsActivity.this, serverItems.get(i).getEpisodes());
                serverList.setAdapter(adapter);
                adapter.setListener(DetailsActivity.this);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Loads the current stream onto the cast device from index 0 at position 3000 ms with repeat
     * off, pauses the local player and hides its controls. The cast control view is kept on
     * screen: whenever it hides, it is shown again with the cast label. Each new session adds
     * another such listener.
     */
    @Override
    public void onCastSessionAvailable() {
        isCastSession = true;
        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, title);
        movieMetadata.addImage(new WebImage(Uri.parse(imageUrl)));
        MediaInfo mediaInfo = new MediaInfo.Builder(streamUrl)
                // Set the media type as movie
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED)
                .setContentType("video/x-unknown")
                .setMetadata(movieMetadata)
                .build();
        MediaQueueItem[] mediaQueueItems = {new MediaQueueItem.Builder(mediaInfo).build()};
        castPlayer.loadItems(mediaQueueItems, 0, 3000L, Player.REPEAT_MODE_OFF);
        castControlView.setVisibility(View.VISIBLE);
        castControlView.setPlayer(castPlayer);
        castControlView.addVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.GONE) {
                    castControlView.setVisibility(View.VISIBLE);
                    castText.setVisibility(View.VISIBLE);
                }

            }
        });

        if (player != null) {
            player.setPlayWhenReady(false);
        }
        playerView.setUseController(false);
    }

    /**
     * Shows per-season download links: choosing position i lists season i's links in a new
     * EpisodeAdapter. Positions match because the names and seasons come from the same season
     * loop.
     */
    public final void setupSeasonDownloadSpinner(List<String> seasonList, List<Season> seasonItemList) {
        ArrayAdapter adapter = new ArrayAdapter<>(DetailsActivity.this, android.R.layout.simple_spinner_item, seasonList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seasonDownloadSpinner.setAdapter(adapter);
        seasonDownloadSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                List<DownloadItem> downloads = new ArrayList<>();
                downloads.clear();
                downloads.addAll(seasonItemList.get(i).getDownloadLinks());
                seasonDownloadList.removeAllViewsInLayout();
                seasonDownloadList.setLayoutManager
                        (new LinearLayoutManager(DetailsActivity.this, LinearLayoutManager.VERTICAL, false));
                EpisodeAdapter adapter = new EpisodeAdapter(DetailsActivity.this, downloads, downloadViewModel);
                seasonDownloadList.setAdapter(adapter);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Prepares the player again with the main source merged with a WebVTT side track from url,
     * tagged "en". Both reset flags are false, so position and state carry over and playback
     * continues. A null url shows a toast instead.
     */
    public void playSubtitle(MediaSource mainMediaSource, String url, Context context) {
        if (url != null) {
            Uri uri = Uri.parse(url);
            Format textFormat = Format.createTextSampleFormat(null, "text/vtt", Format.NO_VALUE, "en");
            DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "com.google.android.gms.ads.AdActivity"), new DefaultBandwidthMeter());
            SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(factory).
                    createMediaSource(uri, textFormat, C.TIME_UNSET);
            MergingMediaSource mediaSourceWithSubs = new MergingMediaSource(new MediaSource[]{mainMediaSource, subtitleSource});
            player.prepare(mediaSourceWithSubs, false, false);
            player.setPlayWhenReady(true);
        } else {
            Toast.makeText(context, "there is no subtitle", Toast.LENGTH_SHORT).show();
        }
    }

    public void showDetailsPanel() {
        descriptionLayout.setVisibility(View.VISIBLE);
        playLayout.setVisibility(View.GONE);
    }

    /**
     * Rows show each track's language; a tap merges that track into the current mediaSource and
     * cancels subtitleDialog, which showSubtitleDialog sets before this adapter is used.
     */
    public class SubtitleAdapter extends RecyclerView.Adapter<SubtitleAdapter.SubtitleViewHolder> {
        public List<SubtitleTrack> items = new ArrayList<>();
        public Context context;

        public SubtitleAdapter(Context context, List<SubtitleTrack> list) {
            this.items = list;
            this.context = context;
        }

        @Override
        public SubtitleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_subtitle, viewGroup, false);
            return new SubtitleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(SubtitleViewHolder viewHolder, int i) {
            final SubtitleTrack item = items.get(i);
            viewHolder.titleView.setText(item.getLanguage());

            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mediaSource is the static field as it stands at tap time, so the track is
                    // merged with the last source initVideoPlayer built.
                    playSubtitle(mediaSource, item.getUrl(), context);
                    subtitleDialog.cancel();
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SubtitleViewHolder extends RecyclerView.ViewHolder {
            public TextView titleView;
            public View itemLayout;

            public SubtitleViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.name);
                itemLayout = itemView.findViewById(R.id.lyt_parent);
            }
        }
    }
}
