package ilog.cplex;
import java.io.Serializable;

/**
 * Interface for modeling and solving LP and MIP problems.
 */
public class IloCplex extends IloCplexModeler implements AutoCloseable {
    /**
     * This class represents a CPLEX parameter.
     */
    public static class Param implements Serializable {

        /**
         * This shares id 1064 with the deprecated StringParam.WorkDir but uses a different name
         * string, so two distinct objects carry the same id. Keep the ids equal if either one
         * changes.
         */
        public static final StringParam WorkDir
                = makeStringParam(1064, "IloCplex.Param.WorkDir");
        /**
         * Memory available, in <strong>MBs</strong>, for working storage.
         * <p>
         * Type: double
         */
        public static final DoubleParam WorkMem = makeDoubleParam(1065, "IloCplex.Param.WorkMem");
    }


    /**
     * Is a <code>String</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class StringParam extends Param {
        /**
         * The parameter type is fixed by the subclass: callers give only the id and the name, and
         * this constructor always tags the value as STRING.
         */
        public StringParam(int i, String s) {
            super(i, s, Param.ParamType.STRING);
        }

        /**
         * The deprecated constants below are separate objects from those in Param. WorkDir repeats
         * id 1064 of Param.WorkDir under the short name "WorkDir".
         */
        @Deprecated
        public static final StringParam WorkDir = new StringParam(1064, "WorkDir");

        @Deprecated
        public static final StringParam FileEncoding = new StringParam(1129, "FileEncoding");

        @Deprecated
        public static final StringParam IntSolFilePrefix = new StringParam(2143, "IntSolFilePrefix");

