package ilog.cplex;
import java.io.Serializable;

/**
 * Being AutoCloseable lets an instance sit in a try-with-resources block, so close runs when the
 * block exits, even on an exception.
 */
public class IloCplex extends IloCplexModeler implements AutoCloseable {

  /**
   * Declared inside IloCplex rather than inside Param, but Param.makeStringParam results are
   * assigned to fields of this type. The deprecated short-name constants and the dotted-name ones
   * therefore share one type.
   */
  public static class StringParam extends Param {
    /**
     * Fixes the kind to ParamType.STRING and passes id and name through unchanged. That is why the
     * deprecated constants below carry short names rather than the dotted form.
     */
    public StringParam(int id, String name) {super(id, name, ParamType.STRING); }

    /**
     * Deprecated. Unlike FileEncoding and IntSolFilePrefix, no constant in Param carries id 1064,
     * so this is the only constant shown for that id.
     */
    @Deprecated public static final StringParam WorkDir = new StringParam(1064, "WorkDir");
    /**
     * Deprecated. Id 1129 is also used by Param.Read.FileEncoding under the full dotted name, so
     * the id-versus-name caveat on IntSolFilePrefix applies here too.
     */
    @Deprecated public static final StringParam FileEncoding = new StringParam(1129, "FileEncoding");

    /**
     * Deprecated. It has the same id, 2143, as Param.Output.IntSolFilePrefix and differs only in
     * its name: "IntSolFilePrefix" here against "IloCplex.Param.Output.IntSolFilePrefix" there.
     * Anything keyed on the id cannot tell the two apart, while anything keyed on the name treats
     * them as different.
     */
    @Deprecated public static final StringParam IntSolFilePrefix = new StringParam(2143, "IntSolFilePrefix");

    /**
     * Deprecated. No constant in Param uses id 1144, so this is the only constant shown for that
     * id.
     */
    @Deprecated public static final StringParam CPUMask = new StringParam(1144, "CPUMask");
  }


  /**
   * Outside the two pairs 1129 and 2143, every constant shown has its own id. Keep new ids
   * distinct from the existing ones. Each constant's declared type is part of its field signature.
   * For example, changing Limits.Nodes from LongParam to IntParam breaks callers that were
   * compiled against the old type.
   */
  public static class Param implements Serializable {

    /**
     * Holder only. Its private constructor keeps it from being instantiated. The name strings of
     * Cuts, Limits, PolishAfter, Pool, Strategy, SubMIP and Tolerances include every nesting
     * level, for example "IloCplex.Param.MIP.Pool.Capacity".
     */
    public static final class MIP{
      private MIP(){
      }

      /**
       * Holder classes are separate classes. These Cuts constants are created the first time Cuts
       * is initialized, for example on the first read of Cuts.BQP. Initializing MIP or Param does
       * not create them, and initializing Cuts does not initialize MIP.
       */
      public static final class Cuts{
        private Cuts(){
        }

