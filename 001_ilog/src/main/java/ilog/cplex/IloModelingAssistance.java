/*
 * Groups the modeling assistance callback type under a holder class that cannot be instantiated;
 * users subclass Callback to receive the issues the engine reports.
 */
package ilog.cplex;

import ilog.concert.IloException;

/**
 * Modeling assistance: while it solves a model, the engine can report constructs of
 * the model that may cause trouble (modeling issues) to a callback registered with
 * {@link IloCplex#use(IloModelingAssistance.Callback)}.
 */
public final class IloModelingAssistance
{
    /**
     * Private, so the outer class serves only as a namespace for Callback.
     */
    private IloModelingAssistance() { }

    /**
     * The modeling assistance callback. Extend it and implement {@link #invoke(int, String)}; the
     * engine calls it once for every modeling issue it finds.
     */
    public static abstract class Callback
    {
        /**
         * Protected, so callbacks are created only through subclasses.
         */
        protected Callback() { }

        /**
         * Called for a modeling issue.
         * @param issueId the identifier of the kind of issue found.
         * @param message a text that describes the issue.
         * @throws IloException an error of the callback.
         */
        public abstract void invoke(int issueId, String message) throws IloException;
    }
}
