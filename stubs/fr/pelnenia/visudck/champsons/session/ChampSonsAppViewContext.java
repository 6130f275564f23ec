/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.visudck.champsons.session;

/** Contexte de vue d'un champ : la session et l'indice de l'image calculee. */
public class ChampSonsAppViewContext {
	private final ChampSonsSessionViewContext session;
	private final int indice;

	public ChampSonsAppViewContext(ChampSonsSessionViewContext session, int indice) {
		this.session = session;
		this.indice = indice;
	}

	public ChampSonsSessionViewContext getSession() { return session; }
	public int getIndice() { return indice; }
}
