package fr.m2m.lib.application.control;

import java.io.PrintStream;

/**
 * 
 * Titre : ValuedStringArgument
 * <br>Exemple : Argument nommé "maxiterations" associé à une valeur comme "8000"
 * Il pourra être appelé en ligne de commande via "maxiterations=8000"
 * 
 */
public class ValuedStringArgument extends AbstractArgument {

	/** Valeur du champs */
	private String value;

	/** Plage indicative, affichée seulement si minValue n'est pas NaN */
	private Number minValue = Double.NaN;
	private Number maxValue = Double.NaN;
	
	
	/**
	 * 
	 * Constructeur
	 * 
	 * @param id_
	 * @param text_
	 */
	public ValuedStringArgument(String id_, String text_) {
		super(id_, text_);
	}

	public void setRange(Number min,Number max) {
		this.minValue = min;
		this.maxValue = max;
	}
	
	
	/**
	 * {@inheritDoc}
	 */
	public boolean visit(String arg) {
		return arg.startsWith(id.trim());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean parse(String arg) {

		try {
			if (arg.startsWith(id.trim())) {

				if (arg.contains("=")) {
					// "host=a=b" keeps "a". "host=" throws on split[1], which is swallowed,
					// leaving the argument inactive.
					String[] split = arg.split("=");

					this.value = split[1];

					active = true;
				} 
			}
		} catch (Exception e) {
		}
		
		
		return isActive();
	}

	/**
	 * {@inheritDoc}
	 */
	public void display(PrintStream printStream) {
		printStream.println(id + ": " + text);
	}

	/**
	 * @return value
	 */
	public String getValue() {
		return value;
	}
	
	
	@Override
	public String getText( ) {
		String textResult = text+ "<BR>";
		// The range line is added only when minValue is not NaN; maxValue is printed as stored.
		if(!Double.isNaN( this.minValue.doubleValue( ) ))
			textResult += "Range = [" + minValue + " - " + maxValue + "]";
		return textResult;
	}

}