        @Deprecated
        public static final StringParam CPUMask = new StringParam(1144, "CPUMask");

    }

    /**
     * Is a <code>boolean</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class BooleanParam extends Param {
        /**
         * This always tags the value as BOOLEAN. The id is passed through unchecked, so nothing
         * here stops it from clashing with an id used by another type.
         */
        public BooleanParam(int i, String s) {
            super(i, s, Param.ParamType.BOOLEAN);
        }

        @Deprecated
        public static final BooleanParam CloneLog = new BooleanParam(1132, "CloneLog");

        @Deprecated
        public static final BooleanParam PreInd = new BooleanParam(1030, "PreInd");

        @Deprecated
        public static final BooleanParam MIPOrdInd = new BooleanParam(2020, "MIPOrdInd");

        @Deprecated
        public static final BooleanParam MPSLongNum = new BooleanParam(1081, "MPSLongNum");

        @Deprecated
        public static final BooleanParam LBHeur = new BooleanParam(2063, "LBHeur");

        @Deprecated
        public static final BooleanParam PerInd = new BooleanParam(1027, "PerInd");

        @Deprecated
        public static final BooleanParam QPmakePSDInd = new BooleanParam(4010, "QPmakePSDInd");

        /**
         * Indicates whether CPLEX should emphasize saving memory.
         * <p>
         * Type: <code>boolean</code>
         */
        @Deprecated
        public static final BooleanParam MemoryEmphasis = new BooleanParam(1082, "MemoryEmphasis");

        /**
         * Indicates whether to emphasize the numerical properties of a model.
         * <p>
         * Type: <code>boolean</code>
         */
        @Deprecated
        public static final BooleanParam NumericalEmphasis = new BooleanParam(1083, "NumericalEmphasis");

        @Deprecated
        public static final BooleanParam ParamDisplay = new BooleanParam(1163, "ParamDisplay");

        @Deprecated
        public static final BooleanParam Record = new BooleanParam(1162, "Record");

        /**
         * indicates whether to use sifting on the reduced problem.
         * <p>
         * Type: <code>boolean</code>
         */
        @Deprecated
        public static final BooleanParam SiftingSimplex = new BooleanParam(1158, "SiftingSimplex");
    }

    /**
     * Is an <code>int</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class IntParam extends Param {
        /**
         * This always tags the value as INT. Plain IntParam instances inherit alsoLong returning
         * false, so an int parameter with a long twin must be built through a subclass that
         * overrides it, not with this constructor.
         */
        public IntParam(int i, String s) {
            super(i, s, Param.ParamType.INT);
        }

        /**
         * Tells whether this parameter also exists as a long parameter.
         *
         * @return <code>true</code> if a long counterpart exists
         */
        public boolean alsoLong() {
            // This returns false by default. Only the private subclasses further down return true,
            // and each of them matches a LongParam with the same id and name. If a new long twin
            // is added without such a subclass, this still reports false for the int side.
            return false;
        }


        /**
         * None of the plain IntParam constants from here to SubMIPSubAlg has a LongParam with the
         * same id, so false from alsoLong is correct for all of them.
         */
        @Deprecated
        public static final IntParam AdvInd = new IntParam(1001, "AdvInd");

        @Deprecated
        public static final IntParam RootAlg = new IntParam(1062, "RootAlg");

        @Deprecated
        public static final IntParam NodeAlg = new IntParam(2026, "NodeAlg");

        @Deprecated
        public static final IntParam MIPEmphasis = new IntParam(2058, "MIPEmphasis");

        @Deprecated
        public static final IntParam AggInd = new IntParam(1003, "AggInd");

        @Deprecated
        public static final IntParam ClockType = new IntParam(1006, "ClockType");

        @Deprecated
        public static final IntParam CraInd = new IntParam(1007, "CraInd");

        @Deprecated
        public static final IntParam DataCheck = new IntParam(1056, "DataCheck");

        @Deprecated
        public static final IntParam DepInd = new IntParam(1008, "DepInd");

        @Deprecated
        public static final IntParam PreDual = new IntParam(1044, "PreDual");

        @Deprecated
        public static final IntParam PrePass = new IntParam(1052, "PrePass");

        @Deprecated
        public static final IntParam PreLinear = new IntParam(1058, "PreLinear");

        @Deprecated
        public static final IntParam RelaxPreInd = new IntParam(2034, "RelaxPreInd");

        @Deprecated
        public static final IntParam RepeatPresolve = new IntParam(2064, "RepeatPresolve");

        @Deprecated
        public static final IntParam Folding = new IntParam(1164, "Folding");

        @Deprecated
        public static final IntParam Symmetry = new IntParam(2059, "Symmetry");

        @Deprecated
        public static final IntParam DPriInd = new IntParam(1009, "DPriInd");

        @Deprecated
        public static final IntParam PriceLim = new IntParam(1010, "PriceLim");

        @Deprecated
        public static final IntParam SimDisplay = new IntParam(1019, "SimDisplay");

        @Deprecated
        public static final IntParam NetFind = new IntParam(1022, "NetFind");

        @Deprecated
        public static final IntParam PerLim = new IntParam(1028, "PerLim");

        @Deprecated
        public static final IntParam PPriInd = new IntParam(1029, "PPriInd");

        @Deprecated
        public static final IntParam ReInv = new IntParam(1031, "ReInv");

        @Deprecated
        public static final IntParam ScaInd = new IntParam(1034, "ScaInd");

        @Deprecated
        public static final IntParam Threads = new IntParam(1067, "Threads");

        @Deprecated
        public static final IntParam AuxRootThreads = new IntParam(2139, "AuxRootThreads");

        @Deprecated
        public static final IntParam ParallelMode = new IntParam(1109, "ParallelMode");

        @Deprecated
        public static final IntParam SingLim = new IntParam(1037, "SingLim");

        @Deprecated
        public static final IntParam Reduce = new IntParam(1057, "Reduce");

        @Deprecated
        public static final IntParam Reformulations = new IntParam(1167, "Reformulations");

        @Deprecated
        public static final IntParam SOS1Reform = new IntParam(2230, "SOS1Reform");

        @Deprecated
        public static final IntParam SOS2Reform = new IntParam(2231, "SOS2Reform");

        @Deprecated
        public static final IntParam CalcQCPDuals = new IntParam(4003, "CalcQCPDuals");

        @Deprecated
        public static final IntParam ColReadLim = new IntParam(1023, "ColReadLim");

        @Deprecated
        public static final IntParam RowReadLim = new IntParam(1021, "RowReadLim");

        @Deprecated
        public static final IntParam WriteLevel = new IntParam(1114, "WriteLevel");

        @Deprecated
        public static final IntParam RandomSeed = new IntParam(1124, "RandomSeed");

        @Deprecated
        public static final IntParam MultiObjDisplay = new IntParam(1600, "MultiObjDisplay");

        @Deprecated
        public static final IntParam SiftDisplay = new IntParam(1076, "SiftDisplay");

        @Deprecated
        public static final IntParam SiftAlg = new IntParam(1077, "SiftAlg");

        @Deprecated
        public static final IntParam BrDir = new IntParam(2001, "BrDir");

        @Deprecated
        public static final IntParam Cliques = new IntParam(2003, "Cliques");

        @Deprecated
        public static final IntParam CoeRedInd = new IntParam(2004, "CoeRedInd");

        @Deprecated
        public static final IntParam Covers = new IntParam(2005, "Covers");

        @Deprecated
        public static final IntParam MIPDisplay = new IntParam(2012, "MIPDisplay");

        @Deprecated
        public static final IntParam NodeFileInd = new IntParam(2016, "NodeFileInd");

        @Deprecated
        public static final IntParam NodeSel = new IntParam(2018, "NodeSel");

        @Deprecated
        public static final IntParam VarSel = new IntParam(2028, "VarSel");

        @Deprecated
        public static final IntParam BndStrenInd = new IntParam(2029, "BndStrenInd");

        @Deprecated
        public static final IntParam FPHeur = new IntParam(2098, "FPHeur");

        @Deprecated
        public static final IntParam MIPOrdType = new IntParam(2032, "MIPOrdType");

        @Deprecated
        public static final IntParam FlowCovers = new IntParam(2040, "FlowCovers");

        @Deprecated
        public static final IntParam ImplBd = new IntParam(2041, "ImplBd");

        @Deprecated
        public static final IntParam Probe = new IntParam(2042, "Probe");

        @Deprecated
        public static final IntParam GUBCovers = new IntParam(2044, "GUBCovers");

        @Deprecated
        public static final IntParam StrongCandLim = new IntParam(2045, "StrongCandLim");

        @Deprecated
        public static final IntParam FracCand = new IntParam(2048, "FracCand");

        @Deprecated
        public static final IntParam FracCuts = new IntParam(2049, "FracCuts");

        @Deprecated
        public static final IntParam PreslvNd = new IntParam(2037, "PreslvNd");

        @Deprecated
        public static final IntParam FlowPaths = new IntParam(2051, "FlowPaths");

        @Deprecated
        public static final IntParam MIRCuts = new IntParam(2052, "MIRCuts");

        @Deprecated
        public static final IntParam DisjCuts = new IntParam(2053, "DisjCuts");

        @Deprecated
        public static final IntParam ZeroHalfCuts = new IntParam(2111, "ZeroHalfCuts");

        @Deprecated
        public static final IntParam MCFCuts = new IntParam(2134, "MCFCuts");

        @Deprecated
        public static final IntParam LiftProjCuts = new IntParam(2152, "LiftProjCuts");

        @Deprecated
        public static final IntParam Nodecuts = new IntParam(2157, "Nodecuts");

        @Deprecated
        public static final IntParam BQPCuts = new IntParam(2195, "BQPCuts");

        @Deprecated
        public static final IntParam RLTCuts = new IntParam(2196, "RLTCuts");

        @Deprecated
        public static final IntParam AggCutLim = new IntParam(2054, "AggCutLim");

        @Deprecated
        public static final IntParam EachCutLim = new IntParam(2102, "EachCutLim");

        @Deprecated
        public static final IntParam DiveType = new IntParam(2060, "DiveType");

        @Deprecated
        public static final IntParam MIPSearch = new IntParam(2109, "MIPSearch");

        @Deprecated
        public static final IntParam MIQCPStrat = new IntParam(2110, "MIQCPStrat");

        @Deprecated
        public static final IntParam SolnPoolCapacity = new IntParam(2103, "SolnPoolCapacity");

        @Deprecated
        public static final IntParam SolnPoolReplace = new IntParam(2104, "SolnPoolReplace");

        @Deprecated
        public static final IntParam SolnPoolIntensity = new IntParam(2107, "SolnPoolIntensity");

        @Deprecated
        public static final IntParam PopulateLim = new IntParam(2108, "PopulateLim");

        @Deprecated
        public static final IntParam BarAlg = new IntParam(3007, "BarAlg");

        @Deprecated
        public static final IntParam BarColNz = new IntParam(3009, "BarColNz");

        @Deprecated
        public static final IntParam BarDisplay = new IntParam(3010, "BarDisplay");

        @Deprecated
        public static final IntParam BarOrder = new IntParam(3014, "BarOrder");

        @Deprecated
        public static final IntParam BarCrossAlg = new IntParam(3018, "BarCrossAlg");

        @Deprecated
        public static final IntParam BarStartAlg = new IntParam(3017, "BarStartAlg");

        @Deprecated
        public static final IntParam NetPPriInd = new IntParam(5004, "NetPPriInd");

        @Deprecated
        public static final IntParam NetDisplay = new IntParam(5005, "NetDisplay");

        @Deprecated
        public static final IntParam ConflictDisplay = new IntParam(1074, "ConflictDisplay");

        @Deprecated
        public static final IntParam ConflictAlg = new IntParam(1073, "ConflictAlg");

        @Deprecated
        public static final IntParam FeasOptMode = new IntParam(1084, "FeasOptMode");

        @Deprecated
        public static final IntParam TuningMeasure = new IntParam(1110, "TuningMeasure");

        @Deprecated
        public static final IntParam TuningRepeat = new IntParam(1111, "TuningRepeat");

        @Deprecated
        public static final IntParam TuningDisplay = new IntParam(1113, "TuningDisplay");

        @Deprecated
        public static final IntParam MIPKappaStats = new IntParam(2137, "MIPKappaStats");

        @Deprecated
        public static final IntParam OptimalityTarget = new IntParam(1131, "OptimalityTarget");

        @Deprecated
        public static final IntParam BendersStrategy = new IntParam(1501, "BendersStrategy");

        @Deprecated
        public static final IntParam BendersWorkerAlg = new IntParam(1500, "BendersWorkerAlg");

        @Deprecated
        public static final IntParam DynamicRows = new IntParam(1161, "DynamicRows");

        @Deprecated
        public static final IntParam LocalImplied = new IntParam(2181, "LocalImplied");

        @Deprecated
        public static final IntParam QToLin = new IntParam(4012, "QToLin");

        @Deprecated
        public static final IntParam SolutionType = new IntParam(1147, "SolutionType");

        @Deprecated
        public static final IntParam SubMIPScale = new IntParam(2207, "SubMIPScale");

        @Deprecated
        public static final IntParam SubMIPStartAlg = new IntParam(2205, "SubMIPStartAlg");

        @Deprecated
        public static final IntParam SubMIPSubAlg = new IntParam(2206, "SubMIPSubAlg");

        // int parameters that also have a long counterpart
        private static class _AggFill extends IntParam {
            /**
             * The id 1002 and the name "AggFill" are hard-coded and must stay equal to those of
             * LongParam.AggFill. This pairing is the only link between the int and long forms.
             */
            public _AggFill() {
                super(1002, "AggFill");
            }

            /**
             * This override is the only behavior this subclass adds. It makes alsoLong report the
             * LongParam twin that has the same id.
             */
            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        /**
         * The declared type is IntParam, so callers never see _AggFill. They can tell it apart
         * from a plain IntParam only through alsoLong.
         */
        @Deprecated
        public static final IntParam AggFill = new _AggFill();

        /**
         * This follows the same pattern. Its twin is LongParam.NzReadLim with id 1024, and the two
         * ids and names must match.
         */
        private static class _NzReadLim extends IntParam {
            public _NzReadLim() {
                super(1024, "NzReadLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam NzReadLim = new _NzReadLim();

        /**
         * The twin is LongParam.QPNzReadLim with id 4001.
         */
        private static class _QPNzReadLim extends IntParam {
            public _QPNzReadLim() {
                super(4001, "QPNzReadLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam QPNzReadLim = new _QPNzReadLim();

        /**
         * The twin is LongParam.ItLim with id 1020.
         */
        private static class _ItLim extends IntParam {
            public _ItLim() {
                super(1020, "ItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam ItLim = new _ItLim();

        /**
         * The twin is LongParam.SiftItLim with id 1078.
         */
        private static class _SiftItLim extends IntParam {
            public _SiftItLim() {
                super(1078, "SiftItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // sifting
        @Deprecated
        public static final IntParam SiftItLim = new _SiftItLim();

        /**
         * The twin is LongParam.BarItLim with id 3012.
         */
        private static class _BarItLim extends IntParam {
            public _BarItLim() {
                super(3012, "BarItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // barrier
        @Deprecated
        public static final IntParam BarItLim = new _BarItLim();

        /**
         * The twin is LongParam.BarMaxCor with id 3013.
         */
        private static class _BarMaxCor extends IntParam {
            public _BarMaxCor() {
                super(3013, "BarMaxCor");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam BarMaxCor = new _BarMaxCor();

        /**
         * The twin is LongParam.BBInterval with id 2039.
         */
        private static class _BBInterval extends IntParam {
            public _BBInterval() {
                super(2039, "BBInterval");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // mip
        @Deprecated
        public static final IntParam BBInterval = new _BBInterval();

        /**
         * The twin is LongParam.CutPass with id 2056.
         */
        private static class _CutPass extends IntParam {
            public _CutPass() {
                super(2056, "CutPass");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam CutPass = new _CutPass();

        /**
         * The twin is LongParam.FracPass with id 2050.
         */
        private static class _FracPass extends IntParam {
            public _FracPass() {
                super(2050, "FracPass");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam FracPass = new _FracPass();

        /**
         * The twin is LongParam.HeurFreq with id 2031.
         */
        private static class _HeurFreq extends IntParam {
            public _HeurFreq() {
                super(2031, "HeurFreq");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam HeurFreq = new _HeurFreq();

        /**
         * The twin is LongParam.MIPInterval with id 2013.
         */
        private static class _MIPInterval extends IntParam {
            public _MIPInterval() {
                super(2013, "MIPInterval");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam MIPInterval = new _MIPInterval();

        /**
         * The twin is LongParam.NodeLim with id 2017.
         */
        private static class _NodeLim extends IntParam {
            public _NodeLim() {
                super(2017, "NodeLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam NodeLim = new _NodeLim();

        /**
         * The twin is LongParam.IntSolLim with id 2015.
         */
        private static class _IntSolLim extends IntParam {
            public _IntSolLim() {
                super(2015, "IntSolLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam IntSolLim = new _IntSolLim();

        /**
         * The twin is LongParam.StrongItLim with id 2046.
         */
        private static class _StrongItLim extends IntParam {
            public _StrongItLim() {
                super(2046, "StrongItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam StrongItLim = new _StrongItLim();

        /**
         * The twin is LongParam.RINSHeur with id 2061.
         */
        private static class _RINSHeur extends IntParam {
            public _RINSHeur() {
                super(2061, "RINSHeur");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam RINSHeur = new _RINSHeur();

        /**
         * The twin is LongParam.RepairTries with id 2067.
         */
        private static class _RepairTries extends IntParam {
            public _RepairTries() {
                super(2067, "RepairTries");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam RepairTries = new _RepairTries();

        /**
         * The twin is LongParam.PolishAfterNode with id 2128. It differs from the next pair,
         * PolishAfterIntSol, only by one in the id, so take care when copying.
         */
        private static class _PolishAfterNode extends IntParam {
            public _PolishAfterNode() {
                super(2128, "PolishAfterNode");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam PolishAfterNode = new _PolishAfterNode();

        /**
         * The twin is LongParam.PolishAfterIntSol with id 2129.
         */
        private static class _PolishAfterIntSol extends IntParam {
            public _PolishAfterIntSol() {
                super(2129, "PolishAfterIntSol");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam PolishAfterIntSol = new _PolishAfterIntSol();

        /**
         * The twin is LongParam.NetItLim with id 5001.
         */
        private static class _NetItLim extends IntParam {
            public _NetItLim() {
                super(5001, "NetItLim");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        // network interface
        @Deprecated
        public static final IntParam NetItLim = new _NetItLim();

        /**
         * The twin is LongParam.SubMIPNodeLimit with id 2212.
         */
        private static class _SubMIPNodeLimit extends IntParam {
            public _SubMIPNodeLimit() {
                super(2212, "SubMIPNodeLimit");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam SubMIPNodeLimit = new _SubMIPNodeLimit();

        /**
         * The twin is LongParam.WarningLimit with id 1157. This is the last of the 22 int
         * parameters whose alsoLong returns true.
         */
        private static class _WarningLimit extends IntParam {
            public _WarningLimit() {
                super(1157, "WarningLimit");
            }

            @Override
            public boolean alsoLong() {
                return true;
            }
        }

        @Deprecated
        public static final IntParam WarningLimit = new _WarningLimit();
    }

    /**
     * Is a <code>long</code> in CPLEX. Can be get using the {@link
     * IloCplex#getParam} method and set using the {@link IloCplex#setParam}
     * method.
     */
    public static class LongParam extends Param {
        /**
         * This always tags the value as LONG. An id may appear here and in IntParam at once, so
         * the type tag, not the id alone, tells the two forms apart.
         */
        public LongParam(int i, String s) {
            super(i, s, Param.ParamType.LONG);
        }


        /**
         * Every constant in this class reuses the id and name of an IntParam whose subclass
         * returns true from alsoLong, giving 22 pairs in all. Adding or removing one here needs
         * the matching change on the IntParam side, or alsoLong will misreport the pair.
         */
        @Deprecated
        public static final LongParam AggFill = new LongParam(1002, "AggFill");

        @Deprecated
        public static final LongParam NzReadLim = new LongParam(1024, "NzReadLim");

        @Deprecated
        public static final LongParam QPNzReadLim = new LongParam(4001, "QPNzReadLim");

        /**
         * ItLim with id 1020 pairs with IntParam.ItLim. That IntParam is a _ItLim, not a plain
         * IntParam, which is why its alsoLong is true.
         */
        @Deprecated
        public static final LongParam ItLim = new LongParam(1020, "ItLim");

        @Deprecated
        public static final LongParam SiftItLim = new LongParam(1078, "SiftItLim");

        @Deprecated
        public static final LongParam BarItLim = new LongParam(3012, "BarItLim");

        @Deprecated
        public static final LongParam BarMaxCor = new LongParam(3013, "BarMaxCor");

        @Deprecated
        public static final LongParam BBInterval = new LongParam(2039, "BBInterval");

        @Deprecated
        public static final LongParam CutPass = new LongParam(2056, "CutPass");

        @Deprecated
        public static final LongParam FracPass = new LongParam(2050, "FracPass");

        @Deprecated
        public static final LongParam HeurFreq = new LongParam(2031, "HeurFreq");

        @Deprecated
        public static final LongParam MIPInterval = new LongParam(2013, "MIPInterval");

        /**
         * NodeLim with id 2017 and IntSolLim with id 2015 are close in number but are separate
         * pairs. Each must match its own IntParam twin.
         */
        @Deprecated
        public static final LongParam NodeLim = new LongParam(2017, "NodeLim");

        @Deprecated
        public static final LongParam IntSolLim = new LongParam(2015, "IntSolLim");

        @Deprecated
        public static final LongParam StrongItLim = new LongParam(2046, "StrongItLim");

        @Deprecated
        public static final LongParam RINSHeur = new LongParam(2061, "RINSHeur");

        @Deprecated
        public static final LongParam RepairTries = new LongParam(2067, "RepairTries");

        @Deprecated
        public static final LongParam PolishAfterNode = new LongParam(2128, "PolishAfterNode");

        @Deprecated
        public static final LongParam PolishAfterIntSol = new LongParam(2129, "PolishAfterIntSol");

        @Deprecated
        public static final LongParam NetItLim = new LongParam(5001, "NetItLim");

        @Deprecated
        public static final LongParam SubMIPNodeLimit = new LongParam(2212, "SubMIPNodeLimit");

        /**
         * WarningLimit with id 1157 closes the list of long twins. It is the only one whose id
         * sits in the 1100 range among these.
         */
        @Deprecated
        public static final LongParam WarningLimit = new LongParam(1157, "WarningLimit");

    }


}
