package fr.callarex.speedometer;

/**
 * Donnees du compteur de vitesse, partagees par l'echantillonneur (SpeedRunning) qui ecrit la
 * vitesse courante et l'afficheur (SpeedViewer) qui la lit : bornes et unite de l'echelle, codeur
 * suivi (numero a partir de 1) et son coefficient.
 */
public class SpeedDatas {

	private volatile double speedMin;
	private volatile double speedMax;
	private volatile String speedUnit;
	private volatile int numCoder;
	private volatile double coeffCoder;
	private volatile double currentSpeed;

	public double getSpeedMin() {
		return speedMin;
	}

	public void setSpeedMin(double speedMin) {
		this.speedMin = speedMin;
	}

	public double getSpeedMax() {
		return speedMax;
	}

	public void setSpeedMax(double speedMax) {
		this.speedMax = speedMax;
	}

	public String getSpeedUnit() {
		return speedUnit;
	}

	public void setSpeedUnit(String speedUnit) {
		this.speedUnit = speedUnit;
	}

	public int getNumCoder() {
		return numCoder;
	}

	public void setNumCoder(int numCoder) {
		this.numCoder = numCoder;
	}

	public double getCoeffCoder() {
		return coeffCoder;
	}

	public void setCoeffCoder(double coeffCoder) {
		this.coeffCoder = coeffCoder;
	}

	public double getCurrentSpeed() {
		return currentSpeed;
	}

	public void setCurrentSpeed(double currentSpeed) {
		this.currentSpeed = currentSpeed;
	}
}