        /**
         * Each name string spells the field's full path from IloCplex, e.g.
         * "IloCplex.Param.MIP.Cuts.BQP". If a constant moves to another holder class, the string
         * must be updated to match.
         */
        public static final IntParam BQP = Param.makeIntParam(2195, "IloCplex.Param.MIP.Cuts.BQP");
        public static final IntParam Cliques = Param.makeIntParam(2003, "IloCplex.Param.MIP.Cuts.Cliques");
        public static final IntParam Covers = Param.makeIntParam(2005, "IloCplex.Param.MIP.Cuts.Covers");
        public static final IntParam Disjunctive = Param.makeIntParam(2053, "IloCplex.Param.MIP.Cuts.Disjunctive");
        public static final IntParam FlowCovers = Param.makeIntParam(2040, "IloCplex.Param.MIP.Cuts.FlowCovers");
        public static final IntParam Gomory = Param.makeIntParam(2049, "IloCplex.Param.MIP.Cuts.Gomory");
        public static final IntParam GUBCovers = Param.makeIntParam(2044, "IloCplex.Param.MIP.Cuts.GUBCovers");
        public static final IntParam Implied = Param.makeIntParam(2041, "IloCplex.Param.MIP.Cuts.Implied");
        public static final IntParam LiftProj = Param.makeIntParam(2152, "IloCplex.Param.MIP.Cuts.LiftProj");
        public static final IntParam LocalImplied = Param.makeIntParam(2181, "IloCplex.Param.MIP.Cuts.LocalImplied");
        public static final IntParam MCFCut = Param.makeIntParam(2134, "IloCplex.Param.MIP.Cuts.MCFCut");
        public static final IntParam MIRCut = Param.makeIntParam(2052, "IloCplex.Param.MIP.Cuts.MIRCut");
        public static final IntParam Nodecuts = Param.makeIntParam(2157, "IloCplex.Param.MIP.Cuts.Nodecuts");
        public static final IntParam PathCut = Param.makeIntParam(2051, "IloCplex.Param.MIP.Cuts.PathCut");
        public static final IntParam RLT = Param.makeIntParam(2196, "IloCplex.Param.MIP.Cuts.RLT");
        public static final IntParam ZeroHalfCut = Param.makeIntParam(2111, "IloCplex.Param.MIP.Cuts.ZeroHalfCut");
      }

      public static final IntParam Display = Param.makeIntParam(2012, "IloCplex.Param.MIP.Display");
      public static final LongParam Interval = Param.makeLongParam(2013, "IloCplex.Param.MIP.Interval");

      public static final class Limits{
        private Limits(){
        }

        /**
         * This paramater decides aggressiveness of the MIR cut generator with regard to the number of variables that can be aggregated.
         */
        public static final IntParam AggForCut = Param.makeIntParam(2054, "IloCplex.Param.MIP.Limits.AggForCut");

        /**
         * This limits the number of auxiliary threads.
         */
        public static final IntParam AuxRootThreads = Param.makeIntParam(2139, "IloCplex.Param.MIP.Limits.AuxRootThreads");

        /**
         * Pairs with UpperObjStop (2234) at the end of this class. The ids are adjacent although
         * the fields are not, because fields here are not kept in id order.
         */
        public static final DoubleParam LowerObjStop = Param.makeDoubleParam(2233, "IloCplex.Param.MIP.Limits.LowerObjStop");

        /**
         * CutPasses limits the number of cutting plane passes that CPLEX should carry out.
         */
        public static final LongParam CutPasses = Param.makeLongParam(2056, "IloCplex.Param.MIP.Limits.CutPasses");

        /**
         * CutsFactor is a limit on the total number of cuts that can be added during optimization.
         */
        public static final DoubleParam CutsFactor = Param.makeDoubleParam(2033, "IloCplex.Param.MIP.Limits.CutsFactor");

        /**
         * EachCutLimit is a limit on the number of times each cut type can apply.
         */
        public static final IntParam EachCutLimit = Param.makeIntParam(2102, "IloCplex.Param.MIP.Limits.EachCutLimit");

        public static final IntParam GomoryCand = Param.makeIntParam(2048, "IloCplex.Param.MIP.Limits.GomoryCand");

        /**
         * GomoryPasses limits the number of passes for generating Gomory cuts in CPLEXs cutting plane phase.
         */
        public static final LongParam GomoryPass = Param.makeLongParam(2050, "IloCplex.Param.MIP.Limits.GomoryPass");

        /**
         * The maximum number of nodes that will be processed in the branch and cut tree before the optimization stops.
         */
        public static final LongParam Nodes = Param.makeLongParam(2017, "IloCplex.Param.MIP.Limits.Nodes");

        /**
         * Populate imposes a limit on the number of solutions produced by the function populate.
         */
        public static final IntParam Populate = Param.makeIntParam(2108, "IloCplex.Param.MIP.Limits.Populate");

