package fr.m2m.equation;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Formule saisie en texte et calculee a la demande.
 * <p>
 * Le texte est une expression : nombres (1, 2.5, 1e-3), textes entre guillemets, variables
 * ajoutees par AddVariable (nom, nom[indice] pour un tableau, nom["texte"] ou nom[a, b] pour une
 * variable a parametres), constantes pi et e, parentheses, operateurs + - * / % ^, comparaisons
 * == != &lt; &lt;= &gt; &gt;= et logique &amp;&amp; || ! (vrai = 1, faux = 0), et fonctions
 * (voir FullHelp()). Une Equation accepte en plus une affectation en tete : variable = expression.
 * <p>
 * setFormule refuse un texte mal forme ou qui nomme une variable inconnue (getError() dit
 * pourquoi) et garde alors la formule precedente. Calculate() rend le resultat (NaN en cas
 * d'erreur) ; getValid() dit si ce resultat est vrai : calcule sans erreur, valeurs des
 * variables a parametres valides (Validate d'une variable simple n'est pas lu), et different de 0.
 */
public class Formule {

	private final String name;
	private final String help;
	private final List<Variable> variables = new ArrayList<Variable>();

	private String formule = "";
	private Node tree = null;
	private String error = "";
	private double result = Double.NaN;
	private boolean valid = false;

	public Formule() {
		this("", "", "");
	}

	public Formule(String name, String formule, String help) {
		this.name = (name == null) ? "" : name;
		this.help = (help == null) ? "" : help;
		this.formule = (formule == null) ? "" : formule;
		setFormule(formule);
	}

	/**
	 * Vrai si la formule accepte une affectation en tete (voir Equation).
	 */
	protected boolean isAssignmentAllowed() {
		return false;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ajoute une variable utilisable dans le texte de la formule ; a noms egaux, la premiere
	 * ajoutee est prise. Un texte encore refuse (variable inconnue) est relu ici, seul endroit ou
	 * le resultat de la lecture peut changer.
	 */
	public synchronized void AddVariable(Variable v) {
		if (v != null) {
			variables.add(v);
			if (tree == null && formule.length() > 0) {
				setFormule(formule);
			}
		}
	}

	protected synchronized Variable findVariable(String varName) {
		for (Variable v : variables) {
			if (varName.equals(v.name())) {
				return v;
			}
		}
		for (Variable v : variables) {
			if (varName.equalsIgnoreCase(v.name())) {
				return v;
			}
		}
		return null;
	}

	/**
	 * Change le texte de la formule.
	 *
	 * @return vrai si le texte est accepte ; sinon la formule ne change pas et getError() dit
	 *         pourquoi
	 */
	public synchronized boolean setFormule(String text) {
		if (text == null) {
			error = "no formula";
			return false;
		}
		try {
			Node n = new Parser(text).parseFormula();
			tree = n;
			formule = text;
			error = "";
			return true;
		} catch (FormuleException e) {
			error = e.getMessage();
			return false;
		}
	}

	public synchronized String getFormule() {
		return formule;
	}

	/**
	 * Calcule la formule.
	 *
	 * @return le resultat (la valeur affectee pour une affectation), NaN en cas d'erreur
	 */
	public synchronized double Calculate() {
		if (tree == null) {
			if (error.length() == 0) {
				error = "no formula";
			}
			result = Double.NaN;
			valid = false;
			return result;
		}
		Evaluation ev = new Evaluation();
		try {
			result = tree.eval(ev);
			error = "";
			valid = ev.valuesValid && !Double.isNaN(result) && result != 0;
		} catch (FormuleException e) {
			error = e.getMessage();
			result = Double.NaN;
			valid = false;
		} catch (RuntimeException e) {
			error = String.valueOf(e.getMessage() != null ? e.getMessage() : e.toString());
			result = Double.NaN;
			valid = false;
		}
		return result;
	}

	/**
	 * @return resultat du dernier calcul
	 */
	public synchronized double getResult() {
		return result;
	}

	/**
	 * @return vrai si le dernier calcul a reussi, avec des variables valides, et a donne une
	 *         valeur differente de 0
	 */
	public synchronized boolean getValid() {
		return valid;
	}

	/**
	 * @return message de la derniere erreur (texte refuse ou calcul en echec), vide sans erreur
	 */
	public synchronized String getError() {
		return error;
	}

	/**
	 * @return aide complete : la formule, ses variables, operateurs et fonctions
	 */
	public synchronized String FullHelp() {
		StringBuilder sb = new StringBuilder();
		if (name.length() > 0) {
			sb.append(name).append('\n');
		}
		if (help.length() > 0) {
			sb.append(help).append('\n');
		}
		sb.append('\n').append("Formula: ").append(formule).append('\n');
		if (isAssignmentAllowed()) {
			sb.append("  may start with an assignment: variable = expression\n");
		}
		sb.append('\n').append("Variables:\n");
		for (Variable v : variables) {
			String usage = v.name();
			if (v instanceof VariableTable) {
				usage += "[index]";
			} else if (v instanceof VariableParams) {
				int n = ((VariableParams) v).getNumberParams();
				StringBuilder p = new StringBuilder();
				for (int i = 0; i < n; i++) {
					p.append(i == 0 ? "" : ", ").append("p").append(i + 1);
				}
				usage += "[" + p + "]";
			}
			sb.append("  ").append(usage);
			if (v.help() != null && v.help().length() > 0) {
				sb.append(" : ").append(v.help());
			}
			sb.append('\n');
		}
		sb.append('\n').append("Constants: pi, e\n");
		sb.append("Operators: + - * / % ^ ( )  == != < <= > >=  && || !  (true = 1, false = 0)\n");
		sb.append("Functions:\n");
		for (String[] f : FUNCTIONS_HELP) {
			sb.append("  ").append(f[0]).append(" : ").append(f[1]).append('\n');
		}
		return sb.toString();
	}

	public String toString() {
		return name + " : " + formule;
	}

	private static final String[][] FUNCTIONS_HELP = {
		{"cos(a), sin(a), tan(a)", "trigonometry, a in radians"},
		{"acos(x), asin(x), atan(x)", "inverse trigonometry, in radians"},
		{"AtanXy(y, x)", "angle of the point (x, y), in radians"},
		{"DegToRad(a), RadToDeg(a)", "angle conversion"},
		{"sqrt(x), abs(x), exp(x), ln(x), log10(x), pow(x, y)", ""},
		{"Floor(x), Ceil(x), Round(x)", "rounding"},
		{"Modulo(a, b)", "remainder of a / b"},
		{"Min(a, b), Max(a, b)", ""},
	};

	// ------------------------------------------------------------------------------------
	// calcul

	/** Erreur de saisie ou de calcul d'une formule. */
	private static class FormuleException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		FormuleException(String message) {
			super(message);
		}
	}

	/** Etat d'un calcul : reste vrai tant que les variables lues donnent des valeurs valides. */
	private static class Evaluation {
		boolean valuesValid = true;
	}

	private abstract static class Node {
		abstract double eval(Evaluation ev);
	}

	/** Noeud vu comme une Expression (parametre d'une variable a parametres). */
	private static class NodeExpression extends Expression {
		private final Node node;
		private final Evaluation ev;

		NodeExpression(Node node, Evaluation ev) {
			this.node = node;
			this.ev = ev;
		}

		public double Calculate() {
			return node.eval(ev);
		}

		public boolean Validate() {
			return ev.valuesValid;
		}
	}

	private static class NumberNode extends Node {
		final double value;

		NumberNode(double value) {
			this.value = value;
		}

		double eval(Evaluation ev) {
			return value;
		}
	}

	private static class StringNode extends Node {
		final VariableString text;

		StringNode(String text) {
			this.text = new VariableString(text);
		}

		double eval(Evaluation ev) {
			throw new FormuleException("text " + text + " has no value");
		}
	}

	private static class VariableNode extends Node {
		final Variable variable;

		VariableNode(Variable variable) {
			this.variable = variable;
		}

		double eval(Evaluation ev) {
			return variable.Calculate();
		}
	}

	private static class IndexedNode extends Node {
		final Variable variable;
		final Node[] args;

		IndexedNode(Variable variable, Node[] args) {
			this.variable = variable;
			this.args = args;
		}

		int index(Evaluation ev) {
			double d = args[0].eval(ev);
			int i = (int) Math.round(d);
			VariableTable t = (VariableTable) variable;
			if (Double.isNaN(d) || i < 0 || i >= t.getLength()) {
				throw new FormuleException(variable.name() + "[" + d + "] : index out of table (length "
						+ t.getLength() + ")");
			}
			return i;
		}

		Expression[] expressions(Evaluation ev) {
			Expression[] e = new Expression[args.length];
			for (int i = 0; i < args.length; i++) {
				e[i] = (args[i] instanceof StringNode) ? ((StringNode) args[i]).text : new NodeExpression(args[i], ev);
			}
			return e;
		}

		double eval(Evaluation ev) {
			if (variable instanceof VariableTable) {
				return ((VariableTable) variable).getValue(index(ev));
			}
			VariableParams p = (VariableParams) variable;
			Expression[] e = expressions(ev);
			double v = p.getValue(e);
			if (!p.Validate(e)) {
				ev.valuesValid = false;
			}
			return v;
		}

		void assign(Evaluation ev, double v) {
			if (variable instanceof VariableTable.VariableEquationTable) {
				((VariableTable.VariableEquationTable) variable).setValue(index(ev), v);
				return;
			}
			VariableParams.VariableEquationParams p = (VariableParams.VariableEquationParams) variable;
			Expression[] e = expressions(ev);
			p.setValue(e, v);
			if (!p.Validate(e)) {
				ev.valuesValid = false;
			}
		}
	}

	private static class AssignNode extends Node {
		final Node target;
		final Node value;

		AssignNode(Node target, Node value) {
			this.target = target;
			this.value = value;
		}

		double eval(Evaluation ev) {
			double v = value.eval(ev);
			if (target instanceof IndexedNode) {
				((IndexedNode) target).assign(ev, v);
			} else {
				((VariableEquation) ((VariableNode) target).variable).setValue(v);
			}
			return v;
		}
	}

	private static class UnaryNode extends Node {
		final char op;
		final Node arg;

		UnaryNode(char op, Node arg) {
			this.op = op;
			this.arg = arg;
		}

		double eval(Evaluation ev) {
			double a = arg.eval(ev);
			switch (op) {
			case '-':
				return -a;
			case '!':
				return (a == 0) ? 1 : 0;
			default:
				return a;
			}
		}
	}

	private static class BinaryNode extends Node {
		final String op;
		final Node left;
		final Node right;

		BinaryNode(String op, Node left, Node right) {
			this.op = op;
			this.left = left;
			this.right = right;
		}

		double eval(Evaluation ev) {
			if (op.equals("&&")) {
				return (left.eval(ev) != 0 && right.eval(ev) != 0) ? 1 : 0;
			}
			if (op.equals("||")) {
				return (left.eval(ev) != 0 || right.eval(ev) != 0) ? 1 : 0;
			}
			double a = left.eval(ev);
			double b = right.eval(ev);
			switch (op.charAt(0)) {
			case '+':
				return a + b;
			case '-':
				return a - b;
			case '*':
				return a * b;
			case '/':
				return a / b;
			case '%':
				return a % b;
			case '^':
				return Math.pow(a, b);
			case '=':
				return (a == b) ? 1 : 0;
			case '!':
				return (a != b) ? 1 : 0;
			case '<':
				return (op.length() == 2 ? a <= b : a < b) ? 1 : 0;
			case '>':
				return (op.length() == 2 ? a >= b : a > b) ? 1 : 0;
			default:
				throw new FormuleException("unknown operator " + op);
			}
		}
	}

	private static class FunctionNode extends Node {
		final String function;
		final Node[] args;

		FunctionNode(String function, Node[] args) {
			this.function = function;
			this.args = args;
		}

		double eval(Evaluation ev) {
			double[] a = new double[args.length];
			for (int i = 0; i < a.length; i++) {
				a[i] = args[i].eval(ev);
			}
			switch (function) {
			case "cos": return Math.cos(a[0]);
			case "sin": return Math.sin(a[0]);
			case "tan": return Math.tan(a[0]);
			case "acos": return Math.acos(a[0]);
			case "asin": return Math.asin(a[0]);
			case "atan": return Math.atan(a[0]);
			case "atanxy": return Math.atan2(a[0], a[1]);
			case "degtorad": return Math.toRadians(a[0]);
			case "radtodeg": return Math.toDegrees(a[0]);
			case "sqrt": return Math.sqrt(a[0]);
			case "abs": return Math.abs(a[0]);
			case "exp": return Math.exp(a[0]);
			case "ln": return Math.log(a[0]);
			case "log10": return Math.log10(a[0]);
			case "pow": return Math.pow(a[0], a[1]);
			case "floor": return Math.floor(a[0]);
			case "ceil": return Math.ceil(a[0]);
			case "round": return Math.rint(a[0]);
			case "modulo": return a[0] % a[1];
			case "min": return Math.min(a[0], a[1]);
			case "max": return Math.max(a[0], a[1]);
			default: throw new FormuleException("unknown function " + function);
			}
		}

		static int arity(String function) {
			switch (function) {
			case "cos": case "sin": case "tan": case "acos": case "asin": case "atan":
			case "degtorad": case "radtodeg": case "sqrt": case "abs": case "exp": case "ln":
			case "log10": case "floor": case "ceil": case "round":
				return 1;
			case "atanxy": case "pow": case "modulo": case "min": case "max":
				return 2;
			default:
				return -1;
			}
		}
	}

	// ------------------------------------------------------------------------------------
	// lecture du texte

	private class Parser {
		private final String s;
		private int pos = 0;

		Parser(String s) {
			this.s = s;
		}

		Node parseFormula() {
			skip();
			if (pos >= s.length()) {
				throw new FormuleException("empty formula");
			}
			Node n = null;
			if (isAssignmentAllowed()) {
				n = tryAssignment();
			}
			if (n == null) {
				n = parseOr();
			}
			skip();
			if (pos < s.length()) {
				if (s.charAt(pos) == '=' && !s.startsWith("==", pos)) {
					throw new FormuleException("assignment '=' not allowed here (at " + (pos + 1) + "), use '==' to compare");
				}
				throw new FormuleException("unexpected '" + s.charAt(pos) + "' at " + (pos + 1));
			}
			return n;
		}

		private Node tryAssignment() {
			int start = pos;
			if (!Character.isJavaIdentifierStart(s.charAt(pos))) {
				return null;
			}
			Node target;
			try {
				target = parsePrimary();
			} catch (FormuleException e) {
				pos = start;
				return null;
			}
			skip();
			if (pos < s.length() && s.charAt(pos) == '=' && !s.startsWith("==", pos)) {
				pos++;
				checkAssignable(target);
				Node value = parseOr();
				return new AssignNode(target, value);
			}
			pos = start;
			return null;
		}

		private void checkAssignable(Node target) {
			if (target instanceof VariableNode && ((VariableNode) target).variable instanceof VariableEquation) {
				return;
			}
			if (target instanceof IndexedNode) {
				Variable v = ((IndexedNode) target).variable;
				if (v instanceof VariableTable.VariableEquationTable || v instanceof VariableParams.VariableEquationParams) {
					return;
				}
			}
			String n = (target instanceof VariableNode) ? ((VariableNode) target).variable.name()
					: (target instanceof IndexedNode) ? ((IndexedNode) target).variable.name() : "expression";
			throw new FormuleException(n + " can not be assigned");
		}

		private void skip() {
			while (pos < s.length() && Character.isWhitespace(s.charAt(pos))) {
				pos++;
			}
		}

		private boolean eat(String op) {
			skip();
			if (s.startsWith(op, pos)) {
				pos += op.length();
				return true;
			}
			return false;
		}

		private Node parseOr() {
			Node n = parseAnd();
			while (eat("||")) {
				n = new BinaryNode("||", n, parseAnd());
			}
			return n;
		}

		private Node parseAnd() {
			Node n = parseCompare();
			while (eat("&&")) {
				n = new BinaryNode("&&", n, parseCompare());
			}
			return n;
		}

		private Node parseCompare() {
			Node n = parseAdd();
			while (true) {
				String op = null;
				for (String o : new String[] {"==", "!=", "<=", ">=", "<", ">"}) {
					if (eat(o)) {
						op = o;
						break;
					}
				}
				if (op == null) {
					return n;
				}
				n = new BinaryNode(op, n, parseAdd());
			}
		}

		private Node parseAdd() {
			Node n = parseMul();
			while (true) {
				if (eat("+")) {
					n = new BinaryNode("+", n, parseMul());
				} else if (eat("-")) {
					n = new BinaryNode("-", n, parseMul());
				} else {
					return n;
				}
			}
		}

		private Node parseMul() {
			Node n = parseUnary();
			while (true) {
				if (eat("*")) {
					n = new BinaryNode("*", n, parseUnary());
				} else if (eat("/")) {
					n = new BinaryNode("/", n, parseUnary());
				} else if (eat("%")) {
					n = new BinaryNode("%", n, parseUnary());
				} else {
					return n;
				}
			}
		}

		private Node parseUnary() {
			if (eat("-")) {
				return new UnaryNode('-', parseUnary());
			}
			if (eat("+")) {
				return parseUnary();
			}
			skip();
			if (pos < s.length() && s.charAt(pos) == '!' && !s.startsWith("!=", pos)) {
				pos++;
				return new UnaryNode('!', parseUnary());
			}
			Node n = parsePrimary();
			if (eat("^")) {
				return new BinaryNode("^", n, parseUnary());
			}
			return n;
		}

		private Node parsePrimary() {
			skip();
			if (pos >= s.length()) {
				throw new FormuleException("unexpected end of formula");
			}
			char c = s.charAt(pos);
			if (c == '(') {
				pos++;
				Node n = parseOr();
				expect(")");
				return n;
			}
			if (c == '"') {
				int end = s.indexOf('"', pos + 1);
				if (end < 0) {
					throw new FormuleException("missing closing '\"' for text at " + (pos + 1));
				}
				String text = s.substring(pos + 1, end);
				pos = end + 1;
				return new StringNode(text);
			}
			if (Character.isDigit(c) || c == '.') {
				return parseNumber();
			}
			if (Character.isJavaIdentifierStart(c)) {
				int start = pos;
				while (pos < s.length() && Character.isJavaIdentifierPart(s.charAt(pos))) {
					pos++;
				}
				String id = s.substring(start, pos);
				skip();
				if (pos < s.length() && s.charAt(pos) == '(') {
					pos++;
					Node[] args = parseArgs(")");
					String f = id.toLowerCase(Locale.ROOT);
					int arity = FunctionNode.arity(f);
					if (arity < 0) {
						throw new FormuleException("unknown function " + id);
					}
					if (arity != args.length) {
						throw new FormuleException(id + " needs " + arity + " argument(s), not " + args.length);
					}
					return new FunctionNode(f, args);
				}
				Variable v = findVariable(id);
				if (pos < s.length() && s.charAt(pos) == '[') {
					pos++;
					Node[] args = parseArgs("]");
					if (v == null) {
						throw new FormuleException("unknown variable " + id);
					}
					if (v instanceof VariableTable) {
						if (args.length != 1) {
							throw new FormuleException(id + " needs one index, not " + args.length);
						}
					} else if (v instanceof VariableParams) {
						int n = ((VariableParams) v).getNumberParams();
						if (n != args.length) {
							throw new FormuleException(id + " needs " + n + " parameter(s), not " + args.length);
						}
					} else {
						throw new FormuleException(id + " is not a table");
					}
					return new IndexedNode(v, args);
				}
				if (v != null) {
					if (v instanceof VariableParams) {
						throw new FormuleException(id + " needs its parameters: " + id + "[...]");
					}
					return new VariableNode(v);
				}
				if (id.equalsIgnoreCase("pi")) {
					return new NumberNode(Math.PI);
				}
				if (id.equals("e")) {
					return new NumberNode(Math.E);
				}
				throw new FormuleException("unknown variable " + id);
			}
			throw new FormuleException("unexpected '" + c + "' at " + (pos + 1));
		}

		private Node parseNumber() {
			int start = pos;
			while (pos < s.length() && (Character.isDigit(s.charAt(pos)) || s.charAt(pos) == '.')) {
				pos++;
			}
			if (pos < s.length() && (s.charAt(pos) == 'e' || s.charAt(pos) == 'E')) {
				int save = pos;
				pos++;
				if (pos < s.length() && (s.charAt(pos) == '+' || s.charAt(pos) == '-')) {
					pos++;
				}
				if (pos < s.length() && Character.isDigit(s.charAt(pos))) {
					while (pos < s.length() && Character.isDigit(s.charAt(pos))) {
						pos++;
					}
				} else {
					pos = save;
				}
			}
			String t = s.substring(start, pos);
			try {
				return new NumberNode(Double.parseDouble(t));
			} catch (NumberFormatException e) {
				throw new FormuleException("bad number " + t + " at " + (start + 1));
			}
		}

		private Node[] parseArgs(String close) {
			List<Node> args = new ArrayList<Node>();
			if (eat(close)) {
				return new Node[0];
			}
			do {
				args.add(parseOr());
			} while (eat(","));
			expect(close);
			return args.toArray(new Node[args.size()]);
		}

		private void expect(String t) {
			if (!eat(t)) {
				throw new FormuleException("'" + t + "' expected at " + (pos + 1));
			}
		}
	}
}
