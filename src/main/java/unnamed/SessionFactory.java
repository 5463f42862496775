package unnamed;

public interface SessionFactory {

	/**
	 * Default instance.
	 */
	SessionFactory DEFAULT = new dc7();

	bd7 createTrack(int serviceId, int name);

	void setCallback(xc7 callback);

	void close();
}