        /**
         * The ProbeDetTime provides control over the amount of work to put into probing in deterministic units.
         */
        public static final DoubleParam ProbeDetTime = Param.makeDoubleParam(2150, "IloCplex.Param.MIP.Limits.ProbeDetTime");

        /**
         * The ProbeTime provides control over the amount of work to put into probing.
         */
        public static final DoubleParam ProbeTime = Param.makeDoubleParam(2065, "IloCplex.Param.MIP.Limits.ProbeTime");

        /**
         * RepairTries controls number of attempts made at repairing an integer solution.
         */
        public static final LongParam RepairTries = Param.makeLongParam(2067, "IloCplex.Param.MIP.Limits.RepairTries");

        /**
         * The total number of MIP solutions to find before the optimization terminates.
         */
        public static final LongParam Solutions = Param.makeLongParam(2015, "IloCplex.Param.MIP.Limits.Solutions");

        /**
         * StrongCand is the number of candidates to consider for strong branching.
         */
        public static final IntParam StrongCand = Param.makeIntParam(2045, "IloCplex.Param.MIP.Limits.StrongCand");

        /**
         * StrongIt is the number of simplex iterations to carry out on each variable for strong branching once it is initialized.
         */
        public static final LongParam StrongIt = Param.makeLongParam(2046, "IloCplex.Param.MIP.Limits.StrongIt");

        /**
         * TreeMemory decides how many megabytes of memory CPLEX can use to store its branch and bound tree.
         */
        public static final DoubleParam TreeMemory = Param.makeDoubleParam(2027, "IloCplex.Param.MIP.Limits.TreeMemory");

        public static final DoubleParam UpperObjStop = Param.makeDoubleParam(2234, "IloCplex.Param.MIP.Limits.UpperObjStop");
      }

      public static final IntParam OrderType = Param.makeIntParam(2032, "IloCplex.Param.MIP.OrderType");

      /**
       * These fields reuse names from MIP.Tolerances and MIP.Limits (AbsMIPGap, MIPGap, Nodes,
       * Solutions) but have their own ids, 2126 to 2129 against 2008, 2009, 2017 and 2015.
       * Reaching through the wrong holder selects a different constant with a different id.
       */
      public static final class PolishAfter{
        private PolishAfter(){
        }

        /**
         * The solution polishing is triggered at the first new integer solution after the absolute MIP gap is reached
         */
        public static final DoubleParam AbsMIPGap = Param.makeDoubleParam(2126, "IloCplex.Param.MIP.PolishAfter.AbsMIPGap");

        /**
         * For the deterministic parallel mode, this parameter triggers polishing after the specified number of deterministic units have passed.
         */
        public static final DoubleParam DetTime = Param.makeDoubleParam(2151, "IloCplex.Param.MIP.PolishAfter.DetTime");

        /**
         * The solution polishing is triggered where there is an integer solution for which the relative MIP gap was reached.
         */
        public static final DoubleParam MIPGap = Param.makeDoubleParam(2127, "IloCplex.Param.MIP.PolishAfter.MIPGap");

        /**
         * The solution polishing is triggered once the the given number of nodes have been explored.
         */
        public static final LongParam Nodes = Param.makeLongParam(2128, "IloCplex.Param.MIP.PolishAfter.Nodes");

        /**
         * The solution polishing is triggered after the given number of incumbent updates has been reached.
         */
        public static final LongParam Solutions = Param.makeLongParam(2129, "IloCplex.Param.MIP.PolishAfter.Solutions");

        /**
         * The solution polishing is triggered after the given amount of time has elapsed.
         */
        public static final DoubleParam Time = Param.makeDoubleParam(2130, "IloCplex.Param.MIP.PolishAfter.Time");
      }

      public static final class Pool{
        private Pool(){
        }

        /**
         * the absolute gap between the best solution in the solution pool and any further solutions that must be generated
         */
        public static final DoubleParam AbsGap = Param.makeDoubleParam(2106, "IloCplex.Param.MIP.Pool.AbsGap");

