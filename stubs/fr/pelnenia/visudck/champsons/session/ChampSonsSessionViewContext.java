/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.visudck.champsons.session;

import fr.pelnenia.ceaaccess.us.champsons.AChampsonsApplication;
import fr.pelnenia.champsons.champsonsmodels.ChampSons;
import fr.pelnenia.componenttools.basis.MediatorModel;
import fr.pelnenia.modelereglage.modelereglagemodels.ModeleReglage;
import fr.pelnenia.xtools.srv.ABaseServiceProvider;

/** Contexte de vue d'un champ calcule : l'application, l'indice du champ et les services. */
public class ChampSonsSessionViewContext {
	private final AChampsonsApplication application;
	private final int indiceChamp;
	private final ABaseServiceProvider services;
	private final MediatorModel<ChampSons> mediatorModelChampSons = new MediatorModel<ChampSons>(null);
	private final MediatorModel<ModeleReglage> mediatorModelModeleReglage = new MediatorModel<ModeleReglage>(null);

	public ChampSonsSessionViewContext(AChampsonsApplication application, int indiceChamp, ABaseServiceProvider services) {
		this.application = application;
		this.indiceChamp = indiceChamp;
		this.services = services;
	}

	public AChampsonsApplication getApplication() { return application; }
	public int getIndiceChamp() { return indiceChamp; }
	public ABaseServiceProvider getServices() { return services; }

	/** Mediator of the computed field; empty, nothing is computed without the product. */
	public MediatorModel<ChampSons> getMediatorModelChampSons() {
		return mediatorModelChampSons;
	}

	/** Mediator of the settings of the computed field; empty, as above. */
	public MediatorModel<ModeleReglage> getMediatorModelModeleReglage() {
		return mediatorModelModeleReglage;
	}
}
