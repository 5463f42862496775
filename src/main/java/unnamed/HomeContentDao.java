/*
 * Stores a cached home screen row and observes the newest stored row.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import com.dream.cricketprediction.models.home_content.HomeContent;

public interface HomeContentDao {
    void insert(HomeContent content);

    LiveData<HomeContent> getHomeContent();
}