        /**
         * Capacity controls the amount of storage for solutions taken up by the solution pool
         */
        public static final IntParam Capacity = Param.makeIntParam(2103, "IloCplex.Param.MIP.Pool.Capacity");

        /**
         * Intensity controls how intensively CPLEX searches for solutions to add to the solution pool.
         */
        public static final IntParam Intensity = Param.makeIntParam(2107, "IloCplex.Param.MIP.Pool.Intensity");

        /**
         * RelGap is the relative gap between the best solution in the solution pool and any further solutions that must be generated
         */
        public static final DoubleParam RelGap = Param.makeDoubleParam(2105, "IloCplex.Param.MIP.Pool.RelGap");

        /**
         * Replace controls the method by which the solution pool makes room for subsequent solutions that appear after its capacity has been reached
         */
        public static final IntParam Replace = Param.makeIntParam(2104, "IloCplex.Param.MIP.Pool.Replace");
      }

      public static final class Strategy{
        private Strategy(){
        }

        /**
         * Backtrack determines how far best-bound node selection will backtrack in the tree if it finds another node to process.
         */
        public static final DoubleParam Backtrack = Param.makeDoubleParam(2002, "IloCplex.Param.MIP.Strategy.Backtrack");

        /**
         * BBInterval determines how often CPLEX uses best-bound search instead of other node selection strategies.
         */
        public static final LongParam BBInterval = Param.makeLongParam(2039, "IloCplex.Param.MIP.Strategy.BBInterval");

        public static final IntParam Branch = Param.makeIntParam(2001, "IloCplex.Param.MIP.Strategy.Branch");

        public static final IntParam Dive = Param.makeIntParam(2060, "IloCplex.Param.MIP.Strategy.Dive");

        /**
         * File determines whether CPLEX should resort to storing nodes to files to limit the use of RAM.
         */
        public static final IntParam File = Param.makeIntParam(2016, "IloCplex.Param.MIP.Strategy.File");

        /**
         * FPHeur controls the effort spent in feasibility pump heuristic.
         */
        public static final IntParam FPHeur = Param.makeIntParam(2098, "IloCplex.Param.MIP.Strategy.FPHeur");

        /**
         * The HeuristicEffort parameter controls the amount of time and effort spent in the periodic heuristics for hard MILP problems.
         */
        public static final DoubleParam HeuristicEffort = Param.makeDoubleParam(2120, "IloCplex.Param.MIP.Strategy.HeuristicEffort");

        /**
         * The HeuristicFreq parameter determines how often CPLEX should call a periodic heuristic (sub-MIPs, etc.) during the branch-and-cut phase
         */
        public static final LongParam HeuristicFreq = Param.makeLongParam(2031, "IloCplex.Param.MIP.Strategy.HeuristicFreq");

        public static final IntParam KappaStats = Param.makeIntParam(2137, "IloCplex.Param.MIP.Strategy.KappaStats");

        /**
         * The LBHeur parameter controls whether or not a local branching heuristic should be applied.
         */
        public static final BooleanParam LBHeur = Param.makeBooleanParam(2063, "IloCplex.Param.MIP.Strategy.LBHeur");

        /**
         * MIQCPStrat decides how aggressive CPLEX should be in solving the MIQCP problem
         */
        public static final IntParam MIQCPStrat = Param.makeIntParam(2110, "IloCplex.Param.MIP.Strategy.MIQCPStrat");

        public static final IntParam NodeSelect = Param.makeIntParam(2018, "IloCplex.Param.MIP.Strategy.NodeSelect");

        /**
         * When Order is true, direct the traversal of the tree to explore at first the part corresponding to the order file.
         */
        public static final BooleanParam Order = Param.makeBooleanParam(2020, "IloCplex.Param.MIP.Strategy.Order");

        /**
         * By default, presolve reductions are done at the top node, but it is possible to direct CPLEX to use presolve reductions at other nodes in the branch-and-cut tree.
         */
        public static final IntParam PresolveNode = Param.makeIntParam(2037, "IloCplex.Param.MIP.Strategy.PresolveNode");

