/*
 * Loads one named content section into a three-column card grid. Subclass constructors fix the
 * section by passing the Bundle from section() as the arguments, and onCreateView reads that name
 * back and starts the request. The callback fills the items list that the adapter was built over,
 * so notifying the adapter is enough to show new cards. The spinner is hidden on every outcome,
 * and the empty-state text shows whenever the list ends up empty.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dream.cricketprediction.AppConfig;
import com.dream.team.prediction.proapps.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A drawer section: the items the content API lists for the section named by the "section" argument, in a grid of
 * cards (MovieAdapter; a tap opens an item's details), or the empty state when there are none or the request fails.
 */
public class SectionFragment extends Fragment {
    /**
     * The adapter is built over this list, so entries appended here appear after
     * notifyDataSetChanged().
     */
    public final List<ListItem> items = new ArrayList<>();

    /**
     * The "section" key written here must match the key onCreateView reads through
     * requireArguments().
     */
    public static Bundle section(String name) {
        Bundle args = new Bundle();
        args.putString("section", name);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_section, container, false);
        ProgressBar progressBar = view.findViewById(R.id.item_progress_bar);
        TextView noItem = view.findViewById(R.id.tv_noitem);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, DensityUtil.dpToPx(getContext(), 8), true));
        MovieAdapter adapter = new MovieAdapter(requireActivity(), items);
        recyclerView.setAdapter(adapter);
        // requireArguments() throws if no arguments were set, so the fragment has to be created
        // through a constructor that calls section().
        ApiClient.getClient().create(ApiService.class).getSection(AppConfig.apiServerUrl, requireArguments().getString("section"))
                .enqueue(new Callback<List<ListItem>>() {
                    @Override
                    public void onResponse(Call<List<ListItem>> call, Response<List<ListItem>> response) {
                        progressBar.setVisibility(View.GONE);
                        // Only a 200 answer adds items; any other code leaves the list unchanged.
                        if (response.code() == 200) {
                            items.addAll(response.body());
                            adapter.notifyDataSetChanged();
                        }
                        // This is decided after the response, so a 200 with an empty body list
                        // also shows the empty state.
                        noItem.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<List<ListItem>> call, Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        noItem.setVisibility(View.VISIBLE);
                    }
                });
        return view;
    }
}
