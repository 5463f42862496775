package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dream.cricketprediction.ItemMovieActivity;

import java.util.List;

/**
 * Genre cards; a tap opens the movies of that genre: ItemMovieActivity with the card's "id" and "title" and the
 * adapter's "type" ("genre", or "country" for CountryAdapter). The last argument names the calling screen.
 */
public class GenreAdapter extends RelatedAdapter {
    public final String type;

    public GenreAdapter(Context context, List<ListItem> items, String type, String from) {
        super(context, items);
        this.type = type;
    }

    @Override
    public void onClick(ListItem item) {
        Intent intent = new Intent(context, ItemMovieActivity.class);
        intent.putExtra("id", item.getId());
        intent.putExtra("type", type);
        intent.putExtra("title", item.getTitle());
        context.startActivity(intent);
    }
}
