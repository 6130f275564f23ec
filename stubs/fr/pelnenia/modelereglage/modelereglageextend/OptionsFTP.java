/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.modelereglage.modelereglageextend;

import fr.pelnenia.ftp.ftpmodels.Ftp;

public class OptionsFTP {
	private Ftp ftp;
	public Ftp getFtp() { return ftp; }
	public void setFtp(Ftp ftp) { this.ftp = ftp; }
}
