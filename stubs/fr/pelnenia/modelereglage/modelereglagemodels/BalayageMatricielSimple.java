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
	private float ouvertureX;
	public float getOuvertureX() { return ouvertureX; }
	public void setOuvertureX(float ouvertureX) { this.ouvertureX = ouvertureX; }
	private float ouvertureY;
	public float getOuvertureY() { return ouvertureY; }
	public void setOuvertureY(float ouvertureY) { this.ouvertureY = ouvertureY; }
	private float pasX;
	public float getPasX() { return pasX; }
	public void setPasX(float pasX) { this.pasX = pasX; }
	private float pasY;
	public float getPasY() { return pasY; }
	public void setPasY(float pasY) { this.pasY = pasY; }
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
