/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglagemodels;

public class BalayageMatricielSimple {
	private int idVoiePremierePosition;
	public int getIdVoiePremierePosition() { return idVoiePremierePosition; }
	public void setIdVoiePremierePosition(int idVoiePremierePosition) { this.idVoiePremierePosition = idVoiePremierePosition; }

	private int ouvertureX;
	public int getOuvertureX() { return ouvertureX; }
	public void setOuvertureX(int ouvertureX) { this.ouvertureX = ouvertureX; }

	private int ouvertureY;
	public int getOuvertureY() { return ouvertureY; }
	public void setOuvertureY(int ouvertureY) { this.ouvertureY = ouvertureY; }

	private int pasX;
	public int getPasX() { return pasX; }
	public void setPasX(int pasX) { this.pasX = pasX; }

	private int pasY;
	public int getPasY() { return pasY; }
	public void setPasY(int pasY) { this.pasY = pasY; }

	private boolean positionFixe;
	public boolean getPositionFixe() { return positionFixe; }
	public void setPositionFixe(boolean positionFixe) { this.positionFixe = positionFixe; }

	private int prioriteXY;
	public int getPrioriteXY() { return prioriteXY; }
	public void setPrioriteXY(int prioriteXY) { this.prioriteXY = prioriteXY; }

	private int typeTrajectoire;
	public int getTypeTrajectoire() { return typeTrajectoire; }
	public void setTypeTrajectoire(int typeTrajectoire) { this.typeTrajectoire = typeTrajectoire; }
}
