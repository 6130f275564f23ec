package fr.m2m.trace;

import java.io.DataOutputStream;
import java.io.OutputStream;

/**
 * Flux d'ecriture des echanges avec le client distant : memes encodages que DataOutputStream
 * (ordre reseau), relus en face par MDataInputStream.
 */
public class MDataOutputStream extends DataOutputStream {

	public MDataOutputStream(OutputStream out) {
		super(out);
	}
}
