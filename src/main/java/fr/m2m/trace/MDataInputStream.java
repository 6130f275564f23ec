package fr.m2m.trace;

import java.io.DataInputStream;
import java.io.InputStream;

/**
 * Flux de lecture des echanges avec le client distant : memes encodages que DataInputStream
 * (ordre reseau), ecrits en face par MDataOutputStream.
 */
public class MDataInputStream extends DataInputStream {

	public MDataInputStream(InputStream in) {
		super(in);
	}
}
