/*
 * Holds one finished download's name, path, size and last-modified time. DownloadedFileAdapter
 * reads the name, size and time to fill a row and hands the whole object to its delete listener.
 */
package unnamed;

/** A finished download found in the app's folder. */
public class DownloadedFile {
    private String name;
    private long lastModified;
    private long size;
    private String path;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getLastModified() {
        return lastModified;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
