// Stand-in for the native engine library, which cannot be had here; every optimisation is handed to ojAlgo.
package ilog.cplex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the native engine library (see Cplex.java): it stands in for that
 * library, which cannot be had here, and hands every optimisation to ojAlgo.
 * <p>
 * The stand-in's own plain-text files: parameters, model, MIP starts, start values, priority
 * order, basis, filters, solutions, annotations and conflicts. One record per line, fields
 * separated by blanks, names escaped (%, blank, tab, line end); a column is written by its name
 * or, without one, as #index. Lines starting with '*' are comments.
 */
final class EngineFiles
{
    private EngineFiles() { }

    /*------------------------------------------------------------------------*/
    /* helpers                                                                */
    /*------------------------------------------------------------------------*/

    static String esc(String s)
    {
        // Null is written as "-", which no escaped name can equal, because a name consisting of
        // "-" alone is escaped below.
        if (s == null) return "-";
        StringBuilder b = new StringBuilder();
        for (char c : s.toCharArray()) {
            // Each such character becomes '%' followed by two hex digits: "a b" becomes "a%20b";
            // escaping '%' itself keeps unesc() unambiguous.
            if (c == '%' || c == ' ' || c == '\t' || c == '\n' || c == '\r' || (c == '-' && s.length() == 1))
                b.append('%').append(String.format("%02X", (int) c));
            else
                b.append(c);
        }
        return b.toString();
    }

