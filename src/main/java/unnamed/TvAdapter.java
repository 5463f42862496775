package unnamed;

import android.content.Context;

import java.util.List;

/** Live TV channel cards; a tap opens the channel's details. */
public class TvAdapter extends RelatedAdapter {
    public TvAdapter(Context context, List<ListItem> items) {
        super(context, items);
    }
}
