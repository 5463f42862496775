package unnamed;

/** The drawer's Points section: the points tables, from the content API's "points" section. */
public class PointsFragment extends SectionFragment {
    public PointsFragment() {
        setArguments(section("points"));
    }
}
