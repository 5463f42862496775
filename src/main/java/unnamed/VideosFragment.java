package unnamed;

/** The drawer's Videos section: the videos, from the content API's "videos" section. */
public class VideosFragment extends SectionFragment {
    public VideosFragment() {
        setArguments(section("videos"));
    }
}