        /**
         * This strategy parameter decides how much probing should be done at the top node and if it should be reapplied at other nodes.
         */
        public static final IntParam Probe = Param.makeIntParam(2042, "IloCplex.Param.MIP.Strategy.Probe");

        /**
         * RINSHeur controls the frequency with which the RINS heuristic is applied.
         */
        public static final LongParam RINSHeur = Param.makeLongParam(2061, "IloCplex.Param.MIP.Strategy.RINSHeur");

        public static final IntParam Search = Param.makeIntParam(2109, "IloCplex.Param.MIP.Strategy.Search");

        /**
         * VariableSelect decides how CPLEX should choose the branching variable.
         */
        public static final IntParam VariableSelect = Param.makeIntParam(2028, "IloCplex.Param.MIP.Strategy.VariableSelect");
      }

      public static final class SubMIP{
        private SubMIP(){
        }

        /**
         * This parameter decides what of the algorithm to use on the initial relaxation in the sub-MIP
         */
        public static final IntParam StartAlg = Param.makeIntParam(2205, "IloCplex.Param.MIP.SubMIP.StartAlg");

        /**
         * This parameter decides what of the algorithm to use on the sub-MIP
         */
        public static final IntParam SubAlg = Param.makeIntParam(2206, "IloCplex.Param.MIP.SubMIP.SubAlg");

        /**
         * Limits the number of nodes explored to find an integer solution to the sub-MIP
         */
        public static final LongParam NodeLimit = Param.makeLongParam(2212, "IloCplex.Param.MIP.SubMIP.NodeLimit");

        /**
         * The Scale parameter decides on the scaling of the sub-MIP
         */
        public static final IntParam Scale = Param.makeIntParam(2207, "IloCplex.Param.MIP.SubMIP.Scale");
      }

      public static final class Tolerances{
        private Tolerances(){
        }

        /**
         * AbsMIPGap (2008) and MIPGap (2009) have counterparts of the same name in PolishAfter
         * with ids 2126 and 2127. Tolerances is the holder that carries 2008 and 2009.
         */
        public static final DoubleParam AbsMIPGap = Param.makeDoubleParam(2008, "IloCplex.Param.MIP.Tolerances.AbsMIPGap");
        public static final DoubleParam Linearization = Param.makeDoubleParam(2068, "IloCplex.Param.MIP.Tolerances.Linearization");
        public static final DoubleParam Integrality = Param.makeDoubleParam(2010, "IloCplex.Param.MIP.Tolerances.Integrality");
        public static final DoubleParam LowerCutoff = Param.makeDoubleParam(2006, "IloCplex.Param.MIP.Tolerances.LowerCutoff");
        public static final DoubleParam MIPGap = Param.makeDoubleParam(2009, "IloCplex.Param.MIP.Tolerances.MIPGap");
        public static final DoubleParam ObjDifference = Param.makeDoubleParam(2019, "IloCplex.Param.MIP.Tolerances.ObjDifference");
        public static final DoubleParam RelObjDifference = Param.makeDoubleParam(2022, "IloCplex.Param.MIP.Tolerances.RelObjDifference");
        public static final DoubleParam UpperCutoff = Param.makeDoubleParam(2007, "IloCplex.Param.MIP.Tolerances.UpperCutoff");
      }
    }

    public static final class MultiObjective{
      private MultiObjective(){
      }

      /**
       * Display also appears in MIP (2012), Network (5005), Sifting (1076), Simplex (1019) and
       * Tune (1113). Only the holder path, the name string and the id distinguish these; the field
       * name alone does not.
       */
      public static final IntParam Display = Param.makeIntParam(1600, "IloCplex.Param.MultiObjective.Display");
    }

    public static final class Network{
      private Network(){
      }

      public static final IntParam Display = Param.makeIntParam(5005, "IloCplex.Param.Network.Display");
      public static final LongParam Iterations = Param.makeLongParam(5001, "IloCplex.Param.Network.Iterations");
      public static final IntParam NetFind = Param.makeIntParam(1022, "IloCplex.Param.Network.NetFind");

