package de.dravirix.app.bus;


/** Bus event PlayingTrackEvent. */
public class PlayingTrackEvent implements RxBus.Event {

    private String artistId;
    private int trackIndex;

    public PlayingTrackEvent(String artistId, int trackIndex) {
        this.artistId = artistId;
        this.trackIndex = trackIndex;
    }

    public String getArtistId() {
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
