/*
 * Gives every object a model can hold a name that can be read and replaced.
 */
package ilog.concert;

/**
 * An object that can be added to a model.
 */
public interface IloAddable extends IloCopyable {
    String getName();

    void setName(String name);
}