      public static final IntParam Pricing = Param.makeIntParam(5004, "IloCplex.Param.Network.Pricing");

      /**
       * A second Tolerances holder, separate from MIP.Tolerances and Simplex.Tolerances.
       * Feasibility here is 5003, while Simplex.Tolerances.Feasibility is 1016.
       */
      public static final class Tolerances{
        private Tolerances(){
        }

        public static final DoubleParam Feasibility = Param.makeDoubleParam(5003, "IloCplex.Param.Network.Tolerances.Feasibility");
        public static final DoubleParam Optimality = Param.makeDoubleParam(5002, "IloCplex.Param.Network.Tolerances.Optimality");
      }
    }

    public static final IntParam NodeAlgorithm = Param.makeIntParam(2026, "IloCplex.Param.NodeAlgorithm");
    public static final IntParam OptimalityTarget = Param.makeIntParam(1131, "IloCplex.Param.OptimalityTarget");

    public static final class Output{
      private Output(){
      }

      public static final BooleanParam CloneLog = Param.makeBooleanParam(1132, "IloCplex.Param.Output.CloneLog");

      /**
       * Shares id 2143 with the deprecated StringParam.IntSolFilePrefix. If either id is changed,
       * the two constants stop sharing it.
       */
      public static final StringParam IntSolFilePrefix = Param.makeStringParam(2143, "IloCplex.Param.Output.IntSolFilePrefix");

      public static final BooleanParam MPSLong = Param.makeBooleanParam(1081, "IloCplex.Param.Output.MPSLong");
      public static final IntParam WriteLevel = Param.makeIntParam(1114, "IloCplex.Param.Output.WriteLevel");

    }

    public static final IntParam Parallel = Param.makeIntParam(1109, "IloCplex.Param.Parallel");

    public static final BooleanParam ParamDisplay = Param.makeBooleanParam(1163, "IloCplex.Param.ParamDisplay");

    /**
     * The ids in this holder are not contiguous, running from 1002 to 4012, and declaration order
     * carries no meaning in the shown code. A new entry needs only a unique id and a matching
     * dotted name.
     */
    public static final class Preprocessing{
      private Preprocessing(){
      }

      public static final IntParam Aggregator = Param.makeIntParam(1003, "IloCplex.Param.Preprocessing.Aggregator");
      public static final IntParam BoundStrength = Param.makeIntParam(2029, "IloCplex.Param.Preprocessing.BoundStrength");
      public static final IntParam CoeffReduce = Param.makeIntParam(2004, "IloCplex.Param.Preprocessing.CoeffReduce");
      public static final IntParam Dependency = Param.makeIntParam(1008, "IloCplex.Param.Preprocessing.Dependency");
      
      /**
       * With the Dual parameter, CPLEX can apply presolve reductions to the dual problem without actually transforming the primal problem.
       */
      public static final IntParam Dual = Param.makeIntParam(1044, "IloCplex.Param.Preprocessing.Dual");
      public static final LongParam Fill = Param.makeLongParam(1002, "IloCplex.Param.Preprocessing.Fill");
      public static final IntParam Folding = Param.makeIntParam(1164, "IloCplex.Param.Preprocessing.Folding");
      /**
       * The Linear parameter controls linearizations during preprocessing.
       */
      @Deprecated
      public static final IntParam Linear = Param.makeIntParam(1058, "IloCplex.Param.Preprocessing.Linear");
      public static final IntParam NumPass = Param.makeIntParam(1052, "IloCplex.Param.Preprocessing.NumPass");
      
