/*
 * Loads the native CPLEX library when the class is initialized. A link failure is printed with a
 * java.library.path hint and is not rethrown.
 */
package ilog.cplex;

class CplexInitializer
{
    static {
        try {
	    System.loadLibrary("cplex2210");
	}
	catch (UnsatisfiedLinkError e) {
            System.out.println(e.toString());
            System.out.println("java.library.path must point to the directory containing the CPLEX shared library");
            System.out.println("try invoking java with java -Djava.library.path=...");
        }
    }
}
