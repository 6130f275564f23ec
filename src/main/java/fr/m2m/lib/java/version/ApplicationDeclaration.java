/*
 * Reads typed options from JVM system properties and prints them as aligned lines. getOption and
 * the two boolean option classes turn a property into an enum or a boolean and fall back to a
 * default. The showOption overloads pad the label and the "[key=value]" text to fixed widths so
 * that lines up, then print through MSystem streams after flushing the standard streams. The
 * boolean overloads all end in the five-argument boolean form.
 */
package fr.m2m.lib.java.version;

import java.io.PrintStream;

import fr.m2m.lib.java.lang.MSystem;

public class ApplicationDeclaration {

	/**
	 * Minimum width of the padded label. A longer label is printed whole, because the padding loop
	 * never runs.
	 */
	static final int	nbrCharLabel	= 60
			;
	/**
	 * Minimum width of the "[key=value]" text, which is padded with dots.
	 */
	static final int	nbrCharKey		= 42
																				;

	/**
	 * Enum.valueOf needs the exact constant name. A value in the wrong case, an unknown value or a
	 * null enumType throws, the exception is swallowed, and the default is returned.
	 */
	public static <E extends Enum<E>> E getOption(String k, Class<E> enumType, E defaut) {
		String use = System.getProperty(k);
		E verbose = defaut;

		try {
			if (use != null) {
				verbose = Enum.valueOf(enumType, use);
			}
		}
		catch (Exception e) {}
		return verbose;
	}

	public static class OptionBooleanMutable {

		final String	keyOption;
		String				com;
		boolean				value;

		final boolean	valueByDefault;

		/**
		 * Passing checkIsEnable as false lets a subclass set its own fields before its overridden
		 * checkIsEnable runs. Calling the override from here would run it while those fields are
		 * still null.
		 */
		protected OptionBooleanMutable(String keyOption, boolean valueByDefault, boolean checkIsEnable, String com) {
			super();
			this.keyOption = keyOption;
			this.value = valueByDefault;
			this.valueByDefault = valueByDefault;
			this.com = com;
			if (checkIsEnable) {
				checkIsEnable();
			}
		}

		public OptionBooleanMutable(String keyOption, boolean valueByDefault) {
			this(keyOption, valueByDefault, true, "");
		}

		public OptionBooleanMutable(String keyOption, boolean valueByDefault, String com) {
			this(keyOption, valueByDefault, true, com);
		}

		public String getKeyOption() {
			return keyOption;
		}

		public boolean isEnable() {
			return value;
		}

		public void setEnable(boolean value) {
			this.value = value;
		}

		/**
		 * The property is compared with TRUE or FALSE, ignoring case. A missing property or any
		 * other value keeps the current value, including one set earlier by setEnable.
		 */
		public boolean checkIsEnable() {
			String key = System.getProperty(keyOption);
			if (key != null) {
				if (key.toUpperCase().compareTo("TRUE") == 0) {
					value = true;
				} else {
					if (key.toUpperCase().compareTo("FALSE") == 0) {
						value = false;
					}
				}
			}
			return value;
		}

	}

	public static class OptionBooleanMutableSelect extends OptionBooleanMutable {

		final String	optTrue;
		final String	optFalse;

		public OptionBooleanMutableSelect(String keyOption, boolean valueByDefault, String optTrue, String optFalse) {
			super(keyOption, valueByDefault, false, "");
			this.optTrue = optTrue;
			this.optFalse = optFalse;
			// Runs only after optTrue and optFalse are assigned, because the override reads them.
			checkIsEnable();
		}

		@Override
		public boolean checkIsEnable() {
			String property = System.getProperty(keyOption);
			if (property != null) {
				if (property.toUpperCase().compareTo(optTrue.toUpperCase()) == 0) {
					value = true;
				} else {
					if (property.toUpperCase().compareTo(optFalse.toUpperCase()) == 0) {
						value = false;
					} else {
						String t = "Option : Key[" + keyOption + "=" + property + "] is <" + optTrue + "> or <" + optFalse
								+ ">, not : <" + property + ">";
						MSystem.err.println(t);
					}
				}
			}
			return value;
		}

	}

	public static void showOption(final String infoOption, final String keyOption, final boolean status, final boolean optionActivate,
		String com) {
		// Flushing both standard streams first writes any pending output before this option line
		// appears.
		System.err.flush();
		System.out.flush();
		final PrintStream out = MSystem.outUser;
		String t = infoOption + " ";
		while (t.length() < nbrCharLabel) {
			t += " ";
		}
		String property = "";
		if (System.getProperty(keyOption) != null) {
			property = System.getProperty(keyOption);
		}

		// Example: key "log" with no property gives "[log=]", which is 6 characters, so 36 dots
		// pad it to 42.
		String k = "[" + keyOption + "=" + property + "]";
		while (k.length() < nbrCharKey) {
			k += ".";
		}
		// com is appended right after the status, with no separator.
		out.println("Option : " + t + " - Key" + k + " = " + status + com);
		out.flush();
	}

	@SuppressWarnings("rawtypes")
	public static <E extends Enum<E>> void showOption(final String infoOption, final String keyOption, final E status,
		Enum<E>[] listOptions) {
		System.err.flush();
		System.out.flush();
		final PrintStream out = MSystem.outUser;
		String t = infoOption + " ";
		while (t.length() < nbrCharLabel) {
			t += " ";
		}
		String property = "";
		if (System.getProperty(keyOption) != null) {
			property = System.getProperty(keyOption);
		}

		String k = "[" + keyOption + "=" + property + "]";
		while (k.length() < nbrCharKey) {
			k += ".";
		}
		out.println("Option : " + t + " - Key" + k + " = " + status.name());
		// After the status line, each entry of listOptions gets its own indented line.
		for (Enum opt : listOptions) {
			out.println("          (opt:" + opt.name() + ")");
		}
		out.flush();

	}

	public static void showOption(final String infoOption, final String keyOption, final boolean status, final boolean optionActivate) {
		showOption(infoOption, keyOption, status, optionActivate, "");
	}

	/**
	 * Passes status as both the status and the activation flag.
	 */
	public static void showOptionTrue(final String infoOption, final String keyOption, final boolean status) {
		showOption(infoOption, keyOption, status, status);
	}

	public static void showOption(final String infoOption, OptionBooleanMutable opt) {
		showOption(infoOption, opt.getKeyOption(), opt.isEnable(), opt.isEnable());
	}

	public static void showOption(final String infoOption, OptionBooleanMutable opt, String com) {
		showOption(infoOption, opt.getKeyOption(), opt.isEnable(), opt.isEnable(), com);
	}

	/**
	 * Prints the text unpadded through MSystem.outCnd, not outUser, after flushing the standard
	 * streams.
	 */
	public static void show(final String info) {
		System.err.flush();
		System.out.flush();
		final PrintStream out = MSystem.outCnd;
		out.println(info);
		out.flush();
	}
}
