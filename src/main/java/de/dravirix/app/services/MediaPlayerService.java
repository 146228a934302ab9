/*
 * Plays an artist's preview audio tracks one at a time through a single Android MediaPlayer, and
 * mirrors the play state into StateService keys and RxBus events. configure sets the artist and
 * the URL list. play either pauses or resumes the current track, or releases the old player and
 * prepares a new one on an io thread. playRandom feeds play from a shuffled queue, and when a
 * track ends the completion listener plays the next number or calls stop. Track numbers are
 * 1-based and read previewUrls at trackNo - 1, and a track's state key ends in artistId + "_" +
 * trackNo, e.g. "12_3".
 */
package de.dravirix.app.services;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;

import de.dravirix.app.bus.PlayingTrackEvent;
import de.dravirix.app.bus.RefreshComponentEvent;
import de.dravirix.app.bus.RxBus;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class MediaPlayerService {

    private static final String TAG = "MediaPlayerService";

    @Inject
    StateService stateService;

    @Inject
    RxBus bus;

    @Inject
    Context appContext;

    /**
     * The current player, shared between the calling thread and the io thread that builds it;
     * stop() clears it so the next play() builds a fresh one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Holds the 1-based track numbers still to be played by playRandom. It is filled in shuffled
     * order and consumed from the front.
     */
    private ArrayList<Integer> notPlayedTracks;

    /**
     * Holds -1 until configure() is called; it is part of every state key and every
     * PlayingTrackEvent.
     */
    private int artistId = -1;
    /**
     * 1-based number of the current track, or -1; play() compares it with the requested number to
     * decide between toggling and loading.
     */
    private int playingNo = -1;
    private List<String> previewUrls;
    /**
     * Set by every play() call and read by stop() to choose between a component refresh and a
     * PlayingTrackEvent with -1; stop() sets it back to true.
     */
    private boolean doRefresh = true;
    private String lastComponentId;

    public MediaPlayerService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    public int getArtistId() {
        return artistId;
    }

    /**
     * A different artist resets playingNo and the shuffle queue, so old track numbers cannot match
     * the new list; the same artist keeps both and only the URL list is replaced.
     */
    public void configure(int artistId, List<String> previewUrls) {
        if (this.artistId != artistId) {
            playingNo = -1;
            notPlayedTracks = null;
        }
        this.artistId = artistId;
        this.previewUrls = previewUrls;
    }

    public void playRandom() {
        // Refilling also resets playingNo to -1, so if the first draw equals the last played
        // track, play() loads it anew instead of toggling pause. With an empty previewUrls the
        // refilled queue is empty and get(0) throws IndexOutOfBoundsException.
        if (notPlayedTracks == null || notPlayedTracks.isEmpty()) {
            initRandomList();
            playingNo = -1;
        }
        // The head is removed only after play() returns; e.g. queue [2, 3, 1] plays track 2 and
        // leaves [3, 1].
        play(notPlayedTracks.get(0));
        notPlayedTracks.remove(0);
    }

    public void play(int trackNo) {
        play(trackNo, "tabGridMedia", true);
    }

    /**
     * If trackNo is the current track and a player exists, the call toggles pause and resume and
     * returns; otherwise it records the new track, marks it loading and builds a new player
     * asynchronously.
     */
    public void play(final int trackNo, final String componentId, final boolean doRefresh) {

        this.doRefresh = doRefresh;
        this.lastComponentId = StringUtil.isNotEmpty(componentId) ? componentId : "tabGridMedia";

        if (playingNo == trackNo && mediaPlayer != null) {
            if (mediaPlayer.isPlaying()){
                // Pausing clears the whole "mediaplayer","track" subtree, so no track stays marked
                // as playing.
                stateService.remove(Arrays.asList("mediaplayer", "track"));
                mediaPlayer.pause();
                if (doRefresh) {
                    bus.post(new RefreshComponentEvent(componentId));
                } else {
                    // Without a component refresh, listeners learn of the pause through track
                    // number -1, the same value stop() posts.
                    bus.post(new PlayingTrackEvent(artistId, -1));
                }
            }else{
                stateService.update(Arrays.asList("mediaplayer", "track", artistId + "_" + playingNo), "isPlaying");
                Log.d(TAG, "@@ play " + playingNo);
                if (doRefresh) {
                    bus.post(new RefreshComponentEvent(componentId));
                }
                mediaPlayer.start();
                bus.post(new PlayingTrackEvent(artistId, playingNo));
            }
            return;
        }

        // Set before the io job starts, so the job, its listeners and the failure check all read
        // this number.
        playingNo = trackNo;

        stateService.remove(Arrays.asList("mediaplayer", "track"));
        if (doRefresh) {
            bus.post(new RefreshComponentEvent(this.lastComponentId != null ? this.lastComponentId : "tabGridMedia"));
        }

        // The track shows as loading until the prepared listener switches the same key to
        // isPlaying.
        stateService.update(Arrays.asList("mediaplayer", "track", artistId + "_" + playingNo), "isLoading");

        // we need to destroy the old media player before creating a new one...
        Flowable<Object> f = Flowable.create(emitter -> {

            if (emitter.isCancelled()) {
                return;
            }

            try {
                // The old player is stopped and released before a new one is created; if it was
                // playing, listeners get track -1 first.
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                        bus.post(new PlayingTrackEvent(artistId, -1));
                    }
                    mediaPlayer.release();
                }

                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setAudioAttributes(
                       new  AudioAttributes.Builder()
                           .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                           .build()
                );

                // playingNo is read from the field when the job runs; track 3 loads
                // previewUrls.get(2).
                mediaPlayer.setDataSource(Type.asString(previewUrls.get(playingNo - 1)));

                mediaPlayer.setOnPreparedListener(mp -> {
                    // The state key uses the captured trackNo while the event uses the playingNo
                    // field, which a later play() may have changed.
                    stateService.update(Arrays.asList("mediaplayer", "track", artistId + "_" + trackNo), "isPlaying");
                    bus.post(new RefreshComponentEvent(componentId));
                    bus.post(new PlayingTrackEvent(artistId, playingNo));
                });

                mediaPlayer.setOnCompletionListener(mp -> {
                    // Advances while more URLs remain: with 3 URLs, finishing track 2 plays track
                    // 3 through play(int), and finishing track 3 calls stop().
                    if (playingNo < previewUrls.size()) {
                        play(playingNo + 1);
                    } else {
                        stop();
                    }
                });

                // prepare() blocks the io thread until the source is ready, so start() runs on a
                // prepared player.
                mediaPlayer.prepare();
                mediaPlayer.start();


            } catch( Exception e) {
                // Failures are logged and the loading state is cleared. The emitter still completes
                // below, so the main-thread refresh runs either way.
                Log.e(TAG, "init mediaPlayer artistId :" + artistId + "_" + trackNo, e);
                // State is cleared only if no later play() has chosen another track while this one
                // was loading.
                if (playingNo == trackNo) {
                    playingNo = -1;
                    stateService.remove(Arrays.asList("mediaplayer", "track"));
                }
            }

            // just to finish emitter process in a correct way
            emitter.onNext(new Object());
            emitter.onComplete();

        }, BackpressureStrategy.BUFFER);

        // The work runs on the io scheduler, and the closing refresh is posted on the scheduler
        // returned by Log.androidMainScheduler().
        f.subscribeOn(Schedulers.io())
         .observeOn(Log.androidMainScheduler())
         .subscribe(response -> {
                if (doRefresh) {
                    bus.post(new RefreshComponentEvent(componentId));
                }
            }, t -> Log.e(TAG, "init MediaPlayer", t)
         );
    }

    /**
     * Clears the track state and notifies listeners even when no player exists, then resets
     * doRefresh for the next call.
     */
    public void stop() {
        Log.d(TAG, "--> stop");

        stateService.remove(Arrays.asList("mediaplayer", "track"));
        if (doRefresh) {
            bus.post(new RefreshComponentEvent(this.lastComponentId != null ? this.lastComponentId : "tabGridMedia"));
        } else {
            bus.post(new PlayingTrackEvent(artistId, -1));
        }

        doRefresh = true;
        if (mediaPlayer == null)
            return;

        // stop, reset and release run off the main thread. The field is cleared first, so the
        // next play() creates a new player.
        final MediaPlayer player = mediaPlayer;
        mediaPlayer = null;
        Flowable<Object> f = Flowable.create(emitter -> {

            if (emitter.isCancelled()) {
                return;
            }

            try {
                // These calls act on the captured reference, so a new player assigned to the field
                // meanwhile is not touched.
                player.stop();
                player.reset();
                player.release();
                player.setOnCompletionListener(null);
            } catch( Exception e) {
                Log.e(TAG, "stop mediaPlayer", e);
            }
        }, BackpressureStrategy.BUFFER);

        f.subscribeOn(Schedulers.io())
         .observeOn(Schedulers.io())
         .subscribe(response -> {},
                    t -> Log.e(TAG, "stop mediaPlayer", t)
         );
    }

    /**
     * Returns false right after stop(), since the field is cleared before the old player is
     * released.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Fills the queue with 1 to previewUrls.size() in random order; 4 URLs give some permutation
     * of 1, 2, 3, 4.
     */
    private void initRandomList() {
        notPlayedTracks = new ArrayList<>();
        for (int i = 1; i <= previewUrls.size(); i++) {
            notPlayedTracks.add(i);
        }
        Collections.shuffle(notPlayedTracks);
    }

}
