/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.traducteur.traducteurmodels;

public class Traducteur {
	private BoitierImmersion boitierImmersion;
	public BoitierImmersion getBoitierImmersion() { return boitierImmersion; }
	public void setBoitierImmersion(BoitierImmersion boitierImmersion) { this.boitierImmersion = boitierImmersion; }

	private DecoupagePastille decoupagePastille;
	public DecoupagePastille getDecoupagePastille() { return decoupagePastille; }
	public void setDecoupagePastille(DecoupagePastille decoupagePastille) { this.decoupagePastille = decoupagePastille; }

	private float epaisseur;
	public float getEpaisseur() { return epaisseur; }
	public void setEpaisseur(float epaisseur) { this.epaisseur = epaisseur; }

	private Flexible flexible;
	public Flexible getFlexible() { return flexible; }
	public void setFlexible(Flexible flexible) { this.flexible = flexible; }

	private boolean isInstrumented;
	public boolean getIsInstrumented() { return isInstrumented; }
	public void setIsInstrumented(boolean isInstrumented) { this.isInstrumented = isInstrumented; }

	private String manufacturer;
	public String getManufacturer() { return manufacturer; }
	public void setManufacturer(String manufacturer) { this.manufacturer = manufacturer; }

	private SabotContact sabotContact;
	public SabotContact getSabotContact() { return sabotContact; }
	public void setSabotContact(SabotContact sabotContact) { this.sabotContact = sabotContact; }

	private String serialNumber;
	public String getSerialNumber() { return serialNumber; }
	public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }

	private Signal signal;
	public Signal getSignal() { return signal; }
	public void setSignal(Signal signal) { this.signal = signal; }

	private int typeTrad;
	public int getTypeTrad() { return typeTrad; }
	public void setTypeTrad(int typeTrad) { this.typeTrad = typeTrad; }

	private boolean withSabotContact;
	public boolean getWithSabotContact() { return withSabotContact; }
	public void setWithSabotContact(boolean withSabotContact) { this.withSabotContact = withSabotContact; }
}
