package unnamed;

/** The drawer's Series section: the cricket series, from the content API's "series" section. */
public class SeriesFragment extends SectionFragment {
    public SeriesFragment() {
        setArguments(section("series"));
    }
}
