package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

public interface SessionFactory {

	/**
	 * Default instance.
	 */
	SessionFactory DEFAULT = new PlaceholderSessionFactory();

	TrackOutput createTrack(int serviceId, int name);

	void setCallback(SeekMap callback);

	void close();
}
