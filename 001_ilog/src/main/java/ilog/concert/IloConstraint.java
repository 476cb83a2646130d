package ilog.concert;

/**
 * A constraint of a model.
 */
public interface IloConstraint extends IloAddable {
}
