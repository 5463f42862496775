/*
 * Self-typed, mutually comparable element tied to a curve and its parameters, with size,
 * curve-membership and zero checks plus combining operations.
 */
package unnamed;

public interface GroupElement<T extends GroupElement<T>>
        extends Comparable<T>
{
    CurveType getCurve();

    ParameterType getParameters();

    int bitLength();

    boolean isOnCurve();

    boolean isZero();

    ElementValue combine(ElementValue revealVal, ElementValue omegaVal);

    ElementBuilder multiplyAdd(ElementBuilder a, ElementSource b);
}
