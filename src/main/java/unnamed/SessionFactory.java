/*
 * Creates a track output for each id and type, receives the SeekMap, and closes; DEFAULT is a
 * PlaceholderSessionFactory.
 */
package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

public interface SessionFactory {

	/**
	 * Default instance.
	 */
	SessionFactory DEFAULT = new PlaceholderSessionFactory();

	TrackOutput createTrack(int id, int type);

	void setCallback(SeekMap seekMap);

	void close();
}
