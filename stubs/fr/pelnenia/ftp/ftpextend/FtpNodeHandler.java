/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ftp.ftpextend;

/** Lecture XML des noeuds FTP. */
public final class FtpNodeHandler {
	private static final FtpNodeHandler INSTANCE = new FtpNodeHandler();

	private FtpNodeHandler() {
	}

	public static FtpNodeHandler getInstance() {
		return INSTANCE;
	}
}
