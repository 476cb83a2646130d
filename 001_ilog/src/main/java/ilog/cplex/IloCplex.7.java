package ilog.cplex;
import ilog.concert.IloConstraint;
import ilog.concert.IloCopyManager;
import ilog.concert.IloException;
import ilog.concert.IloLPMatrix;
import ilog.concert.IloNumVar;
import ilog.concert.IloRange;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Almost every method forwards to the CplexI held in _cplexi. The sensitivity methods first
 * convert Concert objects to the Cpx implementation classes, so only objects created through this
 * modeler can be passed.
 */
public class IloCplex extends IloCplexModeler implements AutoCloseable {
    /**
     * Being transient, this field is not serialized and is null after deserialization, which the
     * counter getters check for.
     */
    transient CplexI _cplexi;
    private transient IloCopyManager _copier;
    /**
     * This gives objective sensitivity for len variables taken from vars, starting at startIdx.
     */
    public void getObjSA(double[] lowerObj,
                         double[] upperObj,
                         IloNumVar[] vars,
                         int startIdx,
                         int len) throws IloException {
        // The slice vars[startIdx .. startIdx+len) is repacked into idx starting at 0, so the
        // offset passed down is 0, not startIdx. Example: startIdx 3 and len 2 give idx[0] from
        // vars[3] and idx[1] from vars[4]. An index past the end of vars throws
        // ArrayIndexOutOfBoundsException before _cplexi is reached.
        CplexIndex[] idx = new CplexIndex[len];
        for (int i = 0; i< len ; i++) {
            // Every variable must be a CpxNumVar, or the cast throws ClassCastException.
            CpxNumVar v = (CpxNumVar) vars[i+startIdx];
            idx[i] = v.getVarIndex();
        }
        _cplexi.getObjSA(lowerObj,upperObj,idx,0,len);
    }

    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck,
                           IloRange[] ranges) throws IloException {
        // This covers the whole array; a null ranges throws NullPointerException on ranges.length.
        getRangeSA(lbrng,ubrng,lblck,ublck,ranges,0,ranges.length);
    }
    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck,
                           IloRange[] ranges,
                           int startIdx,
                           int len) throws IloException {
        // This is the same repacking as getObjSA: ranges[startIdx] becomes rngi[0], and the offset
        // passed down is 0. Every element must be a CpxRange.
        CpxRange[] rngi = new CpxRange[len];
        for (int i = 0 ; i < len ; i++) {
            CpxRange rng = (CpxRange) ranges[i+startIdx];
            rngi[i] = rng;
        }
        _cplexi.getRangeSA(lbrng,ubrng,lblck,ublck,rngi,0,len);
    }
    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck, 
                           IloLPMatrix matrix,
                           int startIdx,
                           int len) throws IloException {
        // Unlike the array overload, nothing is copied: startIdx and len go straight to _cplexi
        // together with the matrix's _row, so they index into _row. Only a CpxLPMatrix is
        // accepted, and any other IloLPMatrix fails the cast.
        CpxLPMatrix mat = (CpxLPMatrix)matrix;
        _cplexi.getRangeSA(lbrng,ubrng,lblck,ublck,mat._row,startIdx,len);
    }
    public void getRangeSA(double[] lbrng,
                           double[] ubrng,
                           double[] lblck,
                           double[] ublck, 
                           IloLPMatrix matrix) throws IloException {
        // This covers every row of the matrix, from row 0 to getNrows() - 1.
        getRangeSA(lbrng,ubrng,lblck,ublck,matrix,0,matrix.getNrows());
    }
    
    public void getRHSSA(double[] lblcks,double[] ublcks,
                         IloRange[] ranges) throws IloException {
        // This covers the whole array; a null ranges fails on ranges.length.
        getRHSSA(lblcks,ublcks,ranges,0,ranges.length);
    }
    public void getRHSSA(double[] lblcks,double[] ublcks,
                         IloRange[] ranges,int startIdx,int len) throws IloException {
        // This is the same repacking as getRangeSA: ranges[startIdx .. startIdx+len) become rngi[0
        // .. len-1], and every element must be a CpxRange.
        CpxRange[] rngi = new CpxRange[len];
        for (int i = 0 ; i < len ; i++) {
            CpxRange rng = (CpxRange) ranges[i+startIdx];
            rngi[i] = rng;
        }
        _cplexi.getRHSSA(lblcks,ublcks,rngi,0,len);
    }
    public void getRHSSA(double[] lblcks,double[] ublcks, 
                         IloLPMatrix matrix) throws IloException {
        // This covers every row of the matrix, starting at row 0.
        getRHSSA(lblcks,ublcks,matrix,0,matrix.getNrows());
    }
    public void getRHSSA(double[] lblcks,double[] ublcks, 
                         IloLPMatrix matrix,int startIdx,int len) throws IloException {
        // No copy is made; startIdx and len index directly into the matrix's _row. Only a
        // CpxLPMatrix passes the cast.
        CpxLPMatrix mat = (CpxLPMatrix)matrix;
        _cplexi.getRHSSA(lblcks,ublcks,mat._row,startIdx,len);
    }
    /**
     * This is a closed set of singleton constants, each tied to an int code by getValue and to its
     * own name by toString.
     */
    public static abstract class QualityType {
        public static final QualityType MaxPrimalInfeas;
        public static final QualityType MaxScaledPrimalInfeas;
        public static final QualityType SumPrimalInfeas;
        public static final QualityType SumScaledPrimalInfeas;
        
        public static final QualityType MaxDualInfeas;
        public static final QualityType MaxScaledDualInfeas;
        public static final QualityType SumDualInfeas;
        public static final QualityType SumScaledDualInfeas;
        
        public static final QualityType MaxIntInfeas;
        public static final QualityType SumIntInfeas;
        
        public static final QualityType MaxPrimalResidual;
        public static final QualityType MaxScaledPrimalResidual;
        public static final QualityType SumPrimalResidual;
        public static final QualityType SumScaledPrimalResidual;
        
        public static final QualityType MaxDualResidual;
        public static final QualityType MaxScaledDualResidual;
        public static final QualityType SumDualResidual;
        public static final QualityType SumScaledDualResidual;
        
       
        public static final QualityType MaxCompSlack;
        public static final QualityType SumCompSlack;
        
        public static final QualityType MaxX;
        public static final QualityType MaxScaledX;
        public static final QualityType MaxPi;
        public static final QualityType MaxScaledPi;
        public static final QualityType MaxSlack;
        public static final QualityType MaxScaledSlack;
        public static final QualityType MaxRedCost;
        public static final QualityType MaxScaledRedCost;
        
        public static final QualityType SumX;
        public static final QualityType SumScaledX;
        public static final QualityType SumPi;
        public static final QualityType SumScaledPi;
        public static final QualityType SumSlack;
        public static final QualityType SumScaledSlack;
        public static final QualityType SumRedCost;
        public static final QualityType SumScaledRedCost;
        
        public static final QualityType Kappa;
        public static final QualityType ObjGap;
        public static final QualityType DualObj;
        public static final QualityType PrimalObj;
        
        public static final QualityType ExactKappa;
        public static final QualityType KappaStable;
        public static final QualityType KappaSuspicious;
        public static final QualityType KappaUnstable;
        public static final QualityType KappaIllposed;
        public static final QualityType KappaMax;
        public static final QualityType KappaAttention;
        
        /**
         * This is the int code handed to CplexI.getQuality for this type. It is package-private
         * and abstract, so only classes in this package can supply a code.
         */
        abstract int getValue();
        static {
            MaxPrimalInfeas = new _MaxPrimalInfeas();
            MaxScaledPrimalInfeas = new _MaxScaledPrimalInfeas();
            SumPrimalInfeas = new _SumPrimalInfeas();
            SumScaledPrimalInfeas = new _SumScaledPrimalInfeas();
            
            MaxDualInfeas = new _MaxDualInfeas();
            MaxScaledDualInfeas = new _MaxScaledDualInfeas();
            SumDualInfeas = new _SumDualInfeas();
            SumScaledDualInfeas = new _SumScaledDualInfeas();
            
            MaxIntInfeas = new _MaxIntInfeas();
            SumIntInfeas = new _SumIntInfeas();
            
            MaxPrimalResidual = new _MaxPrimalResidual();
            MaxScaledPrimalResidual = new _MaxScaledPrimalResidual();
            SumPrimalResidual = new _SumPrimalResidual();
            SumScaledPrimalResidual = new _SumScaledPrimalResidual();
            
            MaxDualResidual = new _MaxDualResidual();
            MaxScaledDualResidual = new _MaxScaledDualResidual();
            SumDualResidual = new _SumDualResidual();
            SumScaledDualResidual = new _SumScaledDualResidual();

            MaxCompSlack = new _MaxCompSlack();
            SumCompSlack = new _SumCompSlack();
            
            MaxX = new _MaxX();
            MaxScaledX = new _MaxScaledX();
            MaxPi = new _MaxPi();
            MaxScaledPi = new _MaxScaledPi();
            MaxSlack = new _MaxSlack();
            MaxScaledSlack = new _MaxScaledSlack();
            MaxRedCost = new _MaxRedCost();
            MaxScaledRedCost = new _MaxScaledRedCost();
            
            SumX = new _SumX();
            SumScaledX = new _SumScaledX();
            SumPi = new _SumPi();
            SumScaledPi = new _SumScaledPi();
            SumSlack = new _SumSlack();
            SumScaledSlack = new _SumScaledSlack();
            SumRedCost = new _SumRedCost();
            SumScaledRedCost = new _SumScaledRedCost();
            Kappa = new _Kappa();
            ObjGap = new _ObjGap();
            DualObj= new _DualObj();
            PrimalObj= new _PrimalObj();
            
            ExactKappa= new _ExactKappa();
            KappaStable= new _KappaStable();
            KappaSuspicious=  new _KappaSuspicious();
            KappaUnstable=new _KappaUnstable();
            KappaIllposed = new _KappaIllposed();
            KappaMax = new _KappaMax();
            KappaAttention = new _KappaAttention();
        }
        private static class _MaxPrimalInfeas extends QualityType {
            public String toString() { return "MaxPrimalInfeas";}
            int getValue() { return 1; }
        }
        private static class _MaxScaledPrimalInfeas extends QualityType {
            public String toString() { return "MaxScaledPrimalInfeas";}
            int getValue() { return 2; }
        }
        private static class _SumPrimalInfeas extends QualityType {
            public String toString() { return "SumPrimalInfeas";}
            int getValue() { return 3; }
        }
        private static class _SumScaledPrimalInfeas extends QualityType {
            public String toString() { return "SumScaledPrimalInfeas";}
            int getValue() { return 4; }
        }
        private static class _MaxDualInfeas extends QualityType {
            public String toString() { return "MaxDualInfeas";}
            int getValue() { return 5; }
        }
        private static class _MaxScaledDualInfeas extends QualityType {
            public String toString() { return "MaxScaledDualInfeas";}
            int getValue() { return 6; }
        }
        private static class _SumDualInfeas extends QualityType {
            public String toString() { return "SumDualInfeas";}
            int getValue() { return 7; }
        }
        private static class _SumScaledDualInfeas extends QualityType {
            public String toString() { return "SumScaledDualInfeas";}
            int getValue() { return 8; }
        }
        private static class _MaxIntInfeas extends QualityType {
            public String toString() { return "MaxIntInfeas";}
            int getValue() { return 9; }
        }
        private static class _SumIntInfeas extends QualityType {
            public String toString() { return "SumIntInfeas";}
            int getValue() { return 10; }
        }
        private static class _MaxPrimalResidual extends QualityType {
            public String toString() { return "MaxPrimalResidual";}
            int getValue() { return 11; }
        }
        private static class _MaxScaledPrimalResidual extends QualityType {
            public String toString() { return "MaxScaledPrimalResidual";}
            int getValue() { return 12; }
        }
        private static class _SumPrimalResidual extends QualityType {
            public String toString() { return "SumPrimalResidual";}
            int getValue() { return 13; }
        }
        private static class _SumScaledPrimalResidual extends QualityType {
            public String toString() { return "SumScaledPrimalResidual";}
            int getValue() { return 14; }
        }

        private static class _MaxDualResidual extends QualityType {
            public String toString() { return "MaxDualResidual";}
            int getValue() { return 15; }
        }
        private static class _MaxScaledDualResidual extends QualityType {
            public String toString() { return "MaxScaledDualResidual";}
            int getValue() { return 16; }
        }
        private static class _SumDualResidual extends QualityType {
            public String toString() { return "SumDualResidual";}
            int getValue() { return 17; }
        }
        private static class _SumScaledDualResidual extends QualityType {
            public String toString() { return "SumScaledDualResidual";}
            int getValue() { return 18; }
        }

        private static class _MaxCompSlack extends QualityType {
            public String toString() { return "MaxCompSlack";}
            int getValue() { return 19; }
        }
        private static class _SumCompSlack extends QualityType {
            public String toString() { return "SumCompSlack";}
            /**
             * The code here is 21, not 20, and MaxX below uses 23. The codes are not contiguous,
             * so a new type must take the exact value CplexI.getQuality expects, not the next free
             * number.
             */
            int getValue() { return 21; }
        }


        private static class _MaxX extends QualityType {
            public String toString() { return "MaxX";}
            int getValue() { return 23; }
        }
        private static class _MaxScaledX extends QualityType {
            public String toString() { return "MaxScaledX";}
            int getValue() { return 24; }
        }
        private static class _MaxPi extends QualityType {
            public String toString() { return "MaxPi";}
            int getValue() { return 25; }
        }
        private static class _MaxScaledPi extends QualityType {
            public String toString() { return "MaxScaledPi";}
            int getValue() { return 26; }
        }
        private static class _MaxSlack extends QualityType {
            public String toString() { return "MaxSlack";}
            int getValue() { return 27; }
        }
        private static class _MaxScaledSlack extends QualityType {
            public String toString() { return "MaxScaledSlack";}
            int getValue() { return 28; }
        }
        private static class _MaxRedCost extends QualityType {
            public String toString() { return "MaxRedCost";}
            int getValue() { return 29; }
        }
        private static class _MaxScaledRedCost extends QualityType {
            public String toString() { return "MaxScaledRedCost";}
            int getValue() { return 30; }
        }
        
        
        private static class _SumX extends QualityType {
            public String toString() { return "SumX";}
            int getValue() { return 31; }
        }
        private static class _SumScaledX extends QualityType {
            public String toString() { return "SumScaledX";}
            int getValue() { return 32; }
        }
        private static class _SumPi extends QualityType {
            public String toString() { return "SumPi";}
            int getValue() { return 33; }
        }
        private static class _SumScaledPi extends QualityType {
            public String toString() { return "SumScaledPi";}
            int getValue() { return 34; }
        }
        private static class _SumSlack extends QualityType {
            public String toString() { return "SumSlack";}
            int getValue() { return 35; }
        }
        private static class _SumScaledSlack extends QualityType {
            public String toString() { return "SumScaledSlack";}
            int getValue() { return 36; }
        }
        private static class _SumRedCost extends QualityType {
            public String toString() { return "SumRedCost";}
            int getValue() { return 37; }
        }
        private static class _SumScaledRedCost extends QualityType {
            public String toString() { return "SumScaledRedCost";}
            int getValue() { return 38; }
        }
        
        
        private static class _Kappa extends QualityType {
            public String toString() { return "Kappa";}
            int getValue() { return 39; }
        }
        private static class _ObjGap extends QualityType {
            public String toString() { return "ObjGap";}
            int getValue() { return 40; }
        }
        private static class _DualObj extends QualityType {
            public String toString() { return "DualObj";}
            int getValue() { return 41; }
        }
        private static class _PrimalObj extends QualityType {
            public String toString() { return "PrimalObj";}
            int getValue() { return 42; }
        }

        private static class _ExactKappa extends QualityType {
            public String toString() { return "ExactKappa";}
            /**
             * Codes jump from 42 to 51. Each getValue result is passed unchanged to
             * CplexI.getQuality, so closing the gap by renumbering would change which quality is
             * requested.
             */
            int getValue() { return 51; }
        }
        private static class _KappaStable extends QualityType {
            public String toString() { return "KappaStable";}
            int getValue() { return 52; }
        }
        private static class _KappaSuspicious extends QualityType {
            public String toString() { return "KappaSuspicious";}
            int getValue() { return 53; }
        }
        private static class _KappaUnstable extends QualityType {
            public String toString() { return "KappaUnstable";}
            int getValue() { return 54; }
        }
        private static class _KappaIllposed extends QualityType {
            public String toString() { return "KappaIllposed";}
            int getValue() { return 55; }
        }
        private static class _KappaMax extends QualityType {
            public String toString() { return "KappaMax";}
            int getValue() { return 56; }
        }
        private static class _KappaAttention extends QualityType {
            public String toString() { return "KappaAttention";}
            int getValue() { return 57; }
        }

    }
    /**
     * CplexI.getQuality creates and fills this holder through its package-private fields, and
     * getQuality then sets type. toString prints only the value, not the type, variable or
     * constraint.
     */
    public static class Quality {
        QualityType type;
        IloNumVar var;
        IloConstraint rng;
        double value;
        public double getValue() { return value;}
        public IloNumVar getNumVar() { return var; }
        public IloConstraint getConstraint() { return rng; }
        public String toString() { return Double.toString(value); }
        public QualityType getQualityType() { return type; }
    }
    public Quality getQuality(QualityType type) throws IloException {
        // When the caller gives no index, -1 is passed. The type is set on the result here because
        // CplexI receives only the int code, not the QualityType.
        Quality q = _cplexi.getQuality(type.getValue(), -1);
        q.type = type;
        return q;
    }
    public Quality getQuality(QualityType type, int idx) throws IloException {
        // The index goes through unchanged, and the type is attached afterwards as in the overload
        // above.
        Quality q = _cplexi.getQuality(type.getValue(), idx);
        q.type = type;
        return q;
    }
    /**
     * _cplexi must exist before setCplexI hands it to the modeler and before the back-link gives
     * it a reference to this object. Otherwise the modeler would be given a null field.
     */
    public IloCplex() throws IloException {
        super();
        _cplexi = new CplexI();
        _copier = new IloCopyManager(this);
        setCplexI(_cplexi);
        _cplexi.setIloCplex(this);

    }
    public PrintStream output() {
        return _cplexi.output();
    }
    
    public PrintStream warning() {
        return _cplexi.warning();
    }
    
    public void setOut(OutputStream output) {
        _cplexi.setOut(output);
    }
    
    public void setWarning(OutputStream warn) {
        _cplexi.setWarning(warn);
    }
    
    public void basicPresolve(IloNumVar[] vars,
                              double[] lowerBound,
                              double[] upperBound,
                              IloRange[] linear, 
                              boolean[] feasible) throws IloException {
        _cplexi.basicPresolve(vars,lowerBound,upperBound,linear,feasible);
    }
    public boolean solve() throws IloException {
        return _cplexi.solve();
    }
    public boolean solve(ParameterSet[]  parEscal) throws IloException {
        return _cplexi.solve(parEscal);
    }
    public boolean solveFixed() throws IloException {
        // With no argument, -1 is passed. The boolean returned is isPfeas() after the call, not a
        // result from solveFixed itself.
        _cplexi.solveFixed(-1);
        return _cplexi.isPfeas();
    }
    public boolean solveFixed(int parEscal) throws IloException {
        // The returned boolean comes from isPfeas() after the fixed solve.
        _cplexi.solveFixed(parEscal);
        return _cplexi.isPfeas();
    }
    
    public static final class SolutionType {
        public static final int AutoSolution = 0;
        public static final int BasicSolution = 1;
        public static final int NonBasicSolution = 2;
    }
    public static class TuningStatus {
        public static final int Complete = 0;
        public static final int Abort = 1;
        public static final int TimeLim = 2;
        public static final int DetTimeLim = 3;
    }
    public int tuneParam() throws IloException {
        // null means no fixed parameter set is supplied.
        return _cplexi.tuneParam(null);
    }
    
    public int tuneParam(ParameterSet fixed) throws IloException {
        return _cplexi.tuneParam(fixed);
    }
    
    public int tuneParam(String[] additionalparams) throws IloException {
        // Only the additional parameters are given here, and null again stands for no fixed
        // parameter set.
        return _cplexi.tuneParam(additionalparams,null);
    }
    public int tuneParam(String[] additionalparams,ParameterSet fixed) throws IloException {
        return _cplexi.tuneParam(additionalparams,fixed);
    }
    /**
     * _cplexi is transient, so it is null on a deserialized instance. Every counter getter then
     * returns 0 instead of throwing NullPointerException.
     */
    public long getNiterations64() {
        return _cplexi==null ? 0 : _cplexi.getNiterations();
    }
    public long getNphaseOneIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNphaseOneIterations();
    }
    public long getNbarrierIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNbarrierIterations();
    }
    public long getNsiftingIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNsiftingIterations();
    }
    public long getNsiftingPhaseOneIterations64() {
        return _cplexi==null ? 0 : _cplexi.getNsiftingPhaseOneIterations();
    }
    public long getNcrossDExch64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossDExch();
    }
    public long getNcrossDPush64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossDPush();
    }
    public long getNcrossPExch64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossPExch();
    }
    public long getNcrossPPush64() {
        return _cplexi==null ? 0 : _cplexi.getNcrossPPush();
    }
    /**
     * The int variants pass the long count through CplexI.truncateLong. Use the 64 variants
     * wherever the count can exceed the int range.
     */
    public int getNiterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong( _cplexi.getNiterations());
    }
    public int getNphaseOneIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNphaseOneIterations());
    }
    public int getNbarrierIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNbarrierIterations());
    }
    public int getNsiftingIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNsiftingIterations());
    }
    public int getNsiftingPhaseOneIterations() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNsiftingPhaseOneIterations());
    }
    public int getNcrossDExch() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossDExch());
    }
    public int getNcrossDPush() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossDPush());
    }
    public int getNcrossPExch() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossPExch());
    }
    public int getNcrossPPush() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNcrossPPush());
    }
    public int getNdualSuperbasics() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNdualSuperbasics());
    }
    public int getNprimalSuperbasics() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNprimalSuperbasics());
    }
    public int getNnodes() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNnodes());
    }
    public int getNnodesLeft() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getNnodesLeft());
    }
    public int getIncumbentNode() {
        return _cplexi==null ? 0 : CplexI.truncateLong(_cplexi.getIncumbentNode());
    }
    /**
     * This returns the untruncated count, or 0 when _cplexi is null.
     */
    public long getNnodes64() {
        return _cplexi==null ? 0 : _cplexi.getNnodes();
    }
    public long getNnodesLeft64() {
        return _cplexi==null ? 0 : _cplexi.getNnodesLeft();
    }
    public long getIncumbentNode64() {
        return _cplexi==null ? 0 : _cplexi.getIncumbentNode();
    }
}
