/*
 * Lets a variable be placed into existing model objects at the moment it is created. Each concrete
 * column installs into one object, and and() chains two columns so that a single install call
 * reaches both.
 */
package ilog.concert;

/**
 * Places a new variable into existing objects (objective, ranges) when it is created.
 */
public abstract class IloColumn {

    public IloColumn() throws IloException {
    }

    /**
     * Installs the new variable var into the object this column was made for.
     */
    public abstract void install(IloNumVar var) throws IloException;

    /**
     * Returns a column that installs the variable through this column and then through col.
     */
    public IloColumn and(IloColumn col) throws IloException {
        return new Both(this, col);
    }

    /**
     * Holds two columns and installs into the first, then the second. Chains nest, so
     * a.and(b).and(c) installs into a, b, c in that order.
     */
    private static final class Both extends IloColumn {
        private final IloColumn _first;
        private final IloColumn _second;

        Both(IloColumn first, IloColumn second) throws IloException {
            _first = first;
            _second = second;
        }

        public void install(IloNumVar var) throws IloException {
            _first.install(var);
            _second.install(var);
        }
    }
}
