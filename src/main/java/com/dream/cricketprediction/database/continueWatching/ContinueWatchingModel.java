/*
 * Plain mutable holder whose constructor sets all eight public fields in the order given, with no
 * checks or defaults.
 */
package com.dream.cricketprediction.database.continueWatching;

/** A row of the continue_watching table: where the user stopped in a content item. */
public class ContinueWatchingModel {
    public String contentId;
    public String name;
    public String imageUrl;
    /**
     * progress and position are stored exactly as passed; nothing here relates one to the other or
     * checks their range.
     */
    public float progress;
    public long position;
    public String streamUrl;
    public String type;
    public String vType;

    public ContinueWatchingModel(String contentId, String name, String imageUrl, float progress, long position,
                                 String streamUrl, String type, String vType) {
        this.contentId = contentId;
        this.name = name;
        this.imageUrl = imageUrl;
        this.progress = progress;
        this.position = position;
        this.streamUrl = streamUrl;
        this.type = type;
        this.vType = vType;
    }
}
