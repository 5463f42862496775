package unnamed;

public interface Policy {
}