      /**
       * The Presolve parameter turns presolve on or off.
       */
      public static final BooleanParam Presolve = Param.makeBooleanParam(1030, "IloCplex.Param.Preprocessing.Presolve");
      public static final IntParam QCPDuals = Param.makeIntParam(4003, "IloCplex.Param.Preprocessing.QCPDuals");
      public static final BooleanParam QPMakePSD = Param.makeBooleanParam(4010, "IloCplex.Param.Preprocessing.QPMakePSD");
      public static final IntParam QToLin = Param.makeIntParam(4012, "IloCplex.Param.Preprocessing.QToLin");
      public static final IntParam Reduce = Param.makeIntParam(1057, "IloCplex.Param.Preprocessing.Reduce");
      public static final IntParam Reformulations = Param.makeIntParam(1167, "IloCplex.Param.Preprocessing.Reformulations");
      public static final IntParam Relax = Param.makeIntParam(2034, "IloCplex.Param.Preprocessing.Relax");
      public static final IntParam RepeatPresolve = Param.makeIntParam(2064, "IloCplex.Param.Preprocessing.RepeatPresolve");
      public static final IntParam SOS1Reform = Param.makeIntParam(2230, "IloCplex.Param.Preprocessing.SOS1Reform");
      public static final IntParam SOS2Reform = Param.makeIntParam(2231, "IloCplex.Param.Preprocessing.SOS2Reform");
      public static final IntParam Symmetry = Param.makeIntParam(2059, "IloCplex.Param.Preprocessing.Symmetry");

    }

    public static final IntParam RandomSeed = Param.makeIntParam(1124, "IloCplex.Param.RandomSeed");

    public static final class Read{
      private Read(){
      }

      @Deprecated
      public static final IntParam Constraints = Param.makeIntParam(1021, "IloCplex.Param.Read.Constraints");

      public static final IntParam DataCheck = Param.makeIntParam(1056, "IloCplex.Param.Read.DataCheck");

      /**
       * Shares id 1129 with the deprecated StringParam.FileEncoding, which uses the short name
       * "FileEncoding" instead of this dotted one.
       */
      public static final StringParam FileEncoding = Param.makeStringParam(1129, "IloCplex.Param.Read.FileEncoding");
      @Deprecated
      public static final LongParam Nonzeros = Param.makeLongParam(1024, "IloCplex.Param.Read.Nonzeros");

      @Deprecated
      public static final LongParam QPNonzeros = Param.makeLongParam(4001, "IloCplex.Param.Read.QPNonzeros");

      public static final IntParam Scale = Param.makeIntParam(1034, "IloCplex.Param.Read.Scale");

      @Deprecated
      public static final IntParam Variables = Param.makeIntParam(1023, "IloCplex.Param.Read.Variables");

      public static final LongParam WarningLimit = Param.makeLongParam(1157, "IloCplex.Param.Read.WarningLimit");
    }

    public static final BooleanParam Record = Param.makeBooleanParam(1162, "IloCplex.Param.Record");

    public static final IntParam RootAlgorithm = Param.makeIntParam(1062, "IloCplex.Param.RootAlgorithm");

    public static final class Sifting{
      private Sifting(){
      }

      public static final IntParam Algorithm = Param.makeIntParam(1077, "IloCplex.Param.Sifting.Algorithm");

      public static final BooleanParam Simplex = Param.makeBooleanParam(1158, "IloCplex.Param.Sifting.Simplex");

      public static final IntParam Display = Param.makeIntParam(1076, "IloCplex.Param.Sifting.Display");

      public static final LongParam Iterations = Param.makeLongParam(1078, "IloCplex.Param.Sifting.Iterations");
    }

    public static final class Simplex{
      private Simplex(){
      }

      public static final IntParam Crash = Param.makeIntParam(1007, "IloCplex.Param.Simplex.Crash");

      public static final IntParam DGradient = Param.makeIntParam(1009, "IloCplex.Param.Simplex.DGradient");

      public static final IntParam Display = Param.makeIntParam(1019, "IloCplex.Param.Simplex.Display");

      public static final IntParam DynamicRows = Param.makeIntParam(1161, "IloCplex.Param.Simplex.DynamicRows");

      /**
       * Separate from MIP.Limits. Iterations here is 1020, while Network.Iterations is 5001 and
       * Sifting.Iterations is 1078.
       */
      public static final class Limits{
        private Limits(){
        }

