package fr.ralbetor.ndt.sequencer.sequencersupport;

/**
 * Déclencheur sur un axe : de la valeur de début à la valeur de fin, par pas.
 */
public class AbstractTrigger {

	private double beginValue;
	private double endValue;
	private double step;

	public AbstractTrigger() {
	}

	public void setBeginValue(double value) {
		beginValue = value;
	}

	public void setEndValue(double value) {
		endValue = value;
	}

	public void setStep(double value) {
		step = value;
	}
}
