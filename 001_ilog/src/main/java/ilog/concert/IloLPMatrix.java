/*
 * Declares a matrix view of a block of linear rows over a list of columns: columns and rows can be
 * added, counted, or removed in runs given by start and num.
 */
package ilog.concert;

/**
 * Linear rows over a list of columns, kept as one object.
 */
public interface IloLPMatrix extends IloConstraint {
    int getNcols() throws IloException;

    int getNrows() throws IloException;

    IloNumVar[] getNumVars() throws IloException;

    IloRange[] getRanges() throws IloException;

    int addColumn(IloNumVar var) throws IloException;

    int addCols(IloNumVar[] vars) throws IloException;

    /**
     * The two addRow forms take either raw bounds with parallel int and double arrays, or a
     * finished range; both return an int.
     */
    int addRow(double lb, double ub, int[] ind, double[] val) throws IloException;

    int addRow(IloRange rng) throws IloException;

    void removeRows(int start, int num) throws IloException;

    void removeCols(int start, int num) throws IloException;

    void setNZ(int row, int col, double val) throws IloException;

    double getNZ(int row, int col) throws IloException;
}
