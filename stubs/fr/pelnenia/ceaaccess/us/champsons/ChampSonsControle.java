/*
 * Stand-in for the outside ultrasonic simulation product.
 * Not the product itself: it only lets the program compile and run without it;
 * computations and 3D display do nothing.
 */
package fr.pelnenia.ceaaccess.us.champsons;

import fr.pelnenia.ceaaccess.metamodel.MediatorModelData;
import fr.pelnenia.ceaaccess.model.us.DefaultCoderFilter;
import fr.pelnenia.ceaaccess.model.us.ModelUS;
import fr.pelnenia.ceaaccess.model.us.trajets.TrajetsChampsonsAccessorFactory;
import fr.pelnenia.common.monitor.IProgressMonitor;
import fr.pelnenia.util.OptionNoyauCalcul;
import fr.pelnenia.xtools.srv.ABaseServiceProvider;
import fr.pelnenia.xtools.srv.NullService;
import java.io.IOException;

/**
 * Controle d'un calcul de champ : son modele, ses applications (calculs faits) et ses services.
 * The stand-in computes nothing, so it never has an application.
 */
public class ChampSonsControle {
	private final MediatorModelData mediatorModelData;
	private final ABaseServiceProvider serviceProvider;
	private ModelUS model = null;

	public ChampSonsControle(MediatorModelData mediatorModelData, Object projectCreator) {
		this.mediatorModelData = mediatorModelData;
		this.serviceProvider = new NullService(null);
	}

	public MediatorModelData getMediatorModelData() {
		return mediatorModelData;
	}

	/** Le modele US du controle. */
	public Object getModel() {
		if (model == null)
			model = new ModelUS(mediatorModelData, false, new TrajetsChampsonsAccessorFactory(), DefaultCoderFilter.getSingleton());
		return model;
	}

	public ABaseServiceProvider getServiceProvider() {
		return serviceProvider;
	}

	/** Number of computed applications: none without the simulation product. */
	public int getApplicationsNum() {
		return 0;
	}

	/** Always throws: there is no application (see {@link #getApplicationsNum()}). */
	public Object getApplication(int index) {
		throw new IndexOutOfBoundsException("No computed application: " + index);
	}

	/** Runs the computation; without the simulation product nothing is computed. */
	public void execute(OptionNoyauCalcul options, IProgressMonitor monitor) {
	}

	/** Drops the computed results; there are none. */
	public void reload() {
	}

	/** Updates the data model from the computation; nothing was computed. */
	public void updateDAModel() {
		model = null;
	}

	/** Always throws: the project format belongs to the simulation product. */
	public void saveTo(String path) throws IOException {
		throw new IOException("The ultrasonic simulation product is not available: cannot save " + path);
	}

	public void close() {
		model = null;
	}
}
