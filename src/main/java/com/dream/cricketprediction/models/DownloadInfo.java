package com.dream.cricketprediction.models;

/** A row of download_table: a running download and how far it has got. */
public class DownloadInfo {
    public long downloadId;
    public String fileName;
    public int percentage;

    public DownloadInfo(long downloadId, String fileName, int percentage) {
        this.downloadId = downloadId;
        this.fileName = fileName;
        this.percentage = percentage;
    }
}
