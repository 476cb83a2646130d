/*
 * Solves one small model twice with the same rows: first with x and y integer, then with both made
 * continuous. Each solve prints status, objective, values and row slacks, and the relaxed solve
 * also prints duals. Substituting z = y + 0.5 leaves: maximize 2x + 6y + 0.5 subject to x + 2y <=
 * 6 and x >= y + 1.
 */
import ilog.concert.IloLinearNumExpr;
import ilog.concert.IloNumVar;
import ilog.concert.IloNumVarType;
import ilog.concert.IloRange;
import ilog.cplex.IloCplex;

public class SmallMip {
	public static void main(String[] args) throws Exception {
		IloCplex cplex = new IloCplex();
		IloNumVar x = cplex.intVar(0, 10, "x");
		IloNumVar y = cplex.intVar(0, 10, "y");
		IloNumVar z = cplex.numVar(0, 10, "z");
		IloNumVar[] vars = { x, y, z };

		IloLinearNumExpr objective = cplex.linearNumExpr();
		objective.addTerm(2, x);
		objective.addTerm(5, y);
		objective.addTerm(1, z);
		cplex.addMaximize(objective);
		// Each range is passed to add and the result cast back to IloRange, so the array can be
		// handed to getSlacks and getDuals in the order capacity, lead, link.
		IloRange[] rows = {
				(IloRange) cplex.add(cplex.le(cplex.sum(x, y, z), 6.5, "capacity")),
				(IloRange) cplex.add(cplex.ge(cplex.diff(x, y), 1, "lead")),
				(IloRange) cplex.add(cplex.eq(cplex.diff(z, y), 0.5, "link")) };

		// The integer optimum is x = 4, y = 1, z = 1.5 with objective 14.5; y = 2 would need x >=
		// 3 and x <= 2 at once.
		cplex.solve();
		System.out.println("MIP status " + cplex.getStatus() + ", objective " + cplex.getObjValue());
		System.out.println("  values " + java.util.Arrays.toString(cplex.getValues(vars)));
		System.out.println("  slacks " + java.util.Arrays.toString(cplex.getSlacks(rows)));

		// The LP relaxation: x and y become continuous for the next solve.
		cplex.add(cplex.conversion(new IloNumVar[] { x, y }, IloNumVarType.Float));
		// With x and y continuous the optimum moves to the corner x = 8/3, y = 5/3, objective 46/3
		// + 0.5, about 15.83.
		cplex.solve();
		System.out.println("LP status " + cplex.getStatus() + ", objective " + cplex.getObjValue());
		System.out.println("  values " + java.util.Arrays.toString(cplex.getValues(vars)));
		System.out.println("  duals  " + java.util.Arrays.toString(cplex.getDuals(rows)));
		System.out.println("  slacks " + java.util.Arrays.toString(cplex.getSlacks(rows)));
		cplex.end();
	}
}
