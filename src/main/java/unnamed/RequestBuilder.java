/*
 * Builder for Request whose options and policy setters return the builder so that calls can be
 * chained.
 */
package unnamed;

public interface RequestBuilder extends BuilderBase<Request> {
    Request build();

    RequestBuilder withOptions(final Options options);

    RequestBuilder withPolicy(final Policy policy);

}
