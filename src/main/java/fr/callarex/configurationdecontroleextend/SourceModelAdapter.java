package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.dimension.ModelND;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueZones;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.AlarmeSoft;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.dacnumeriquezones.ZoneTcgCalib;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.ModelSourceREx;
import fr.callarex.sourcemanagerrextend.SourceREx;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

/**
 * Classe permettant de connecter les données du modèle M2k à leurs représentations dans la classe SourceManagerR.
 * Dans cette classe on crée les dimensions nécessaires à la représentation des signaux et autres entités dans l'espace profondeur/amplitude A-ScanEx,
 * et leur affectes les vues associées.
 * 
 */
public class SourceModelAdapter implements PropertyChangeListener {

	// Conteneur des processings à mettre à jour
	private ReglagesUs reglageUS;

	// Les noms de propriétés utilisés
	private static String PROPERTY_PORTE = "portes";
	private static String PROPERTY_ALARMES = "alarmeDefs";
	private static String PROPERTY_ALARMES_SOFT = "alarmeSofts";
	public static String PROPERTY_ZONES = "zoneTcgCalibs";

	// L'instance de cette classe
	private static SourceModelAdapter singleton = new SourceModelAdapter();

	// constructeur privé pour garantir l'unicité de l'instance
	private SourceModelAdapter() {
	}

	/**
	 * Retourne l'instance de cette classe.
	 */
	public static SourceModelAdapter getInstance() {
		return singleton;
	}

