// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.util.List;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * What drives the stand-in's node search beyond the default. Without one, the root node is the
 * whole search: ojAlgo solves the model, integrality included. Goals and callbacks are hung on
 * the search through this interface: a search may solve nodes as relaxations and branch itself.
 */
interface EngineSearch
{
    /** Whether nodes are solved with integrality relaxed (the search then branches itself). */
    boolean relaxIntegrality();

    /** Called once before the first node is selected, with the spec that every node extends. */
    default void start(EngineSolver solver, EngineSolver.Spec base) throws EngineError { }

    /** Picks the next node to solve from the open ones (and removes it from the list). */
    EngineNode select(List<EngineNode> open) throws EngineError;

    /**
     * Called after a node was solved with a solution. Returns the children to create (made with
     * {@link EngineSolver#child}), or null / empty when the node's solution is a candidate.
     */
    List<EngineNode> branch(EngineSolver solver, EngineNode node) throws EngineError;

    /**
     * Called with each candidate solution before it can become the incumbent. False rejects it;
     * a search that added rows to the node and set {@code node.solveAgain} gets it solved again.
     */
    boolean accept(EngineSolver solver, EngineNode node, double[] x, double obj) throws EngineError;

    /**
     * Solutions the search was given at its points (offered by goals or callbacks), which the
     * node search takes as candidates after each branch call and then clears; null: none.
     */
    default List<EngineProblem.Sol> found()
    {
        // The node search reads null as nothing offered. A list returned here must allow clear(),
        // because EngineSolver.search empties it after offering each entry as a candidate tagged
        // with the id of the node just branched. Each entry's x should hold values for all
        // columns, since offer clones it as given and compares obj by the search's sense.
        return null;
    }

    /** Whether the search asks to stop (the solve then ends as aborted). */
    default boolean stopped() { return false; }

    /** Called once when the search ends, with the nodes left open. */
    default void end(EngineSolver solver, List<EngineNode> open) throws EngineError { }

    /** Makes the search of a problem (for a stored goal or stored callbacks). */
    interface Factory
    {
        /**
         * The search made here serves one run of EngineSolver.search. That run calls start once,
         * then stopped and select before each node. After each solved node it calls branch and
         * found, and, when no children come back, accept. It calls end once with the nodes still
         * open, and stopped once more afterwards.
         */
        EngineSearch make(long env, long lp, EngineProblem problem);
    }
}
