package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A subscription plan on the content API: its id, name and price. The plan list hands it to the payment screen. */
public class PlanModel implements Serializable {
    @SerializedName("plan_id")
    private String id;
    private String name;
    private String price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