	/**
	 * Donne les réglages Us.
	 * @param reg
	 * @throws AppliException
	 */
	public void setReglagesUs(ReglagesUs reg) throws AppliException {
		// The old settings are torn down before the new ones are stored, because removeListeners
		// and the gate lookups below read reglageUS and must see the instance the listeners and
		// models were built from.
		if (reglageUS != null) {
			// effacement des ModelDim
			removeListeners();
			// Only the salvos of control zone 0 are used here and everywhere else in this class.
			Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
			SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
			if (sm != null) {
				for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
					removeAllModel(sm.getSourceRs(indSource), ModelDac.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacTrueDepth.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacSoundPath.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDac.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacDebutFin.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacSoundPath.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacTrueDepth.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacNum.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacNumTrueDepth.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacNumSoundPath.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacNum.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacNumDebutFin.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacNumSoundPath.class);
					removeAllModel(sm.getSourceRs(indSource), ModelPorteSynchroDacNumTrueDepth.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacNumSoft.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacNumSoftSoundPath.class);
					removeAllModel(sm.getSourceRs(indSource), ModelDacNumSoftTrueDepth.class);

				}

				// Gate models are removed one gate at a time for every salvo and every source, and
				// the removeAllGateModels call after this loop then clears whatever gate and
				// quad-gate models are left.
				for (int i = 0; i < r.length; i++) {
					for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
						for (int numPorte = 0; numPorte < r[i].getParametresGeneraux().getDefPortes().getPortesLength(); numPorte++) {
							removeModelPorte(sm.getSourceRs(indSource), r[i].getParametresGeneraux().getDefPortes().getPortes()[numPorte]);
						}
					}
				}
				removeAllGateModels(sm);
			}
		}
		// A null argument only detaches: listeners and models are removed and nothing is rebuilt.
		reglageUS = reg;
		if (reglageUS == null)
			return;

		// Listeners are added before the models are built, so every later change to gates, zones,
		// alarms or sources is seen by propertyChange.
		addListeners();
		Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();

		SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		if (sm == null)
			return;
		for (int i = 0; i < r.length; i++){
			for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
				// ajout des modèles de porte
				updatePortes(sm.getSourceRs(indSource), null, r[i].getParametresGeneraux().getDefPortes().getPortes());
			}
		}

		// ajout modeles porte dac et dac ...
		for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
			updateDac(sm.getSourceRs(indSource));
			updateProfile(sm.getSourceRs(indSource));
		}

		// effacement des alarmes soft sur la source
		removeAllAlarmeSoft(sm);
		// ajout des modèles d'alarmes
		for (int i = 0; i < r.length; i++) {
			// alarmes hard
			Alarmes al = r[i].getParametresGeneraux().getAlarmes();
			AlarmeDef[] tabAlarmeHard = null;
			AlarmeSoft[] tabAlarmeSoft = null;
			if (al != null) {
				tabAlarmeHard = al.getAlarmeDefs();
				tabAlarmeSoft = al.getAlarmeSofts();
			}
			
			// met à jour les modèles alarme. Le paramètre null force à effacer les modèles qui pointaient sur des alarmes supprimées.
			updateAlarmesHard(tabAlarmeHard);
			// met à jour les  modèles alarmes soft
			for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
				// Soft alarms are added to every source without filtering by salvo, and a salvo
				// whose alarms are null adds none.
				if (tabAlarmeSoft != null)
					for (int numAl = 0; numAl < tabAlarmeSoft.length; numAl++)
						addModelAlarme(sm.getSourceRs(indSource), tabAlarmeSoft[numAl]);
			}
		}
		// ajout modèle dac numérique
		for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
			// Récupère la rafale porteuse de la source courante pour pouvoir initiliser correctement les dimensions de ModelDacNumZone
			int indexRafale = sm.getSourceRs(indSource).getSalvoId();
			
			// on ajoute la dac num si la config n'est pas une config TFM
			if (!r[indexRafale].getParametresGeneraux().getIsTfm()) {
				// For a non-TFM salvo this call clears the source's zone models and rebuilds them
				// from the standard digital DAC zones.
				updateDacNumeriqueZone(sm.getSourceRs(indSource), r[indexRafale].getParametresGeneraux().getDac().getDacNumeriqueZones());
			}

			// dac numérique TFM
			if (r[indexRafale].getParametresGeneraux().getIsTfm() && r[indexRafale].getTFMParam() != null) {
				// For a TFM salvo with TFM parameters, this call builds the zone models from the
				// TFM zones.
				updateDacNumeriqueZone(sm.getSourceRs(indSource), r[indexRafale].getTFMParam().getDacNumeriqueZones());
			}
		}
	}

	/**
	 * Ajout les listeners.
	 */
	private void addListeners() {
		// Listener registration must mirror removeListeners exactly, because the same salvos and
		// null checks decide which listeners are attached and later removed.
		Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
		for (int i = 0; i < r.length; i++) {
			// listener sur les portes
			r[i].getParametresGeneraux().getDefPortes().addPropertyChangeListener(PROPERTY_PORTE, this);
			// A salvo without digital DAC zones gets no zone listener, and removeListeners skips
			// it in the same way.
			if (r[i].getParametresGeneraux().getDac().getDacNumeriqueZones() != null) {
				// listener sur la dac numérique.
				r[i].getParametresGeneraux().getDac().getDacNumeriqueZones().addPropertyChangeListener(PROPERTY_ZONES, this);

			}

			if (r[i].getTFMParam() != null && r[i].getTFMParam().getDacNumeriqueZones() != null) {
				// listener sur la dac numérique.
				r[i].getTFMParam().getDacNumeriqueZones().addPropertyChangeListener(PROPERTY_ZONES, this);

			}

			// listener sur les alarmes
			Alarmes al = r[i].getParametresGeneraux().getAlarmes();
			if (al != null) {
				// listener sur les alarmes
				al.addPropertyChangeListener(PROPERTY_ALARMES, this);
				al.addPropertyChangeListener(PROPERTY_ALARMES_SOFT, this);
			}
		}
		// The manager is watched for changes to the "sourceRs" array, and each source is watched
		// for all of its properties, which is how "salvoId" changes reach propertyChange.
		SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		if (sm != null) {
			// listener sur les sources
			sm.addPropertyChangeListener("sourceRs", this);
			// listener sur la source
			SourceR[] s = sm.getSourceRs();
			if (s != null)
				for (int i = 0; i < s.length; i++) {
					s[i].addPropertyChangeListener(this);
				}
		}
	}

	/**
	 * Supprime les listeners.
	 */
	private void removeListeners() {
		// This reads the salvos from the current reglageUS, so it has to run before that field is
		// replaced.
		Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
		for (int i = 0; i < r.length; i++) {
			// listener sur les portes
			r[i].getParametresGeneraux().getDefPortes().removePropertyChangeListener(PROPERTY_PORTE, this);
			// listener sur la dac numérique
			if (r[i].getParametresGeneraux().getDac().getDacNumeriqueZones() != null){
				r[i].getParametresGeneraux().getDac().getDacNumeriqueZones().removePropertyChangeListener(PROPERTY_ZONES, this);
			}
			
			if (r[i].getTFMParam() != null && r[i].getTFMParam().getDacNumeriqueZones() != null) {
				// listener sur la dac numérique.
				r[i].getTFMParam().getDacNumeriqueZones().removePropertyChangeListener(PROPERTY_ZONES, this);

			}

			// listener sur les alarmes
			Alarmes al = r[i].getParametresGeneraux().getAlarmes();
			if (al != null) {
				// listener sur les alarmes
				al.removePropertyChangeListener(PROPERTY_ALARMES, this);
				al.removePropertyChangeListener(PROPERTY_ALARMES_SOFT, this);
			}
		}
		SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		if (sm != null) {
			sm.removePropertyChangeListener("sourceRs", this);
			// listener sur la source
			SourceR[] s = sm.getSourceRs();
			if (s != null)
				for (int i = 0; i < s.length; i++) {
					s[i].removePropertyChangeListener(this);
				}
		}
	}

	/**
	 * Si les données du modèle changent, on créé les dimensions profondeur/amplitude correspondantes.
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Any AppliException raised while models are rebuilt is handled here with process(), so it
		// never propagates to the object firing the event.
		try {
			String propertyName = evt.getPropertyName();
			// The array casts expect the event's old and new values to be the gate arrays
			// themselves; a null old array removes nothing and a null new array adds nothing.
			if (propertyName.equals(PROPERTY_PORTE)) {
				SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				if (sm != null) {
					for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
						updatePortes(sm.getSourceRs(indSource), (Porte[]) evt.getOldValue(), (Porte[]) evt.getNewValue());
					}
				}
			}
			if (propertyName.equals(PROPERTY_ZONES)) {
				SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				if (sm != null) {
					for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
						updateDacNumeriqueZones(sm.getSourceRs(indSource), (ZoneTcgCalib[]) evt.getOldValue(), (ZoneTcgCalib[]) evt.getNewValue());
					}
				}
			}
			// Hard alarm models are rebuilt for all sources from the new array only, and the old
			// value is not used because every hard alarm model is erased first.
			if (propertyName.equals(PROPERTY_ALARMES)) {
				updateAlarmesHard((AlarmeDef[]) evt.getNewValue());
			}
			// The "sourceRs" and "salvoId" branches sit in this else, so they are checked only
			// when the property is not the soft alarm list.
			if (propertyName.equals(PROPERTY_ALARMES_SOFT)) {
				SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				if (sm != null) {
					for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
						updateAlarmesSoft(sm.getSourceRs(indSource), (AlarmeSoft[]) evt.getNewValue());
					}
				}
			} else {
				if (propertyName.equals("sourceRs")) {
					// Listeners are moved from the old sources to the new ones: removed here at
					// the start and added at the end of this branch.
					SourceR[] oldS = (SourceR[]) evt.getOldValue();
					SourceR[] newS = (SourceR[]) evt.getNewValue();
					if (oldS != null)
						for (int i = 0; i < oldS.length; i++) {
							oldS[i].removePropertyChangeListener(this);
						}

					// mise à jour des portes
					SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
					if (sm != null) {
						// With no previous sources all gate models are rebuilt from scratch;
						// otherwise only a source missing from the old array, compared by
						// identity, triggers a rebuild.
						if (oldS == null) {
							// on efface tout
							removeAllGateModels(sm);
							if (reglageUS != null) {
								Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
								for (int i = 0; i < r.length; i++) {
									for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
										// ajout des modèles de porte
										updatePortes(sm.getSourceRs(indSource), null, r[i].getParametresGeneraux().getDefPortes().getPortes());
									}
								}
							}
						} else {
							if (newS != null) {
								for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
									boolean found = false;
									for (int j = 0; j < oldS.length; j++)
										if (oldS[j] == sm.getSourceRs(indSource)) {
											found = true;
											break;
										}
									if (!found) {
										// on a rajouté une source

										// on efface tout
										removeAllGateModels(sm);

										// effacement des modèles alarme
										removeAllAlarmeSoft(sm);

										if (reglageUS != null) {
											Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
											for (int i = 0; i < r.length; i++) {
												for (int s = 0; s < sm.getSourceRsLength(); s++) {
													// ajout des modèles de porte
													updatePortes(sm.getSourceRs(s), null, r[i].getParametresGeneraux().getDefPortes().getPortes());

												}

												// rajout modèles alarme
												Alarmes al = r[i].getParametresGeneraux().getAlarmes();
												AlarmeDef[] tabAlarmeHard = null;
												AlarmeSoft[] tabAlarmeSoft = null;
												if (al != null)
													tabAlarmeSoft = al.getAlarmeSofts();
												// Hard alarms are read only when the salvo index
												// equals the source index, and updateAlarmesHard
												// runs only for index 0, so the hard alarm rebuild
												// happens at most once per added source.
												if (i == indSource) {
													if (al != null)
														tabAlarmeHard = al.getAlarmeDefs();
													// méthode de mise à jour des modèles alarme hard. le paramètre null force à effacer les modèles qui
													// pointaient sur des alarmes supprimées.
													if (indSource == 0)
													updateAlarmesHard(tabAlarmeHard);
												}
												// méthode de mise à jour des modèles alarmes soft
												for (int s = 0; s < sm.getSourceRsLength(); s++) {
													// tabAlarmeSoft stays null for salvos without
													// alarms, so those salvos add no soft alarms here.
													if (tabAlarmeSoft != null)
														for (int numAl = 0; numAl < tabAlarmeSoft.length; numAl++)
															addModelAlarme(sm.getSourceRs(s), tabAlarmeSoft[numAl]);
												}
											}
										}
									}
								}
							}
						}
					}

					if (sm != null) {
						if (oldS == null) {

							for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
								updateDac(sm.getSourceRs(indSource));
								updateProfile(sm.getSourceRs(indSource));
								
								// The cast expects the salvo to be a RafaleEx, and getSalvoId must
								// be a valid salvo index.
								RafaleEx r = (RafaleEx) reglageUS.getControle().getControleZones(0).getRafales(sm.getSourceRs(indSource).getSalvoId());
								// In this branch a TFM salvo is expected to have non-null TFM
								// parameters, since getTFMParam is dereferenced without a check.
								if (!r.getParametresGeneraux().getIsTfm()) {
									// met à jour les données de la dac numerique associée
									DacNumeriqueZones dnz = r.getParametresGeneraux().getDac().getDacNumeriqueZones();
									updateDacNumeriqueZone(sm.getSourceRs(indSource), dnz);
								} else {
									// dans le cas où on a une config TFM, on ajoute les widgets correspondant à la dac numerique TFM
									DacNumeriqueZones dnzTfm = r.getTFMParam().getDacNumeriqueZones();
									updateDacNumeriqueZone(sm.getSourceRs(indSource), dnzTfm);
								}
							}
						} else {
							if (newS != null) {
								for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
									boolean found = false;
									for (int j = 0; j < oldS.length; j++)
										if (oldS[j] == sm.getSourceRs(indSource)) {
											found = true;
											break;
										}
									// Only sources absent from the old array get their DAC,
									// profile and zone models built here; existing sources keep
									// theirs.
									if (!found) {
										// on a rajouté une source

										updateDac(sm.getSourceRs(indSource));
										updateProfile(sm.getSourceRs(indSource));

										RafaleEx r = (RafaleEx) reglageUS.getControle().getControleZones(0).getRafales(sm.getSourceRs(indSource).getSalvoId());
										
										if (!r.getParametresGeneraux().getIsTfm()) {
											// met à jour les données de la dac numérique associée
											DacNumeriqueZones dnz = r.getParametresGeneraux().getDac().getDacNumeriqueZones();
											updateDacNumeriqueZone(sm.getSourceRs(indSource), dnz);
										} else if (r.getParametresGeneraux().getIsTfm() && r.getTFMParam() != null) {
											// dans le cas où on a une config TFM, on ajoute les widgets correspondant à la dac numérique TFM
											DacNumeriqueZones dnzTfm = r.getTFMParam().getDacNumeriqueZones();
											updateDacNumeriqueZone(sm.getSourceRs(indSource), dnzTfm);
										}
									}
								}

							}
						}
					}
					if (newS != null)
						for (int i = 0; i < newS.length; i++) {
							newS[i].addPropertyChangeListener(this);
						}
				} else {
					// A salvo change moves the source to another salvo, so all gate models are
					// rebuilt to follow the new salvo's gates.
					if (propertyName.equals("salvoId")) {
						// An event without an old value is ignored.
						if (evt.getOldValue() != null) {
							int oldValue = ((Integer) evt.getOldValue()).intValue();
							int newValue = ((Integer) evt.getNewValue()).intValue();
							// Events from the same source that repeat the last seen old/new pair are
							// ignored, so the same change reported more than once rebuilds the gates only once.
							if (memoNewValue != newValue || memoOldValue != oldValue || memoSource != evt.getSource()) {

								memoNewValue = newValue;
								memoOldValue = oldValue;
								memoSource = evt.getSource();
								SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
								if (sm != null) {
									// on efface tout
									removeAllGateModels(sm);

									if (reglageUS != null) {
										Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
										for (int i = 0; i < r.length; i++) {
											for (int s = 0; s < sm.getSourceRsLength(); s++) {
												// ajout des modèles de porte
												updatePortes(sm.getSourceRs(s), null, r[i].getParametresGeneraux().getDefPortes().getPortes());
											}
										}
									}
								}

								}
						}

					}
				}
			}
		} catch (AppliException ae) {
			ae.process();
		}
	}
	
	/**
	 * These start at -1 so that the first salvoId event is always processed.
	 */
	private int memoNewValue = -1;
	private int memoOldValue = -1;
	private Object memoSource = null;

	/**
	 * Met à jour les portes de la source.
	 * @param s
	 * @param tabPOld
	 * @param tabPNew
	 * @throws AppliException
	 */
	private void updatePortes(SourceR s, Porte[] tabPOld, Porte[] tabPNew) throws AppliException {
		// on efface les modèles qui pointent sur les anciennes portes.

		if (tabPOld != null)
			for (int i = 0; i < tabPOld.length; i++) {
				// Old gate models are matched by identity with the old gate objects.
				removeModelPorte(s, tabPOld[i]);
			}
		if (tabPNew == null)
			return;
		for (int numPorte = 0; numPorte < tabPNew.length; numPorte++) {
			// Each gate is cast to PorteEx, so the arrays must hold PorteEx instances.
			addModelPorte(s, (PorteEx) tabPNew[numPorte]);
		}
	}

	/**
	 * Ajout les models associés à la dac.
	 * @param source
	 * @throws AppliException
	 */
	private void updateDac(SourceR source) throws AppliException {
		// Every DAC model type is removed before addModelDac runs, so calling this again does not
		// leave duplicate DAC models on the source.
		removeAllModel(source, ModelDac.class);
		removeAllModel(source, ModelDacTrueDepth.class);
		removeAllModel(source, ModelDacSoundPath.class);
		removeAllModel(source, ModelPorteSynchroDac.class);
		removeAllModel(source, ModelPorteSynchroDacDebutFin.class);
		removeAllModel(source, ModelPorteSynchroDacSoundPath.class);
		removeAllModel(source, ModelPorteSynchroDacTrueDepth.class);
		
		removeAllModel(source, ModelDacNum.class);
		removeAllModel(source, ModelDacNumTrueDepth.class);
		removeAllModel(source, ModelDacNumSoundPath.class);
		removeAllModel(source, ModelPorteSynchroDacNum.class);
		removeAllModel(source, ModelPorteSynchroDacNumDebutFin.class);
		removeAllModel(source, ModelPorteSynchroDacNumSoundPath.class);
		removeAllModel(source, ModelPorteSynchroDacNumTrueDepth.class);
		removeAllModel(source, ModelDacNumSoft.class);
		removeAllModel(source, ModelDacNumSoftSoundPath.class);
		removeAllModel(source, ModelDacNumSoftTrueDepth.class);
		removeAllModel(source, ModelDacTFM.class);

		addModelDac(source);
	}
	
	/**
	 * Ajout les modèles associés au profile APWI et au profile TFM corrosion.
	 * @throws AppliException
	 */
	private void updateProfile (SourceR source) throws AppliException{
		try {
			// profile APWI
			removeAllModel(source, ModelProfileAPWI.class);
			// Each profile model is removed before it is added again, so the source holds one
			// model of each profile type.
			ModelSourceR model = ModelSourceREx.createModelSourceR(source, 1000);
			model.setModelND(new ModelProfileAPWI(source, reglageUS));
			source.addModelSourceRs(model);
			
			// profile TFM corrosion
			removeAllModel(source, ModelProfileTFMCorrosion.class);
			model = ModelSourceREx.createModelSourceR(source, 1000);
			model.setModelND(new ModelProfileTFMCorrosion(source, reglageUS));
			source.addModelSourceRs(model);
		} catch (PropertyVetoException pve){
			throw new AppliException(pve);
		}
	}

	/**
	 * Met à jour les modèles Alarme.
	 * Efface les modèles alarmes.
	 * @throws AppliException
	 */
	private void updateAlarmesHard(AlarmeDef[] tabAlarmes) throws AppliException {
		// efface les models alarme
		SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		if (sm != null) {
			for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
				// Passing false removes only the hard alarm models, those without a soft alarm,
				// and leaves soft alarm models in place.
				removeAllModelAlarme(sm.getSourceRs(indSource), false);
			}
		}

		// A null array leaves all sources without hard alarm models.
		if (tabAlarmes == null)
			return;
		// on crée les modèles qui pointent sur les nouvelles alarmes.
		for (int numPorte = 0; numPorte < tabAlarmes.length; numPorte++) {
			// This overload adds the alarm model to every source of the manager, so the loop is
			// not repeated per source.
			addModelAlarme(sm, tabAlarmes[numPorte]);
		}
	}
	
	/**
	 * Met à jour la dac numérique.
	 * Efface la dac num
	 * @throws AppliException
	 */
	private void updateDacNumeriqueZone(SourceR source, DacNumeriqueZones dnz) throws AppliException {
		
		// All zone models of the source are cleared first, so a null DAC or one with no zones
		// leaves the source with none.
		removeAllModelDacNumeriqueZone(source);
		if (dnz != null && dnz.getZoneTcgCalibsLength()!= 0){
			// on crée le modèle Dac numérique qui pointe sur la dac numérique
			for (int zone = 0; zone < dnz.getZoneTcgCalibsLength(); zone++){
				// Each zone adds models only if the source's salvo owns that zone; see
				// addModelDacNumeriqueZone.
				addModelDacNumeriqueZone(source, dnz.getZoneTcgCalibs(zone));
			}
		}
	}

	/**
	 * Efface tous les modèles Alarme soft
	 * @param sm
	 * @throws AppliException
	 */
	private void removeAllAlarmeSoft(SourceManagerR sm) throws AppliException {
		for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
			// true selects soft alarm models, those whose getAlarmeSoft is not null.
			removeAllModelAlarme(sm.getSourceRs(indSource), true);
		}
	}
	
	/**
	 * Met à jour les modèles Alarme soft.
	 * Efface les modèles alarmes.
	 * @throws AppliException
	 */
	private void updateAlarmesSoft(SourceR source, AlarmeSoft[] tabAlarmes) throws AppliException {
		// efface les models alarme soft
		removeAllModelAlarme(source, true);

		// A null array leaves the source without soft alarm models.
		if (tabAlarmes == null)
			return;
		// on crée les modèles qui pointent sur les nouvelles alarmes.
		for (int numPorte = 0; numPorte < tabAlarmes.length; numPorte++) {
			addModelAlarme(source, tabAlarmes[numPorte]);
		}
	}

	/**
	 * Efface tous les modèles de portes et de quadporte.
	 * @param sm
	 * @throws AppliException
	 */
	private void removeAllGateModels(SourceManagerR sm) throws AppliException {
		for (int indSource = 0; indSource < sm.getSourceRsLength(); indSource++) {
			removeAllGateModels(sm.getSourceRs(indSource));
		}
	}

	/**
	 * Efface tous les modèles de portes et de quadporte.
	 * @param sourceR
	 * @throws AppliException
	 */
	private void removeAllGateModels(SourceR sourceR) throws AppliException {
		// Gate models and quad-gate models are removed separately because they are separate model
		// classes.
		removeAllModel(sourceR, ModelPorte.class);
		removeAllModel(sourceR, ModelGateQuad.class);
	}

	/**
	 * Efface tous les modeles appartenant à la famille d'objet "typeC".
	 * @param sourceR la source qui porte les modèles.
	 * @param typeC
	 * @throws AppliException
	 */
	@SuppressWarnings("unchecked")
	private void removeAllModel(SourceR sourceR, Class typeC) throws AppliException {
		try {
			((SourceREx) sourceR).setRemoveModelEncours(true);
			int nbModelSourceR = sourceR.getModelSourceRsLength();
			if (nbModelSourceR == 0)
				return;
			// on balaie les modèles
			for (int indModel = nbModelSourceR -1; indModel >= 0; indModel--) {
				ModelSourceR modelSourceR = sourceR.getModelSourceRs(indModel);
				ModelND model = modelSourceR.getModelND();
				// on efface les modèles appartenant à la classe.
				if (model != null && model.getClass().isAssignableFrom(typeC)) {
					sourceR.removeModelSourceRs(indModel);
				}
			}
		} catch (Exception ex) {
			throw new AppliException(ex);
		} finally {
			((SourceREx) sourceR).setRemoveModelEncours(false);
		}
	}
	
	/**
	 * Efface tous les modeles alarme.
	 * @param sourceR la source qui porte les modèles.
	 * @param alarmeSoft true pour les alarmes soft, false pour les alarmes hard
	 * @throws AppliException
	 */
	
	private void removeAllModelAlarme(SourceR sourceR, boolean alarmeSoft) throws AppliException {
		try {
			((SourceREx) sourceR).setRemoveModelEncours(true);
			int nbModelSourceR = sourceR.getModelSourceRsLength();
			if (nbModelSourceR == 0)
				return;
			// on balaie les modèles
			for (int indModel = nbModelSourceR -1; indModel >= 0; indModel--) {
				ModelSourceR modelSourceR = sourceR.getModelSourceRs(indModel);
				ModelND model = modelSourceR.getModelND();
				// on efface les modèles appartenant à la classe.
				if (model != null && model instanceof ModelAlarme) {
					boolean b = ((ModelAlarme)model).getAlarmeSoft()!= null;
					// A model is removed when its kind matches the flag: soft models when
					// alarmeSoft is true, hard models when it is false.
					if (b && alarmeSoft || !b && !alarmeSoft)
						sourceR.removeModelSourceRs(indModel);
				}
			}
		} catch (Exception ex) {
			throw new AppliException(ex);
		} finally {
			((SourceREx) sourceR).setRemoveModelEncours(false);
		}
		
	}

	/**
	 * Efface le modèle de la porte spécifiée pour la source spécifiée.
	 * @param s la source
	 * @param p la porte
	 * @throws AppliException
	 */
	private void removeModelPorte(SourceR s, Porte p) throws AppliException {
		try {
			// on balaie les modeles de sources
			int nbModelSourceR = s.getModelSourceRsLength();
			if (nbModelSourceR == 0)
				return;
			// balayage à revers pour ne pas poser de problèmes lors de l'effacement des données du tableau s
			for (int indModel = nbModelSourceR -1; indModel >= 0; indModel--) {
				ModelSourceR modelSourceR = s.getModelSourceRs(indModel);
				ModelND model = modelSourceR.getModelND();
				// modèle de porte?
				if (model != null) {
					// A gate model is removed only if it points to the very same Porte object.
					if ((model instanceof ModelPorte) && ((ModelPorte) model).getPorte() == p) {
						// efface le modèle.
						s.removeModelSourceRs(indModel);
					}
					// modèle de porte quadrature?
					if (model instanceof ModelGateQuad) {
						// efface le modèle si pointe vers la porte supprimée
						if (((ModelGateQuad) model).getPorte() == p){
							// efface la référence à la source de ce modèle
							((ModelGateQuad) model).setSource(null);
							// efface le modèle.
							s.removeModelSourceRs(indModel);
						}
					}
				}
			}
		} catch (Exception ex) {
			throw new AppliException(ex);
		}
	}

	/**
	 * Ajout les modèles associés à la porte spécifiée pour la source spécifiée.
	 * @param s la source qui va recevoir les modèles.
	 * @param p la porte à laquelle sont associés ces modèles
	 * @throws AppliException
	 */
	private void addModelPorte(SourceR s, PorteEx p) throws AppliException {
		try {
			// Without settings no gate model can be tied to a salvo, so nothing is added.
			if (reglageUS == null)
				return;
			// recherche de la rafale du réglage US qui utilise cette porte.
			int numSalvoPorte = -1;
			Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
			if (r == null)
				return;
			// The salvo owning p is found by identity; if no salvo holds it, numSalvoPorte stays
			// at -1.
			searchSalvo: for (int i = 0; i < r.length; i++) {
				Porte[] praf = r[i].getParametresGeneraux().getDefPortes().getPortes();
				if (praf != null) {
					for (int j = 0; j < praf.length; j++) {
						if (praf[j] == p) {
							numSalvoPorte = i;
							break searchSalvo;
						}
					}
				}
			}
			// A gate is shown only on sources fed by its own salvo, so other sources get no model
			// for it.
			if (s.getSalvoId() != numSalvoPorte)
				return;

			// on crée les modèles
			// création du porte
			ModelSourceREx model;
			String[] gatesDimensions;
			model = ModelSourceREx.createModelSourceR(s, 1000);
			s.addModelSourceRs(model);
			gatesDimensions = new String[] { "D_profondeurNum", "D_amplitude" };
			model.setModelND(new ModelPorte(model, p, gatesDimensions));

			//
			// Les modèles de quadgates : séquence, tir, rafale linéaire, rafale angulaire
			//
			addModelGateQuad(s, p, 6);
			addModelGateQuad(s, p, 3);
			addModelGateQuad(s, p, 17);
			addModelGateQuad(s, p, 14);

			//
			// les composantes associés à la porte
			//

			model = ModelSourceREx.createModelSourceR(s, 1000);
			s.addModelSourceRs(model);
			// Two corrected gate models follow, one in sound path depth and one in true depth,
			// both against amplitude.
			gatesDimensions = new String[] { "D_profondeurNumSoundpath", "D_amplitude" };
			model.setModelND(new ModelGateCorrected(model, p, gatesDimensions));

			model = ModelSourceREx.createModelSourceR(s, 1000);
			s.addModelSourceRs(model);
			gatesDimensions = new String[] { "D_profondeurNumTruedepth", "D_amplitude" };
			model.setModelND(new ModelGateCorrected(model, p, gatesDimensions));

			//
			// multi-picks.
			//
			// vérification si le modèle multipic (type 1001) existe pour cette source.
			ModelSourceR tabModel[] = s.getModelSourceRs();
			// Only one multi-peak model of type 1001 is created per source, whatever the number of
			// gates, and it takes the gate list of the first gate's salvo.
			boolean createMulti = true;
			for (int i = 0; i < tabModel.length; i++) {
				if (tabModel[i].getType() == 1001) {
					createMulti = false;
				}
			}
			// si le modèle nécessite une création on la fait une fois pour cette source.
			if (createMulti) {
				model = ModelSourceREx.createModelSourceR(s, 1001);
				s.addModelSourceRs(model);
				gatesDimensions = new String[] { "D_profondeurNum", "D_amplitude" };
				// numSalvoPorte is a valid index here, because a -1 salvo returned at the salvo
				// check above.
				model.setModelND(new ModelPorteMultiPic(model, reglageUS, r[numSalvoPorte].getParametresGeneraux().getDefPortes(), gatesDimensions));
			}
		} catch (Exception ex) {
			throw new AppliException(ex);
		}
	}

	/**
	 * Ajout d'un modèle de quadgate pour la porte 'p' à la source 's'
	 * @param s la source
	 * @param p la porte associée au modèleQuadgate
	 * @param modelSourceType le type de modèle
	 * @throws PropertyVetoException
	 */
	private void addModelGateQuad(SourceR s, Porte p, int modelSourceType) throws PropertyVetoException {
		// les noms des dimensions
		String[] dimStrs = null;
		// On définie le model en fonction du modelSourceType passé en paramètre.
		switch (modelSourceType) {
		// Each model type selects its pair of corrected X/Y dimensions: 3 shot, 6 sequence, 14
		// angular salvo, 17 linear salvo.
		case 3:
			dimStrs = new String[] { "D_X_shotCorrected", "D_Y_shotCorrected" };
			break;
		case 6:
			dimStrs = new String[] { "D_X_sequenceCorrected", "D_Y_sequenceCorrected" };
			break;
		case 14:
			dimStrs = new String[] { "D_X_salvoAngularCorrected", "D_Y_salvoAngularCorrected" };
			break;
		case 17:
			dimStrs = new String[] { "D_X_salvoLinearCorrected", "D_Y_salvoLinearCorrected" };
			break;
		// Any other type is rejected, so new quad-gate types must be added here first.
		default:
			throw new IllegalStateException("unexpected modelSourceType, should correspond to a corrected model !");
		}

		ModelGateQuad mq = new ModelGateQuad(dimStrs, modelSourceType);
		mq.setSource(s);
		mq.setPorte(p);
		ModelSourceR model = ModelSourceREx.createModelSourceR(s, 1000);
		model.setModelND(mq);
		s.addModelSourceRs(model);
	}

	/**
	 * Ajout d'un modèle d'alarme à toutes les sources.
	 * @param sm
	 * @param al
	 * @throws AppliException
	 */
	private void addModelAlarme(SourceManagerR sm, AlarmeDef al) throws AppliException {
		try {
			if (sm == null)
				return;
			// nombre de source
			int nbSourceR = sm.getSourceRsLength();
			String alarmesDimensions[] = new String[] { "D_profondeurNum", "D_amplitude" };
			// on balaie les sources
			for (int indSource = 0; indSource < nbSourceR; indSource++) {
				// A separate model and ModelAlarme are created for each source, all pointing to
				// the same AlarmeDef.
				SourceR sourceR = sm.getSourceRs(indSource);
				ModelSourceREx model = ModelSourceREx.createModelSourceR(sourceR, 1000);
				sourceR.addModelSourceRs(model);
				ModelAlarme ma = new ModelAlarme(sourceR, alarmesDimensions);
				ma.setAlarmeDef(al);
				model.setModelND(ma);

			}

		} catch (Exception ex) {
			throw new AppliException(ex);
		}

	}
	
	/**
	 * Ajout d'un modèle d'alarme soft à la source.
	 * @param source
	 * @param al
	 * @throws AppliException
	 */
	private void addModelAlarme(SourceR source, AlarmeSoft al) throws AppliException {
		try {
			
			String alarmesDimensions[] = new String[] { "D_profondeurNum", "D_amplitude" };
			ModelSourceREx model = ModelSourceREx.createModelSourceR(source, 1000);
			source.addModelSourceRs(model);
			ModelAlarme ma = new ModelAlarme(source, alarmesDimensions);
			ma.setAlarmeSoft(al);
			model.setModelND(ma);

		} catch (Exception ex) {
			throw new AppliException(ex);
		}

	}

	/**
	 * Ajout des modèles lies à la dac
	 * @throws AppliException
	 */
	private void addModelDac(SourceR s) throws AppliException {
		try {
			ModelSourceREx model;
			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDac(s, reglageUS));
			s.addModelSourceRs(model);

			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacTrueDepth(s, reglageUS));
			s.addModelSourceRs(model);

			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacSoundPath(s, reglageUS));
			s.addModelSourceRs(model);
			
			// The gate-synchro DAC models depend on the device type of module 0: three models
			// (start/end, sound path, true depth) for a PantherDevice, otherwise a single one.
			if((MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice){
				// la PorteSynchroModel est initialisée avec tous les vecteurs
				
				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacDebutFin(s, reglageUS));
				s.addModelSourceRs(model);

				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacSoundPath(s, reglageUS));
				s.addModelSourceRs(model);

				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacTrueDepth(s, reglageUS));
				s.addModelSourceRs(model);
			}else{
				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDac(s, reglageUS));
				s.addModelSourceRs(model);
			}
			
			// Ajout du model dac numérique
			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacNum(s, reglageUS));
			s.addModelSourceRs(model);

			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacNumSoundPath(s, reglageUS));
			s.addModelSourceRs(model);

			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacNumTrueDepth(s, reglageUS));
			s.addModelSourceRs(model);
			
			//Ajout dac num soft - palpeur non parfait
			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacNumSoft(s, reglageUS));
			s.addModelSourceRs(model);
			
			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacNumSoftSoundPath(s, reglageUS));
			s.addModelSourceRs(model);
			
			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacNumSoftTrueDepth(s, reglageUS));
			s.addModelSourceRs(model);
			
			//Ajout du model dac numérique TFM
			model = ModelSourceREx.createModelSourceR(s, 1000);
			model.setModelND(new ModelDacTFM(s, reglageUS));
			s.addModelSourceRs(model);
			
			// ajout des ModelPorteSynchro
			if((MS8UsMDeviceEx)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0) instanceof PantherDevice){
				// la PorteSynchroModel est initialisée avec tous les vecteurs
				
				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacNumDebutFin(s, reglageUS));
				s.addModelSourceRs(model);

				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacNumSoundPath(s, reglageUS));
				s.addModelSourceRs(model);

				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacNumTrueDepth(s, reglageUS));
				s.addModelSourceRs(model);
			}else{
				model = ModelSourceREx.createModelSourceR(s, 1000);
				model.setModelND(new ModelPorteSynchroDacNum(s, reglageUS));
				s.addModelSourceRs(model);
			}
			

		} catch (Exception ex) {
			throw new AppliException(ex);
		}
	}
	
	/**
	 * Met à jour les modèles ZoneTcgCalib spécifiés pour la source spécifiée.
	 * @param s
	 * @param tabOld
	 * @param tabNew
	 * @throws AppliException
	 */
	private void updateDacNumeriqueZones(SourceR s, ZoneTcgCalib[] tabOld, ZoneTcgCalib[] tabNew) throws AppliException {
		// on efface les modèles qui pointent sur les anciennes Zones
		if(tabOld != null)
			for (int i = 0; i < tabOld.length; i++) {
				// Old zone models are matched by identity with the old zone objects.
				removeModelDacNumeriqueZone(s, tabOld[i]);
			}
		
		if (tabNew == null)
			return;
		
		// on crée les modèles qui pointent sur les nouvelles zones
		for (int i = 0; i < tabNew.length; i++) {
			addModelDacNumeriqueZone(s, tabNew[i]);
		}
	}
		
	/**
	 * Efface tous les modèles de composante dac num
	 * @param sourceR la source spécifiée
	 * @throws AppliException
	 */
	private void removeAllModelDacNumeriqueZone(SourceR sourceR) throws AppliException {
		try {
			((SourceREx) sourceR).setRemoveModelEncours(true);
			int nbModelSourceR = sourceR.getModelSourceRsLength();
			
			if (nbModelSourceR == 0) {
				return;
			}
			
			// on balaie les modèles
			for (int indModel = nbModelSourceR -1 ; indModel >= 0; indModel--) {
				ModelSourceR modelSourceR = sourceR.getModelSourceRs(indModel);
				ModelND model = modelSourceR.getModelND();
				// on efface les modèles appartenant à la classe.
				if (model != null && model instanceof ModelTreatmentZone) {
					sourceR.removeModelSourceRs(indModel);
				}
			}
		} catch (Exception ex) {
			throw new AppliException(ex);
		} finally {
			((SourceREx) sourceR).setRemoveModelEncours(false);
		}
	}

	/**
	 * Efface le modèle de la dac numérique spécifié pour la source spécifiée.
	 * @param s
	 * @param z
	 * @throws AppliException
	 */
	private void removeModelDacNumeriqueZone(SourceR s, ZoneTcgCalib z) throws AppliException {
		try {
			int nbModelSourceR = s.getModelSourceRsLength();
			if (nbModelSourceR == 0){
				return;
			}
			
			// balayage à l'envers pour ne pas poser de problèmes lors de l'effacement des données du tableau s
			for (int indModel = nbModelSourceR -1; indModel >= 0; indModel--) {
				ModelSourceR modelSourceR = s.getModelSourceRs(indModel);
				ModelND model = modelSourceR.getModelND();
				// modèle de dac numérique?
				if (model != null && model instanceof ModelTreatmentZone && ((ModelTreatmentZone) model).getZone() == z) {
					// efface le modèle.
					s.removeModelSourceRs(indModel);
				}
			}
		} catch (Exception ex) {
			throw new AppliException(ex);
		}
	}
	
	/**
	 * Ajout les modèles composante de la dac numérique spécifiés pour la source spécifiée.
	 * @param s la source qui va recevoir les modèles.
	 * @param p la zone à laquelle sont associés ces modèles
	 * @throws AppliException
	 */
	private void addModelDacNumeriqueZone(SourceR s, ZoneTcgCalib p) throws AppliException {
		try {
			if (reglageUS == null)
				return;
			// recherche de la rafale du réglage US qui utilise cette zone.
			int numSalvoPorte = -1;
			Rafale r[] = reglageUS.getControle().getControleZones(0).getRafales();
			if (r == null)
				return;
				
			// The zone is searched in the TFM zones for a TFM salvo and in the standard digital
			// DAC zones otherwise; in both cases the DAC object is expected to exist.
			searchSalvo: for (int i = 0; i < r.length; i++) {
				ZoneTcgCalib[] zraf = null;
				
				// récupère les ZoneTcgCalibs sur la rafale spécifiée au niveau de la source
				if(!r[i].getParametresGeneraux().getIsTfm()){
					if (r[i].getParametresGeneraux().getDac().getDacNumeriqueZones() != null)
						zraf = r[i].getParametresGeneraux().getDac().getDacNumeriqueZones().getZoneTcgCalibs();
				} else {
					zraf = r[i].getTFMParam().getDacNumeriqueZones().getZoneTcgCalibs();
				}
				
				if (zraf != null) {
					for (int j = 0; j < zraf.length; j++) {
						if (zraf[j] == p) {
							numSalvoPorte = i;
							break searchSalvo;
						}
					}
				}
			}
			
			// As with gates, zone models are added only to sources fed by the salvo that owns the
			// zone; -1 when no salvo holds it means nothing is added.
			if (s.getSalvoId() != numSalvoPorte){
				return;
			}

			// on crée les modèles
			
			// création ModelTreatmentZone 
			ModelSourceREx model;
			String[] dimensions;
			
			model = ModelSourceREx.createModelSourceR(s, 1000);
			// Each zone gets two models: one in shot-corrected dimensions and one in
			// sequence-corrected dimensions.
			dimensions = new String[] { "D_X_shotCorrected", "D_Y_shotCorrected" };
			model.setModelND(new ModelTreatmentZone(model, p, dimensions));
			s.addModelSourceRs(model);
			
			model = ModelSourceREx.createModelSourceR(s, 1000);
			dimensions = new String[] { "D_X_sequenceCorrected", "D_Y_sequenceCorrected" };
			model.setModelND(new ModelTreatmentZone(model, p, dimensions));
			s.addModelSourceRs(model);
		} catch (Exception ex) {
			throw new AppliException(ex);
		}
	}
}