        public static final LongParam Iterations = Param.makeLongParam(1020, "IloCplex.Param.Simplex.Limits.Iterations");

        public static final DoubleParam LowerObj = Param.makeDoubleParam(1025, "IloCplex.Param.Simplex.Limits.LowerObj");

        public static final IntParam Perturbation = Param.makeIntParam(1028, "IloCplex.Param.Simplex.Limits.Perturbation");

        public static final IntParam Singularity = Param.makeIntParam(1037, "IloCplex.Param.Simplex.Limits.Singularity");

        public static final DoubleParam UpperObj = Param.makeDoubleParam(1026, "IloCplex.Param.Simplex.Limits.UpperObj");
      }

      /**
       * This nested class has the same simple name as the IntParam field
       * Simplex.Limits.Perturbation (1028). The two are reached by different paths and are
       * unrelated in the shown code.
       */
      public static final class Perturbation{
        private Perturbation(){
        }

        public static final DoubleParam Constant = Param.makeDoubleParam(1015, "IloCplex.Param.Simplex.Perturbation.Constant");

        public static final BooleanParam Indicator = Param.makeBooleanParam(1027, "IloCplex.Param.Simplex.Perturbation.Indicator");
      }

      public static final IntParam PGradient = Param.makeIntParam(1029, "IloCplex.Param.Simplex.PGradient");

      public static final IntParam Pricing = Param.makeIntParam(1010, "IloCplex.Param.Simplex.Pricing");

      public static final IntParam Refactor = Param.makeIntParam(1031, "IloCplex.Param.Simplex.Refactor");

      public static final class Tolerances{
        private Tolerances(){
        }

        public static final DoubleParam Feasibility = Param.makeDoubleParam(1016, "IloCplex.Param.Simplex.Tolerances.Feasibility");

        public static final DoubleParam Markowitz = Param.makeDoubleParam(1013, "IloCplex.Param.Simplex.Tolerances.Markowitz");

        public static final DoubleParam Optimality = Param.makeDoubleParam(1014, "IloCplex.Param.Simplex.Tolerances.Optimality");
      }
    }

    public static final IntParam SolutionType = Param.makeIntParam(1147, "IloCplex.Param.SolutionType");

    public static final IntParam Threads = Param.makeIntParam(1067, "IloCplex.Param.Threads");

    /**
     * Distinct from Tune.TimeLimit, which has id 1112 where this one has 1039. Both are
     * DoubleParams, so mixing them up still compiles.
     */
    public static final DoubleParam TimeLimit = Param.makeDoubleParam(1039, "IloCplex.Param.TimeLimit");

    /**
     * Tune.TimeLimit (1112) and the top-level Param.TimeLimit (1039) are distinct constants
     * despite sharing a field name.
     */
    public static final class Tune{
      private Tune(){
      }

      /**
       * DetTimeLimit controls the time limit for trial runs during the tuning process in deterministic ticks.
       */
      public static final DoubleParam DetTimeLimit = Param.makeDoubleParam(1139, "IloCplex.Param.Tune.DetTimeLimit");

      /**
       * This parameter determines the information displayed at run-time.
       */
      public static final IntParam Display = Param.makeIntParam(1113, "IloCplex.Param.Tune.Display");

      /**
       * The Measure parameter controls how the performance of a new setting is determined in each tuning run.
       */
      public static final IntParam Measure = Param.makeIntParam(1110, "IloCplex.Param.Tune.Measure");

      /**
       * The Repeat parameter determines how many times each trial run should be repeated for each new setting.
       */
      public static final IntParam Repeat = Param.makeIntParam(1111, "IloCplex.Param.Tune.Repeat");

      /**
       * The TimeLimit parameter controls the time limit for trial runs in the tuning process.
       */
      public static final DoubleParam TimeLimit = Param.makeDoubleParam(1112, "IloCplex.Param.Tune.TimeLimit");
    }
  }

}