    static String unesc(String s)
    {
        // Inverse of esc(): "-" alone reads as null, and each "%XX" turns back into one character.
        if (s.equals("-")) return null;
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            // A '%' without two characters after it is copied unchanged.
            if (c == '%' && k + 2 < s.length()) {
                b.append((char) Integer.parseInt(s.substring(k + 1, k + 3), 16));
                k += 2;
            }
            else
                b.append(c);
        }
        return b.toString();
    }

    private static String num(double v)
    {
        // Any magnitude at or beyond EngineProblem.INF is written as "inf" or "-inf", which
        // num(String) reads back as exactly ±INF.
        if (v >= EngineProblem.INF) return "inf";
        if (v <= -EngineProblem.INF) return "-inf";
        return Double.toString(v);
    }

    private static double num(String s)
    {
        if (s.equals("inf")) return EngineProblem.INF;
        if (s.equals("-inf")) return -EngineProblem.INF;
        return Double.parseDouble(s);
    }

    private static String col(EngineProblem p, int j)
    {
        String n = p.cols.get(j).name;
        // An unnamed column is written as "#j", a form that lookup() resolves by index.
        return n == null ? "#" + j : esc(n);
    }

    private static String row(EngineProblem p, int i)
    {
        String n = p.rows.get(i).name;
        return n == null ? "#" + i : esc(n);
    }

    private static Map<String, Integer> colNames(EngineProblem p)
    {
        Map<String, Integer> m = new HashMap<String, Integer>();
        for (int j = 0; j < p.ncols(); j++)
            if (p.cols.get(j).name != null)
                m.put(p.cols.get(j).name, j);
        return m;
    }

    private static Map<String, Integer> rowNames(EngineProblem p)
    {
        Map<String, Integer> m = new HashMap<String, Integer>();
        for (int i = 0; i < p.nrows(); i++)
            if (p.rows.get(i).name != null)
                m.put(p.rows.get(i).name, i);
        return m;
    }

    private static int lookup(String tok, Map<String, Integer> names, int size, String what) throws EngineError
    {
        if (tok.startsWith("#")) {
            try {
                // "#j" references skip the name table; Cplex.check range-tests the index against
                // size, and a non-numeric suffix becomes a file-format error.
                return Cplex.check(Integer.parseInt(tok.substring(1)), size);
            }
            catch (NumberFormatException e) {
                throw new EngineError(Cplex.ERR_FILE_FORMAT, what + " " + tok);
            }
        }
        // Names are stored escaped in the files, so they are unescaped before the lookup; a name
        // with no match raises ERR_NAME.
        Integer j = names.get(unesc(tok));
        if (j == null)
            throw new EngineError(Cplex.ERR_NAME, what + " " + unesc(tok));
        return j;
    }

    interface Writer
    {
        void write(PrintWriter w) throws EngineError;
    }

    static void write(String file, Writer body) throws EngineError
    {
        // Writes a comment header, then the body; the file is closed even when the body fails.
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(Paths.get(file), StandardCharsets.UTF_8))) {
            w.println("* written by the engine stand-in (optimisation by ojAlgo)");
            body.write(w);
        }
        catch (IOException | RuntimeException e) {
            throw new EngineError(Cplex.ERR_FILE_OPEN, file + ": " + e.getMessage());
        }
    }

    /** The records of a file: its non-empty, non-comment lines split at blanks. */
    static List<String[]> read(String file) throws EngineError
    {
        List<String[]> l = new ArrayList<String[]>();
        try (BufferedReader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("*"))
                    continue;
                // Lines are trimmed before splitting, so leading blanks are harmless and runs of
                // whitespace separate fields.
                l.add(line.split("\\s+"));
            }
        }
        catch (IOException e) {
            throw new EngineError(Cplex.ERR_FILE_OPEN, file + ": " + e.getMessage());
        }
        return l;
    }

    private static EngineError format(String file, String[] rec)
    {
        return new EngineError(Cplex.ERR_FILE_FORMAT, file + ": " + String.join(" ", rec));
    }

    /*------------------------------------------------------------------------*/
    /* parameters: "param <id> <type> <value>"                                */
    /*------------------------------------------------------------------------*/

    static void writeParams(EngineEnv e, String file) throws EngineError
    {
        write(file, w -> {
            for (Map.Entry<Integer, Object> v : e.values.entrySet()) {
                // The type is written with each value so that readParams can call set() with the
                // setter type it was stored under.
                int t = e.type(v.getKey());
                Object o = v.getValue();
                // Only the non-default values held in e.values are written, in id order; strings
                // are escaped, numbers written by toString().
                w.println("param " + v.getKey() + " " + t + " " + (o instanceof String ? esc((String) o) : o));
            }
        });
    }

    static void readParams(EngineEnv e, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        // Cleared first, so parameters missing from the file return to their defaults; a record
        // that fails partway through leaves the earlier records applied.
        e.values.clear();
        for (String[] r : recs) {
            if (r.length < 3 || !r[0].equals("param"))
                throw format(file, r);
            try {
                int id = Integer.parseInt(r[1]);
                int t = Integer.parseInt(r[2]);
                // An empty string is escaped to nothing, so its record has only three fields once
                // trimmed and split; it is then read back as "".
                String v = r.length > 3 ? r[3] : "";
                switch (t) {
                // set() range-checks each value, so an out-of-range value stops the read with
                // ERR_PARAM_RANGE.
                case EngineEnv.T_INT: e.set(id, t, Integer.parseInt(v)); break;
                case EngineEnv.T_LONG: e.set(id, t, Long.parseLong(v)); break;
                case EngineEnv.T_DOUBLE: e.set(id, t, Double.parseDouble(v)); break;
                case EngineEnv.T_STRING: e.set(id, t, v.isEmpty() ? "" : unesc(v)); break;
                default: throw format(file, r);
                }
            }
            catch (NumberFormatException ex) {
                throw format(file, r);
            }
        }
    }

    /*------------------------------------------------------------------------*/
    /* model                                                                  */
    /*------------------------------------------------------------------------*/

    /** Writes the model; with members given (kinds and indices), only those (a conflict). */
    static void writeModel(EngineProblem p, String file, int[][] members) throws EngineError
    {
        write(file, w -> {
            w.println("problem " + esc(p.name));
            // With members, members[0] holds the kind and members[1] the index of each entry,
            // paired by position.
            boolean all = members == null;
            if (all) {
                w.println("sense " + p.sense);
                w.println("objective " + esc(p.objName) + " " + num(p.offset));
            }
            // Every column is always written so that the indices in later records stay valid; in
            // conflict mode the objective coefficient is written as 0.
            for (int j = 0; j < p.ncols(); j++) {
                EngineProblem.Col c = p.cols.get(j);
                w.println("col " + esc(c.name) + " " + (char) c.type + " " + num(c.lb) + " " + num(c.ub) + " " + num(all ? c.obj : 0.0));
            }
            if (all)
                for (Map.Entry<Long, Double> q : p.q.entrySet())
                    w.println("quad " + EngineProblem.qi(q.getKey()) + " " + EngineProblem.qj(q.getKey()) + " " + q.getValue());
            for (int i = 0; i < p.nrows(); i++) {
                // In conflict mode, only rows listed as K_ROW members are written.
                if (!all && !member(members, CplexI.K_ROW, i)) continue;
                EngineProblem.Row r = p.rows.get(i);
                w.println("row " + esc(r.name) + " " + num(r.lb) + " " + num(r.ub) + terms(r.lin));
            }
            for (int k = 0; k < p.qcs.size(); k++) {
                if (!all && !member(members, CplexI.K_QC, k)) continue;
                EngineProblem.QC c = p.qcs.get(k);
                // Linear terms first, then "|", then the quadratic entries as i:j:value triples.
                StringBuilder b = new StringBuilder("qc " + esc(c.name) + " " + num(c.lb) + " " + num(c.ub) + terms(c.lin) + " |");
                for (int t = 0; t < c.qv.length; t++) b.append(' ').append(c.qi[t]).append(':').append(c.qj[t]).append(':').append(c.qv[t]);
                w.println(b);
            }
            for (int k = 0; k < p.sos.size(); k++) {
                if (!all && !member(members, CplexI.K_SOS, k)) continue;
                EngineProblem.SOS s = p.sos.get(k);
                StringBuilder b = new StringBuilder("sos " + esc(s.name) + " " + (char) s.type);
                for (int t = 0; t < s.ind.length; t++) b.append(' ').append(s.ind[t]).append(':').append(s.wt[t]);
                w.println(b);
            }
            for (int k = 0; k < p.inds.size(); k++) {
                if (!all && !member(members, CplexI.K_IND, k)) continue;
                EngineProblem.Ind c = p.inds.get(k);
                w.println("ind " + esc(c.name) + " " + c.indvar + " " + c.active + " " + c.sense + " " + num(c.rhs) + terms(c.lin));
            }
            for (int k = 0; k < p.gcs.size(); k++) {
                if (!all && !member(members, CplexI.K_GC, k)) continue;
                EngineProblem.GC g = p.gcs.get(k);
                // Fixed fields first, then argument:coefficient pairs; the two "|" separators keep
                // the pts and slopes lists apart even when either is empty or null.
                StringBuilder b = new StringBuilder("gc " + esc(g.name) + " " + g.kind + " " + g.res + " " + num(g.cst) + " " + g.a + " " + g.fa);
                for (int t = 0; t < g.args.length; t++) b.append(' ').append(g.args[t]).append(':').append(g.coefs[t]);
                b.append(" |");
                if (g.pts != null) for (double v : g.pts) b.append(' ').append(num(v));
                b.append(" |");
                if (g.slopes != null) for (double v : g.slopes) b.append(' ').append(num(v));
                w.println(b);
            }
            if (!all) {
                // Bound members become "bound" records; a K_COL member writes both its lower and
                // its upper bound.
                for (int k = 0; k < members[0].length; k++) {
                    int kind = members[0][k], j = members[1][k];
                    if (kind == CplexI.K_LB || kind == CplexI.K_COL) w.println("bound " + j + " L " + num(p.cols.get(j).lb));
                    if (kind == CplexI.K_UB || kind == CplexI.K_COL) w.println("bound " + j + " U " + num(p.cols.get(j).ub));
                }
            }
        });
    }

    private static boolean member(int[][] m, int kind, int i)
    {
        // Linear scan over all members, repeated for every row and constraint tested.
        for (int k = 0; k < m[0].length; k++)
            if (m[0][k] == kind && m[1][k] == i)
                return true;
        return false;
    }

    private static String terms(EngineProblem.Lin l)
    {
        StringBuilder b = new StringBuilder();
        // Terms are written as " index:value" with column indices, not names.
        for (int k = 0; k < l.n; k++) b.append(' ').append(l.ind[k]).append(':').append(l.val[k]);
        return b.toString();
    }

    /*------------------------------------------------------------------------*/
    /* model files in the LP format: objective, rows, bounds, integer section */
    /*------------------------------------------------------------------------*/

    /** A name in the LP format: escaped, and "#" with the index when there is none. */
    private static String lpName(String name, Object index)
    {
        if (name == null) return "#" + index;
        String n = esc(name);
        // Names that would read as an index reference or an LP operator have their first character
        // escaped: "#a" becomes "%23a" and "+" becomes "%2B".
        if (n.startsWith("#") || n.equals("+") || n.equals("<=") || n.equals(">=") || n.equals("="))
            n = "%" + String.format("%02X", (int) n.charAt(0)) + n.substring(1);
        return n;
    }

    private static String lpNum(double v)
    {
        if (EngineProblem.isInf(v)) return num(v);
        // Whole numbers below 1e15 in magnitude are written without a fraction: 3.0 becomes "3",
        // while 2.5 stays "2.5".
        return v == Math.rint(v) && Math.abs(v) < 1e15 ? Long.toString((long) v) : Double.toString(v);
    }

    private static String lpTerms(EngineProblem p, EngineProblem.Lin l)
    {
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < l.n; k++) {
            double v = l.val[k];
            // The first term keeps its own sign; later terms write the sign as a separate token
            // followed by the absolute value, so coefficients 2 and -3 give " 2 x - 3 y".
            if (k > 0) b.append(v < 0 ? " - " : " + ").append(lpNum(Math.abs(v)));
            else b.append(' ').append(lpNum(v));
            b.append(' ').append(lpName(p.cols.get(l.ind[k]).name, l.ind[k]));
        }
        return b.toString();
    }

    /** Writes the model in the LP format; it writes linear models with integer columns only. */
    static void writeLP(EngineProblem p, String file) throws EngineError
    {
        // Objective extras, quadratic parts, SOS, indicator and general constraints cannot be
        // written in this layout, so their presence is refused before the file is opened.
        if (!p.q.isEmpty() || !p.qcs.isEmpty() || !p.sos.isEmpty() || !p.inds.isEmpty() || !p.gcs.isEmpty()
            || !p.objs.isEmpty())
            throw new EngineError(Cplex.ERR_FILE_FORMAT, file + ": the LP layout holds linear models only");
        for (EngineProblem.Col c : p.cols)
            if (c.type == 'S' || c.type == 'N')
                throw new EngineError(Cplex.ERR_FILE_FORMAT, file + ": the LP layout holds no semi-continuous columns");
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(Paths.get(file), StandardCharsets.UTF_8))) {
            w.println("\\ written by the engine stand-in (optimisation by ojAlgo)");
            w.println("\\ Problem name: " + esc(p.name));
            w.println(p.sense < 0 ? "Maximize" : "Minimize");
            EngineProblem.Lin obj = new EngineProblem.Lin();
            // The objective is assembled from each column's own coefficient.
            for (int j = 0; j < p.ncols(); j++) obj.set(j, p.cols.get(j).obj);
            String o = lpTerms(p, obj);
            // The offset is appended as a constant; with no terms it is written alone, e.g. " obj:
            // 0", so the line always carries a value, which readLP's lpTerms takes as the
            // constant.
            if (p.offset != 0.0 || obj.n == 0)
                o += (obj.n == 0 ? " " : p.offset < 0 ? " - " : " + ") + lpNum(obj.n == 0 ? p.offset : Math.abs(p.offset));
            w.println(" " + lpName(p.objName, "obj") + ":" + o);
            w.println("Subject To");
            for (int i = 0; i < p.nrows(); i++) {
                EngineProblem.Row r = p.rows.get(i);
                String lhs = " " + lpName(r.name, i) + ":";
                // Ranged rows are written as "lo <= terms <= hi", the only form with a number
                // before the terms, and readLP recognises it by that shape.
                switch (r.sense()) {
                case 'E': w.println(lhs + lpTerms(p, r.lin) + " = " + lpNum(r.lb)); break;
                case 'L': w.println(lhs + lpTerms(p, r.lin) + " <= " + lpNum(r.ub)); break;
                case 'R': w.println(lhs + " " + lpNum(r.lb) + " <=" + lpTerms(p, r.lin) + " <= " + lpNum(r.ub)); break;
                default: w.println(lhs + lpTerms(p, r.lin) + " >= " + lpNum(r.lb));
                }
            }
            w.println("Bounds");
            for (int j = 0; j < p.ncols(); j++) {
                EngineProblem.Col c = p.cols.get(j);
                // Every column gets a bounds line, infinite bounds included, because readLP's
                // first pass numbers the columns by their order in this section.
                w.println(" " + lpNum(c.lb) + " <= " + lpName(c.name, j) + " <= " + lpNum(c.ub));
            }
            for (String section : new String[] { "Generals", "Binaries" }) {
                // Columns of type 'I' are listed under Generals and 'B' under Binaries; all other
                // columns stay continuous.
                byte t = (byte) (section.equals("Generals") ? 'I' : 'B');
                StringBuilder b = new StringBuilder();
                for (int j = 0; j < p.ncols(); j++)
                    if (p.cols.get(j).type == t) b.append(' ').append(lpName(p.cols.get(j).name, j));
                if (b.length() > 0) {
                    w.println(section);
                    w.println(b);
                }
            }
            w.println("End");
        }
        catch (IOException | RuntimeException e) {
            throw new EngineError(Cplex.ERR_FILE_OPEN, file + ": " + e.getMessage());
        }
    }

    /** The column of a name in the LP format; a name first seen gets a new column, 0 <= x <= inf. */
    private static int lpCol(EngineProblem p, Map<String, Integer> cols, String tok)
    {
        Integer j = cols.get(tok);
        if (j == null) {
            EngineProblem.Col c = new EngineProblem.Col();
            // A "#j" token gives an unnamed column, but its index is the next free one, not j;
            // indices match only because readLP creates the columns in Bounds order first.
            c.name = tok.startsWith("#") ? null : unesc(tok);
            c.type = 'C';
            c.ub = EngineProblem.INF;
            j = p.ncols();
            p.cols.add(c);
            cols.put(tok, j);
        }
        return j;
    }

    /** Reads "[+|-] number name" terms, from r[from] on, up to a relation or the end; a number alone is a constant. */
    private static int lpTerms(EngineProblem p, Map<String, Integer> cols, String[] r, int from,
                               EngineProblem.Lin l, double[] cst)
    {
        int k = from;
        // Parsing stops at the first relation token; r[from] need not be a sign.
        while (k < r.length && !r[k].equals("<=") && !r[k].equals(">=") && !r[k].equals("=")) {
            double sign = 1;
            // A sign is its own token, as lpTerms(p, l) writes it; without one the value is
            // positive.
            if (r[k].equals("+") || r[k].equals("-")) sign = r[k++].equals("-") ? -1 : 1;
            double v = sign * num(r[k++]);
            // A number followed by a name becomes a term; a number followed by a sign, a relation
            // or the end of the line is added to cst[0], e.g. " - 5" adds -5.
            if (k < r.length && !r[k].equals("<=") && !r[k].equals(">=") && !r[k].equals("=") && !r[k].equals("+")
                && !r[k].equals("-"))
                l.add(lpCol(p, cols, r[k++]), v);
            else
                cst[0] += v;
        }
        return k;
    }

    /** Replaces the problem with the model in a file in the LP format (as writeLP writes it). */
    static void readLP(EngineProblem p, String file) throws EngineError
    {
        List<String[]> lines = new ArrayList<String[]>();
        try (BufferedReader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            String line;
            while ((line = r.readLine()) != null) {
                line = line.trim();
                // The problem-name comment becomes a two-field record headed by "\"; every other
                // line starting with a backslash is dropped as a comment.
                if (line.startsWith("\\ Problem name: "))
                    lines.add(new String[] { "\\", line.substring("\\ Problem name: ".length()).trim() });
                else if (!line.isEmpty() && !line.startsWith("\\"))
                    lines.add(line.split("\\s+"));
            }
        }
        catch (IOException e) {
            throw new EngineError(Cplex.ERR_FILE_OPEN, file + ": " + e.getMessage());
        }
        // The old model is discarded before parsing, so the result never mixes with it.
        p.clear();
        Map<String, Integer> cols = new HashMap<String, Integer>();
        // the bounds section gives the columns their order
        String section = "";
        // The first pass creates columns only from 5-token lines in Bounds, in file order; a
        // single-token line such as a section header, or a "Subject" line, leaves bounds mode.
        for (String[] r : lines) {
            if (r.length == 1 && r[0].equalsIgnoreCase("Bounds")) section = "bounds";
            else if (r.length == 1 || r[0].equalsIgnoreCase("Subject")) section = "";
            else if (section.equals("bounds") && r.length == 5) lpCol(p, cols, r[2]);
        }
        section = "";
        String[] rec = null;
        try {
            for (String[] r : lines) {
                rec = r;
                String head = String.join(" ", r);
                if (r[0].equals("\\")) { p.name = unesc(r[1]); continue; }
                if (head.equalsIgnoreCase("Minimize") || head.equalsIgnoreCase("Maximize")) {
                    p.sense = head.equalsIgnoreCase("Maximize") ? -1 : 1;
                    section = "objective";
                    continue;
                }
                if (head.equalsIgnoreCase("Subject To") || head.equalsIgnoreCase("Bounds")
                    || head.equalsIgnoreCase("Generals") || head.equalsIgnoreCase("Binaries")) {
                    section = head.toLowerCase();
                    continue;
                }
                if (head.equalsIgnoreCase("End"))
                    break;
                switch (section) {
                case "objective":
                case "subject to": {
                    // Every objective and constraint line must begin with "label:"; a label
                    // starting with '#' gives an unnamed objective or row.
                    if (!r[0].endsWith(":"))
                        throw format(file, r);
                    String label = r[0].substring(0, r[0].length() - 1);
                    String name = label.startsWith("#") ? null : unesc(label);
                    EngineProblem.Lin l = new EngineProblem.Lin();
                    double[] cst = new double[1];
                    if (section.equals("objective")) {
                        // The objective must consume the whole line; its constant becomes the
                        // offset.
                        if (lpTerms(p, cols, r, 1, l, cst) != r.length)
                            throw format(file, r);
                        for (int k = 0; k < l.n; k++) p.cols.get(l.ind[k]).obj = l.val[k];
                        p.offset = cst[0];
                        p.objName = name;
                        break;
                    }
                    double lo = -EngineProblem.INF;
                    int k = 1;
                    // The ranged form "r: lo <= ... <= hi": for ["r:", "1", "<=", "2", "x", "<=",
                    // "5"], lo is 1 and the terms start at index 3.
                    if (r.length > 2 && r[2].equals("<=") && r[r.length - 2].equals("<=") && r.length - 2 > 2) {
                        lo = num(r[1]);
                        k = 3;
                    }
                    k = lpTerms(p, cols, r, k, l, cst);
                    // Exactly a relation and a right-hand side must follow the terms, and a
                    // constant on the left is refused.
                    if (k != r.length - 2 || cst[0] != 0.0)
                        throw format(file, r);
                    double v = num(r[k + 1]);
                    // "<=" gives [lo, v] with lo at -INF unless ranged, ">=" gives [v, INF] and
                    // "=" fixes the row at v.
                    if (r[k].equals("<=")) p.rows.add(new EngineProblem.Row(lo, v, l, name));
                    else if (r[k].equals(">=")) p.rows.add(new EngineProblem.Row(v, EngineProblem.INF, l, name));
                    else p.rows.add(new EngineProblem.Row(v, v, l, name));
                    break;
                }
                case "bounds": {
                    // Bounds lines must have the form "lo <= name <= hi".
                    if (r.length != 5 || !r[1].equals("<=") || !r[3].equals("<="))
                        throw format(file, r);
                    EngineProblem.Col c = p.cols.get(lpCol(p, cols, r[2]));
                    c.lb = num(r[0]);
                    c.ub = num(r[4]);
                    break;
                }
                case "generals":
                case "binaries":
                    for (String t : r)
                        p.cols.get(lpCol(p, cols, t)).type = (byte) (section.equals("generals") ? 'I' : 'B');
                    break;
                default:
                    throw format(file, r);
                }
            }
        }
        catch (RuntimeException ex) {
            p.clear();
            throw format(file, rec);
        }
    }

    static void writeConflict(EngineProblem p, String file) throws EngineError
    {
        List<Integer> k = new ArrayList<Integer>();
        // Only entries with a non-negative conflict status become members.
        for (int m = 0; m < p.conflictKind.length; m++)
            if (p.conflictStat[m] >= 0)
                k.add(m);
        int[][] members = new int[2][k.size()];
        for (int m = 0; m < k.size(); m++) {
            members[0][m] = p.conflictKind[k.get(m)];
            members[1][m] = p.conflictInd[k.get(m)];
        }
        // Written through the member mode of writeModel, which keeps every column but drops the
        // objective.
        writeModel(p, file, members);
    }

    /*------------------------------------------------------------------------*/
    /* MIP starts: "start <name> <effort>", "<col> <value>" lines, "end"       */
    /*------------------------------------------------------------------------*/

    static void writeStarts(EngineProblem p, String file, int begin, int end) throws EngineError
    {
        write(file, w -> {
            // Both begin and end are inclusive start indices.
            for (int k = begin; k <= end; k++) {
                EngineProblem.Start s = p.starts.get(k);
                w.println("start " + esc(s.name) + " " + s.effort);
                int[] ind = s.values.indices();
                double[] val = s.values.values();
                for (int t = 0; t < ind.length; t++)
                    w.println(col(p, ind[t]) + " " + Cplex.startValue(val[t]));
                w.println("end");
            }
        });
    }

    static void readStarts(EngineProblem p, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        Map<String, Integer> names = colNames(p);
        EngineProblem.Start cur = null;
        List<EngineProblem.Start> got = new ArrayList<EngineProblem.Start>();
        try {
            for (String[] r : recs) {
                // Value lines are accepted only between "start" and "end"; a start not closed by
                // "end" is never added.
                if (r[0].equals("start")) {
                    cur = new EngineProblem.Start();
                    cur.name = unesc(r[1]);
                    cur.effort = Integer.parseInt(r[2]);
                    cur.values = new EngineProblem.Lin();
                }
                else if (r[0].equals("end") && cur != null) {
                    got.add(cur);
                    cur = null;
                }
                else if (cur != null && r.length == 2) {
                    double v = Double.parseDouble(r[1]);
                    // A zero read from the file is stored as Double.MIN_VALUE, the smallest
                    // positive double, so it is never held as 0.0.
                    cur.values.set(lookup(r[0], names, p.ncols(), "column"), v == 0.0 ? Double.MIN_VALUE : v);
                }
                else
                    throw format(file, r);
            }
        }
        catch (NumberFormatException ex) {
            throw new EngineError(Cplex.ERR_FILE_FORMAT, file + ": " + ex.getMessage());
        }
        for (EngineProblem.Start s : got) {
            // a start with a name already in use replaces that one
            boolean replaced = false;
            for (int k = 0; k < p.starts.size(); k++) {
                if (s.name != null && s.name.equals(p.starts.get(k).name)) {
                    p.starts.set(k, s);
                    replaced = true;
                }
            }
            if (!replaced)
                p.starts.add(s);
        }
    }

    /**
     * Start values from the first solution of a solution file (see writeSolutions):
     * "col <col> <x> [<dj>]", "row <row> <activity> <slack> [<pi>]".
     */
    static void readStart(EngineProblem p, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        Map<String, Integer> cn = colNames(p), rn = rowNames(p);
        // NaN marks every value the file does not give.
        double[] x = Cplex.filled(p.ncols(), Double.NaN), dj = Cplex.filled(p.ncols(), Double.NaN);
        double[] sl = Cplex.filled(p.nrows(), Double.NaN), pi = Cplex.filled(p.nrows(), Double.NaN);
        try {
            for (String[] r : recs) {
                // Only the first solution is read: its header is skipped and its first "end" stops
                // the read.
                if (r[0].equals("end"))
                    break;
                if (r[0].equals("solution"))
                    continue;
                if (r[0].equals("col") && (r.length == 3 || r.length == 4)) {
                    int j = lookup(r[1], cn, p.ncols(), "column");
                    x[j] = Double.parseDouble(r[2]);
                    if (r.length == 4) dj[j] = Double.parseDouble(r[3]);
                }
                else if (r[0].equals("row") && (r.length == 4 || r.length == 5)) {
                    int i = lookup(r[1], rn, p.nrows(), "row");
                    // The activity field r[2] is ignored; only the slack and, when present, the
                    // dual are kept.
                    sl[i] = Double.parseDouble(r[3]);
                    if (r.length == 5) pi[i] = Double.parseDouble(r[4]);
                }
                else
                    throw format(file, r);
            }
        }
        catch (NumberFormatException ex) {
            throw new EngineError(Cplex.ERR_FILE_FORMAT, file + ": " + ex.getMessage());
        }
        // The start arrays are replaced only after the whole file has parsed, so a failing file
        // keeps the previous ones.
        p.startX = x;
        p.startDj = dj;
        p.startSlack = sl;
        p.startPi = pi;
    }

    /*------------------------------------------------------------------------*/
    /* order: "<col> <priority> <direction>"                                  */
    /*------------------------------------------------------------------------*/

    static void writeOrder(EngineProblem p, String file) throws EngineError
    {
        write(file, w -> {
            for (int j = 0; j < p.ncols(); j++) {
                EngineProblem.Col c = p.cols.get(j);
                // Only columns with a non-zero priority or direction are written; readOrder resets
                // all other columns to 0, so writing then reading gives the same result.
                if (c.priority != 0 || c.direction != 0)
                    w.println(col(p, j) + " " + c.priority + " " + c.direction);
            }
        });
    }

    static void readOrder(EngineProblem p, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        Map<String, Integer> names = colNames(p);
        int[][] got = new int[recs.size()][];
        for (int k = 0; k < recs.size(); k++) {
            String[] r = recs.get(k);
            if (r.length != 3) throw format(file, r);
            try {
                int d = Integer.parseInt(r[2]);
                // The direction must be -1, 0 or 1.
                if (d < -1 || d > 1) throw format(file, r);
                got[k] = new int[] { lookup(r[0], names, p.ncols(), "column"), Integer.parseInt(r[1]), d };
            }
            catch (NumberFormatException ex) {
                throw format(file, r);
            }
        }
        // The reset happens only after every record has been checked, so a bad file leaves the
        // order unchanged.
        for (EngineProblem.Col c : p.cols) {
            c.priority = 0;
            c.direction = 0;
        }
        for (int[] g : got) {
            p.cols.get(g[0]).priority = g[1];
            p.cols.get(g[0]).direction = g[2];
        }
    }

    /*------------------------------------------------------------------------*/
    /* basis: "col|row <name> <status>"                                       */
    /*------------------------------------------------------------------------*/

    static void writeBasis(EngineProblem p, String file) throws EngineError
    {
        if (p.cstat == null)
            throw new EngineError(Cplex.ERR_NO_BASIS, null);
        write(file, w -> {
            for (int j = 0; j < p.ncols(); j++) w.println("col " + col(p, j) + " " + p.cstat[j]);
            for (int i = 0; i < p.nrows(); i++) w.println("row " + row(p, i) + " " + p.rstat[i]);
        });
    }

    static void readBasis(EngineProblem p, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        Map<String, Integer> cn = colNames(p), rn = rowNames(p);
        int[] cs = new int[p.ncols()], rs = new int[p.nrows()];
        // Rows missing from the file get status 1 and columns status 0.
        java.util.Arrays.fill(rs, 1);
        for (String[] r : recs) {
            if (r.length != 3) throw format(file, r);
            int st;
            try {
                st = Integer.parseInt(r[2]);
            }
            catch (NumberFormatException ex) {
                throw format(file, r);
            }
            // Statuses outside 0..3 are refused.
            if (st < 0 || st > 3) throw format(file, r);
            if (r[0].equals("col")) cs[lookup(r[1], cn, p.ncols(), "column")] = st;
            else if (r[0].equals("row")) rs[lookup(r[1], rn, p.nrows(), "row")] = st;
            else throw format(file, r);
        }
        // Both arrays are replaced together, only after every record has been read.
        p.cstat = cs;
        p.rstat = rs;
    }

    /*------------------------------------------------------------------------*/
    /* filters: "filter <type> <name> <lo> <up>", "<col> <w> [<ref>]", "end"   */
    /*------------------------------------------------------------------------*/

    static void writeFilters(EngineProblem p, String file) throws EngineError
    {
        write(file, w -> {
            for (EngineProblem.Filter f : p.filters) {
                w.println("filter " + (f.type == 1 ? "diversity" : "range") + " " + esc(f.name) + " " + num(f.lo) + " " + num(f.up));
                for (int k = 0; k < f.ind.length; k++)
                    w.println(col(p, f.ind[k]) + " " + f.w[k] + (f.ref != null ? " " + f.ref[k] : ""));
                w.println("end");
            }
        });
    }

    static void readFilters(EngineProblem p, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        Map<String, Integer> names = colNames(p);
        List<EngineProblem.Filter> got = new ArrayList<EngineProblem.Filter>();
        EngineProblem.Filter cur = null;
        List<double[]> terms = null;
        try {
            for (String[] r : recs) {
                if (r[0].equals("filter")) {
                    cur = new EngineProblem.Filter();
                    // "diversity" maps to type 1, "range" to 2, and any other word is refused.
                    cur.type = r[1].equals("diversity") ? 1 : r[1].equals("range") ? 2 : 0;
                    if (cur.type == 0) throw format(file, r);
                    cur.name = unesc(r[2]);
                    cur.lo = num(r[3]);
                    cur.up = num(r[4]);
                    terms = new ArrayList<double[]>();
                }
                else if (r[0].equals("end") && cur != null) {
                    int n = terms.size();
                    cur.ind = new int[n];
                    cur.w = new double[n];
                    // Only diversity filters keep a reference value; a third field on a range
                    // filter's line is read but discarded.
                    cur.ref = cur.type == 1 ? new double[n] : null;
                    for (int k = 0; k < n; k++) {
                        cur.ind[k] = (int) terms.get(k)[0];
                        cur.w[k] = terms.get(k)[1];
                        if (cur.ref != null) cur.ref[k] = terms.get(k)[2];
                    }
                    got.add(cur);
                    cur = null;
                }
                else if (cur != null && (r.length == 2 || r.length == 3)) {
                    // The column index is held as a double in the triple and cast back at "end";
                    // every int is exact as a double.
                    terms.add(new double[] { lookup(r[0], names, p.ncols(), "column"), Double.parseDouble(r[1]),
                                             r.length == 3 ? Double.parseDouble(r[2]) : 0.0 });
                }
                else
                    throw format(file, r);
            }
        }
        catch (NumberFormatException ex) {
            throw new EngineError(Cplex.ERR_FILE_FORMAT, file + ": " + ex.getMessage());
        }
        // Read filters are appended, so filters already in the problem are kept.
        p.filters.addAll(got);
    }

    /*------------------------------------------------------------------------*/
    /* solutions                                                              */
    /*------------------------------------------------------------------------*/

    /** Solutions begin .. end (-1 the incumbent): header, columns, and rows with activity, slack, dual. */
    static void writeSolutions(EngineProblem p, String file, int begin, int end) throws EngineError
    {
        // Index -1 stands for the incumbent; writing it needs one.
        if (p.incumbent == null && begin < 0)
            throw new EngineError(Cplex.ERR_NO_SOLUTION, null);
        // Pool indices are checked before the file is opened, so a bad range creates no file.
        for (int k = Math.max(begin, 0); k <= end; k++)
            Cplex.check(k, p.pool.size());
        write(file, w -> {
            for (int k = begin; k <= end; k++) {
                double[] x = Cplex.solution(p, k);
                double obj = k < 0 ? p.incumbent.obj : p.pool.get(k).obj;
                w.println("solution " + (k < 0 ? "incumbent" : Integer.toString(k)) + " status " + p.status
                          + " objective " + obj);
                for (int j = 0; j < p.ncols(); j++)
                    w.println("col " + col(p, j) + " " + x[j] + (k < 0 && p.dj != null ? " " + p.dj[j] : ""));
                for (int i = 0; i < p.nrows(); i++) {
                    EngineProblem.Row r = p.rows.get(i);
                    // Row activity is recomputed from the solution's x, and Cplex.slack derives
                    // the slack from it and the row's bounds.
                    double a = r.lin.dot(x);
                    w.println("row " + row(p, i) + " " + a + " " + Cplex.slack(a, r.lb, r.ub, -1)
                              + (k < 0 && p.pi != null ? " " + p.pi[i] : ""));
                }
                w.println("end");
            }
        });
    }

    /*------------------------------------------------------------------------*/
    /* annotations: "annotation long|double <name> <default>",                */
    /* "<objtype> <index> <value>" lines, "end"                               */
    /*------------------------------------------------------------------------*/

    static void writeAnnotations(EngineProblem p, String file, List<EngineProblem.Annotation> longs,
                                 List<EngineProblem.Annotation> dbls) throws EngineError
    {
        write(file, w -> {
            // Long annotations are written before double ones.
            List<EngineProblem.Annotation> all = new ArrayList<EngineProblem.Annotation>(longs);
            all.addAll(dbls);
            for (EngineProblem.Annotation a : all) {
                w.println("annotation " + (a.isLong ? "long" : "double") + " " + esc(a.name) + " "
                          + a.def);
                for (int t = 0; t < a.values.length; t++) {
                    // Copied into a TreeMap so that entries appear in index order; t is the object
                    // type, with 1 written by column name, 2 by row name and any other type as
                    // "#index".
                    for (Map.Entry<Integer, Number> v : new java.util.TreeMap<Integer, Number>(a.values[t]).entrySet()) {
                        String ref = t == 1 ? col(p, v.getKey()) : t == 2 ? row(p, v.getKey()) : "#" + v.getKey();
                        w.println(t + " " + ref + " " + v.getValue());
                    }
                }
                w.println("end");
            }
        });
    }

    static void readAnnotations(EngineProblem p, String file) throws EngineError
    {
        List<String[]> recs = read(file);
        Map<String, Integer> cn = colNames(p), rn = rowNames(p);
        List<EngineProblem.Annotation> longs = new ArrayList<EngineProblem.Annotation>();
        List<EngineProblem.Annotation> dbls = new ArrayList<EngineProblem.Annotation>();
        EngineProblem.Annotation cur = null;
        try {
            for (String[] r : recs) {
                if (r[0].equals("annotation")) {
                    // Any type word other than "long" is read as double.
                    boolean isLong = r[1].equals("long");
                    cur = new EngineProblem.Annotation(unesc(r[2]), isLong, number(isLong, r[3]));
                    (isLong ? longs : dbls).add(cur);
                }
                else if (r[0].equals("end"))
                    cur = null;
                else if (cur != null && r.length == 3) {
                    int t = Integer.parseInt(r[0]);
                    // annotationObjects gives the number of objects of type t, and a negative
                    // value rejects the type.
                    int n = p.annotationObjects(t);
                    if (n < 0) throw format(file, r);
                    // Types other than columns and rows can be referenced only by "#index", since
                    // their name map is empty.
                    int i = t == 1 ? lookup(r[1], cn, n, "column") : t == 2 ? lookup(r[1], rn, n, "row")
                        : lookup(r[1], new HashMap<String, Integer>(), n, "object");
                    cur.values[t].put(i, number(cur.isLong, r[2]));
                }
                else
                    throw format(file, r);
            }
        }
        catch (NumberFormatException ex) {
            throw new EngineError(Cplex.ERR_FILE_FORMAT, file + ": " + ex.getMessage());
        }
        // Both lists are replaced only after the whole file has parsed, so a failing file keeps
        // the existing annotations.
        p.longAnn.clear();
        p.longAnn.addAll(longs);
        p.dblAnn.clear();
        p.dblAnn.addAll(dbls);
    }

    private static Number number(boolean isLong, String s)
    {
        // The parsed value is boxed as Long or Double to match the annotation's kind.
        return isLong ? (Number) Long.parseLong(s) : (Number) Double.parseDouble(s);
    }
}
