/*
 * Carries an artist id and a track index as primitive ints, so neither can be null; getEventInfo
 * renders both for the log line RxBus.post writes before delivery.
 */
package de.dravirix.app.bus;


/** Bus event PlayingTrackEvent. */
public class PlayingTrackEvent implements RxBus.Event {

    private int artistId;
    private int trackIndex;

    public PlayingTrackEvent(int artistId, int trackIndex) {
        this.artistId = artistId;
        this.trackIndex = trackIndex;
    }

    public int getArtistId() {
        return artistId;
    }

    public int getTrackIndex() {
        return trackIndex;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + " " + "artistId=" + artistId + ", " + "trackIndex=" + trackIndex;
    }
}
