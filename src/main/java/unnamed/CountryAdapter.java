package unnamed;

import android.content.Context;

import java.util.List;

/** Country cards; a tap opens the movies of that country. */
public class CountryAdapter extends GenreAdapter {
    public CountryAdapter(Context context, List<ListItem> items, String from) {
        super(context, items, "country", from);
    }
}
