package unnamed;

/** The drawer's Schedule section: the match schedule, from the content API's "schedule" section. */
public class ScheduleFragment extends SectionFragment {
    public ScheduleFragment() {
        setArguments(section("schedule"));
    }
}
