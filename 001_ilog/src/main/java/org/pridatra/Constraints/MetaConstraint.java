/*
 * Abstract base for a constraint that renders as text, reports a sense, and evaluates against
 * named boolean values.
 */
package org.pridatra.Constraints;

import java.util.HashMap;

public abstract class MetaConstraint {
    @Override
    public abstract String toString();

    public abstract String getSense();

    public abstract boolean evaluate(HashMap<String, Boolean> values);

}
