package unnamed;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

/** Stands where no real factory is set yet; every call is unsupported. */
final class PlaceholderSessionFactory implements SessionFactory {
	@Override
	public TrackOutput createTrack(int serviceId, int name) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setCallback(SeekMap callback) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void close() {
		throw new UnsupportedOperationException();
	}
}
