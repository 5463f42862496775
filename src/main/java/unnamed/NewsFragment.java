package unnamed;

/** The drawer's News section: the news, from the content API's "news" section. */
public class NewsFragment extends SectionFragment {
    public NewsFragment() {
        setArguments(section("news"));
    }
}
