package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.ceaaccess.model.us.IModelUS;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMatriciel;
import fr.pelnenia.decoupagemulti.decoupagemultimodels.DecoupageMulti;
import fr.pelnenia.modelereglage.modelereglagemodels.OrientationSerie;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Reception;
import fr.m2m.multi2000.configurationdecontrole.ReglageM2K;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihm.M2kIhm;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.beans.PropertyVetoException;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

public class ReglageM2KEx extends ReglageM2K {
	    /** ressources associees a la classe */
	    private static final DresourceBundle res = 
	    	DresourceBundle.getBundle(ReglageM2KEx.class);
	    
	    /**
	     * Le dialogue de selection de pastille
	     */
	    JDialog dialog;

	    /**
	     * Permet d'avoir un nom de reglage d'us unique
	     */
	    public String getNextReglageUsName(){
	        boolean newNameOk = false;
	        String newName = null;
	        ReglagesUs[] tabReg = ConfigurationDeControle.getConfigurationDeControle(this).getReglagesUs();
	        int num =  ReglagesUsEx.getOrderNumber();
	        // recherche pour eviter d'avoir deux fois le meme nom
	        while(!newNameOk){
	            newName = res.getString("reglage_us") + " n" + (char) 176 + num;
	            newNameOk = true;
	            if (tabReg != null) {
	                for (int i = 0; i < tabReg.length; i++){
	                    if (newName.equals(tabReg[i].getName())) {
	                        newNameOk = false;
						}
	                }
	            }
	            num++;
	        }
	        return newName;
	    }


		/**
		 * Pas d'editeur pour ce reglage
		 */
		@Override
		protected Component createComponentEditor() {
		    return null;
		}

		/**
		 * En fin de lecture (evenement d'id 1), met a jour le convertisseur d'unites
		 * des sequences selon le reglage actif
		 */
		@Override
		public void xmlEvent(XmlEvent xev) {
			{
				// Only event id 1 triggers the update, and only when a setting is active and the
				// interface exists.
				if(xev.getId() == 1)
				{	ConfigurationDeControleEx configControleEx = (ConfigurationDeControleEx)M2kData.getM2kData(this).getConfigurationDeControle();
					ReglagesUs reg = configControleEx.getReglageActif();
					if (reg != null)
					{	double coeff = 1;
						// The scale factor is read only from the first burst of zone 0, and stays
						// 1 when it has no burst or its true sequence is disabled.
						if(reg.getControle().getControleZones(0).getRafalesLength() > 0)
						{
							if(reg.getControle().getControleZones(0).getRafales(0).getSequenceVraiEnable())
							{
								coeff = reg.getControle().getControleZones(0).getRafales(0).getSequenceVraiScale();
							}
						}
						if(M2k.getIhmStatic() != null)
				    	{	M2k.getIhmStatic().updateSequenceUnitConverter(coeff);
				    	}
					}
				}
			}
		}


		/**
		 * Interpolation lineaire
		 */
		public double interpol(float[] tabZ,float[] tabT, double z)
		{
			int indice = -1;
			//On recupere l'indice des deux plus proches
			for(int i = 0; i < tabZ.length-1; i++)
			{
				// Finds the interval where tabZ[i] <= z < tabZ[i+1]; this needs tabZ sorted in
				// increasing order and holding at least two values.
				if(tabZ[i] <= z && tabZ[i+1] > z)
				{
					indice = i;
					break;
				}
			}
			// When z lies outside the table, the last interval is used, so the value is
			// extrapolated from the last two points even when z is below the first point.
			if(indice == -1)
				indice = tabZ.length-2;
			//Interpolation	
			double t = (z-tabZ[indice])/(tabZ[indice+1]-tabZ[indice])*(tabT[indice+1]-tabT[indice])+tabT[indice];
				return t;
		}

		/**
		 * Convertie les dB en bins
		 * @param val le nombre de db
		 */
		double getGainBinFromDb(double val){
			double gainBin = 0;
			try {
				UnitsManager umanager = UnitsManagerFactory.getCurrentUnitsManager();
				DUnit du_db = umanager.getUnitDB().getUnit("U_decibel");
				DUnit du_bin = umanager.getUnitDB().getUnit("U_mem");// on convertit en bin a partir du decibel
				// on va indiquer quels sont les unitsconverters pour faire le lien entre bin et rebus
				HashMap map = M2k.getIhmStatic().getGainUnitsConverters();
				UnitsConverter[] converters = new UnitsConverter[map.size()];
				map.values().toArray(converters);
				// A clone of the bin unit carries the gain converters, so the shared "U_mem" unit
				// is left unchanged.
				DUnit du_binGain= du_bin.clone(du_bin.getUnitName(), "gainBalayage");
				du_binGain.setUnitsConverters(converters);
				gainBin = du_db.convertTo(val, du_binGain);
			}
			catch(Exception e){
				new AppliException(e).process();
			}
			return gainBin;
		}

	    /** Retourne l'ouverture du reglage courant
		 */
	    public int getOuverture(){
	        int ouverture = 1;
	        int choix;
	        IModelUS modUS = VueDynamique.getModelUs();
	        if (modUS.isConfigurationBalayageSimple()) {
				ouverture = modUS.getOuvertureBalayageSimple();
			}
	        else{
	            choix = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getChoixFonction();
	            // Choices 0, 2, 10 and 13 take the aperture from the emission channel count of the
	            // first sequence of the arbitrary scan; 4, 6 and 7 use 1.
	            if ((choix==0)
					|| (choix ==10) || (choix ==13)|| (choix ==2))
	            	ouverture = modUS.getChampsonsEx().getModeleReglage().getEtat().getBalayageElectronique().getBalayageQuelconque().getSequences(0).getListVoiesEmissionsLength();
	            else if (choix==4)
					ouverture = 1;
	            else if (choix==6)
					ouverture = 1;
	            else if (choix==7)
					ouverture = 1;
	            else if (choix==3) {
					int nbVoieLoi = modUS.getListVoiesEmissions(0,0).length;
					ouverture = nbVoieLoi;
				}
	            else{// balayage lineaire
					int typeBal = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getTypeBalayageElectroniqueLineaire();
	                if ( typeBal == 1){
						ouverture = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec().getNbVoiesPorteEmi();
						float pas = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec().getPasBEPorteEmi();
						// When the emission step is zero, the receiving aperture is used instead
						// of the emitting one.
						if (pas == 0)
							ouverture = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageEmiRec().getNbVoiesPorteRec();
					}
	                if ( typeBal == 0){
						ouverture = modUS.getChampsonsEx().getModeleReglage().getInitialisation().getBalayageElectroniqueLineaire().getBalayageSimple().getNbVoiesPorte();
					}
				}
	        }
	        DecoupageMulti dm = modUS.getChampsonsEx().getTraducteur().getDecoupagePastille().getDecoupageMulti();
			if(dm.getDecoupageMatriciel()!=null){
				DecoupageMatriciel axeX = dm.getDecoupageMatriciel();
				axeX.getLines();
			}
	        return ouverture;
	    }

	    private void updatePastilleMono(Rafale raf, boolean tofd, boolean tandem, boolean biElem, boolean ask) {
	        // The loop only ends through the return at the bottom; any exception, such as a
	        // non-numeric entry in a text field, is reported and the whole input is asked for
	        // again.
	        while (true) {
	            try {

	                int pastEm = raf.getOffsetFirstPastilleEmissionDual();
	                int pastRe = raf.getOffsetFirstPastilleReceptionDual();
					if(ask)
					{
	                //Creation de la zone de saisie
	                JPanel dialog = new JPanel(new BorderLayout());
	                JPanel panInfo = new JPanel(new FlowLayout(FlowLayout.CENTER));
	                String labelDesc =res.getString("info_voies_mono");// etiquette de description
		                String labelVoie = res.getString("voie");// titre des lignes de pastilles
		                String title = res.getString("mono");//titre du dialogue
		                int nbRow = 1;// nombre de lignes des pastilles a 1 ou 2 selon mono ou dual
		                if (tofd || tandem || biElem) {
			                if(tofd){
				                labelDesc = res.getString("info_voies_tofd");// etiquette de description
				                title = res.getString("Tofd");//titre du dialogue
			                }
		                    // When both flags are set, dual takes priority over TOFD for the label
		                    // and title, and tandem is used only when biElem is false.
		                    if(biElem){
		                        labelDesc = res.getString("info_voies_dual");// etiquette de description
		                        title = res.getString("dual");//titre du dialogue
		                    }
			                else if(tandem){
				                labelDesc = res.getString("info_voies_tandem");// etiquette de description
				                title = res.getString("Tandem");//titre du dialogue
			                }
		                    labelVoie = res.getString("emission");// titre des lignes de pastilles
		                    nbRow = 2;
						}
	                panInfo.add(new JLabel(labelDesc));
	                dialog.add(panInfo,BorderLayout.NORTH);
	                JPanel panPastilles = new JPanel(new GridLayout(nbRow,2,10,10));
	                panPastilles.setBorder(BorderFactory.createEmptyBorder(5,20,5,40));
	                JLabel labelEm = new JLabel(labelVoie,SwingConstants.RIGHT);
	                panPastilles.add(labelEm);
	                JTextField textEm = new JTextField("1");
	                panPastilles.add(textEm);
	                JLabel labelRe;
		            JTextField textRe = null;
	                if (tofd || tandem || biElem) {
	                    labelRe = new JLabel(res.getString("reception"),SwingConstants.RIGHT);
	                    panPastilles.add(labelRe);
	                    textRe = new JTextField("1");
	                    panPastilles.add(textRe);
	                }
	                dialog.add(panPastilles,BorderLayout.CENTER);
	                // affichage de la selection de pastille
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),dialog,title,-1);
	                //si ok lecture des pastille selectionnee emission puis reception
	                pastEm =   Integer.parseInt(textEm.getText()) - 1;
	                M2kIhm m =    M2kIhm.getM2kIhm(this);
	                ChassisEx chassis = (ChassisEx)m.getChassis();

	                int indiceDefault =    chassis.getIndexDefaultApp(M2k.getSystemConfig());
	                int nbPastilles = (Integer)chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur");
	                int pastEmAsked = pastEm;
	                // The user types 1-based indices, and this keeps the value inside
	                // 0..nbPastilles-1; for example with 64 elements an entry of 100 becomes index
	                // 63 and the user is told 100 became 64.
	                if (pastEm < 0 ) {
		                pastEm = 0;
	                }
	                if (pastEm >= nbPastilles) {
		                pastEm = nbPastilles-1;
	                }
	                if (pastEmAsked != pastEm) {
	                    String mess = res.getString("indice_past_adapt_1") + " : " + (pastEmAsked+1) + ", " + res.getString("indice_past_adapt_2") + " : " + (pastEm+1);
						MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),mess ,title, 2);
	                }
	                // In pure mono mode reception uses the same element as emission; only TOFD,
	                // tandem or dual entry reads a separate reception value.
	                pastRe = pastEm;
	                if (tofd || tandem || biElem) {
		                pastRe =   Integer.parseInt(textRe.getText()) - 1;
		                int pastReAsked = pastRe;
		                if (pastRe < 0 ) {
			                pastRe = 0;
		                }
		                if (pastRe >= nbPastilles) {
			                pastRe = nbPastilles-1;
		                }
		                if (pastReAsked != pastRe) {
		                    String mess = res.getString("indice_past_adapt_1") + " : " + (pastReAsked+1) + ", " + res.getString("indice_past_adapt_2") + " : " + (pastRe+1);
							MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),mess ,title, 2);
		                }
	                }
	                //Mise-a-jour de l'offset
	                raf.setOffsetFirstPastilleEmissionDual(pastEm);
	                raf.setOffsetFirstPastilleReceptionDual(pastRe);
			}
	                //Mise-a-jour des voies emission et reception
	                raf.getSequences(0).getTirs(0).getEmission().setVoieEmissionsAt(pastEm,0);
	                raf.getSequences(0).getTirs(0).getReception().setVoieReceptionsAt(pastRe,0);
	                return;
	            }
	            catch (Exception exc) {
	                new AppliException(exc).process();
	            }
	        }
	    }


	    private void updatePastilleMulti(Rafale raf, boolean ask) {
	        // Same retry rule as the mono case: a failed entry or update is reported, then the
	        // loop goes round again.
	        while (true) {
	            try {
	                int pastEm = 0;
	                int pastRe = 0;
					if(ask)
					{
	                //Creation de la zone de saisie
	                JPanel dialog = new JPanel(new BorderLayout());
	                JPanel panInfo = new JPanel(new FlowLayout(FlowLayout.CENTER));
	                String labelDesc =res.getString("info_voies_tofd");// etiquette de description tofd pour tofd multi
	                String labelVoie = res.getString("emissionMulti");// titre des lignes de pastilles emission multi
		                String title = res.getString("TofdMulti");//titre du dialogue
	                int nbRow = 2;
	                panInfo.add(new JLabel(labelDesc));
	                dialog.add(panInfo,BorderLayout.NORTH);
	                JPanel panPastilles = new JPanel(new GridLayout(2,2,10,10));
	                panPastilles.setBorder(BorderFactory.createEmptyBorder(5,20,5,40));
	                JLabel labelEm = new JLabel(labelVoie,SwingConstants.RIGHT);
	                panPastilles.add(labelEm);
	                JTextField textEm = new JTextField("1");
	                panPastilles.add(textEm);
	                JLabel labelRe;
		            JTextField textRe = null;

	                labelRe = new JLabel(res.getString("receptionMulti"),SwingConstants.RIGHT);
	                panPastilles.add(labelRe);
	                textRe = new JTextField("1");
	                panPastilles.add(textRe);

	                dialog.add(panPastilles,BorderLayout.CENTER);
	                // affichage de la selection de pastille
					MJOptionPane.showMessageDialog(ApplicationServeur.getMainComponent(),dialog,title,-1);
	                //si ok lecture des pastille selectionnee emission puis reception
	                pastEm =   Integer.parseInt(textEm.getText()) - 1;
	                M2kIhm m =    M2kIhm.getM2kIhm(this);
	                ChassisEx chassis = (ChassisEx)m.getChassis();

	                int indiceDefault =    chassis.getIndexDefaultApp(M2k.getSystemConfig());
	                int nbPastilles = (Integer)chassis.getAbstractUsMDevices(indiceDefault).getParam("ouvertureCapteur");

	                if (pastEm < 0 ) {
		                pastEm = 0;
	                }
	                if (pastEm >= nbPastilles) {
		                pastEm = nbPastilles-1;
	                }

	                pastRe = pastEm;
	                // pastRe is overwritten by the reception field at once, so the copy of pastEm
	                // above has no effect; emission and reception are clamped on their own to
	                // 0..nbPastilles-1, and unlike the mono case no message tells the user about
	                // the clamp.
	                pastRe =   Integer.parseInt(textRe.getText()) - 1;
	                if (pastRe < 0 ) {
		                pastRe = 0;
	                }
	                if (pastRe >= nbPastilles) {
		                pastRe = nbPastilles-1;
	                }
	                //Mise-a-jour de l'offset
	                raf.setOffsetFirstPastilleEmissionDual(pastEm);
	                raf.setOffsetFirstPastilleReceptionDual(pastRe);
			}
			else
			{
				// With no dialog, the offsets already stored in the Rafale are added to every
				// channel below.
				pastEm = raf.getOffsetFirstPastilleEmissionDual();
				pastRe = raf.getOffsetFirstPastilleReceptionDual();

			}
			    for(int numSeq = 0; numSeq < raf.getSequencesLength(); numSeq++)
	            {
		            Sequence seq = raf.getSequences(numSeq);
		            for(int t = 0; t < seq.getTirsLength(); t++)
					{
						// The arrays returned here are shifted in place and then set back, so each
						// call adds the offset once more; calling this twice on the same Rafale
						// shifts the channels twice.
						int [] emis =  seq.getTirs(t).getEmission().getVoieEmissions();
						int [] recp = seq.getTirs(t).getReception().getVoieReceptions();
						for(int i = 0; i < emis.length; i++)
							emis[i] = emis[i] + pastEm;
						for(int i = 0; i < recp.length; i++)
							recp[i] = recp[i] + pastRe;

						seq.getTirs(t).getEmission().setVoieEmissions(emis);
						seq.getTirs(t).getReception().setVoieReceptions(recp);
						if(seq.getTirs(t).getReception().getReconstruction() != null )
						{
							SequenceReconstruction[] tabSeqRec = seq.getTirs(t).getReception().getReconstruction().getSequenceReconstructions();
							for(int seqRec = 0; seqRec < tabSeqRec.length; seqRec++)
							{
								Signal[] tabSignal = tabSeqRec[seqRec].getSignals();
								for (int numSignal = 0; numSignal < tabSignal.length; numSignal++)
								{
									// Reconstruction channels belong to the reception side, so
									// they are shifted by pastRe and not by pastEm.
									int[] pastilles = tabSignal[numSignal].getPastillesReconstructions();
									for(int i = 0; i < pastilles.length; i++)
										pastilles[i] = pastilles[i] + pastRe;

								}
							}

						}

					}
				}
	                return;
	            }
	            catch (Exception exc) {
	                new AppliException(exc).process();
	            }
	        }
	    }


	    protected void updateReglageMatriciel(
					IModelUS model,
					ReglagesUs reg,
					int numRafale,
					int nbTirsAvant) throws PropertyVetoException {

			OrientationSerie serie = getOrientationSerie(model);

			Rafale raf = reg.getControle().getControleZones(0).getRafales(numRafale);
			raf.setIsMatricielScan(true);


	// The computed paths are cleared only when there are several sequences and the first one has a
	// single shot.
	if (raf.getSequencesLength() > 1 && raf.getSequences(0).getTirsLength() == 1)
	{
		for(int i = 0;i <raf.getSequencesLength();i++)
		{
			for(int j = 0; j < raf.getSequences(i).getTirsLength();j++)
			{
				Tir tir = raf.getSequences(i).getTirs(j);
				Reception r = tir.getReception();
				r.setPathXs(null);
				r.setPathYs(null);
				r.setPathZs(null);
				r.setPathTs(null);
				r.setPathXSansRebond_Ts(null);
				r.setPathYSansRebond_Ts(null);
				r.setPathZSansRebond_Ts(null);
				r.setPathTSansRebond_Ts(null);
				r.setPathXAvecRebond_Ls(null);
				r.setPathYAvecRebond_Ls(null);
				r.setPathZAvecRebond_Ls(null);
				r.setPathTAvecRebond_Ls(null);
				r.setPathXAvecRebond_Ts(null);
				r.setPathYAvecRebond_Ts(null);
				r.setPathZAvecRebond_Ts(null);
				r.setPathTAvecRebond_Ts(null);
			}
		}
	}

		// Without an orientation series, shot groups, skew and bigle are all disabled.
		if (serie == null)
			{
				raf.setShotBuildGroups(null);
				raf.setSkewAvailable(false);
				raf.setBigleAvailable(false);
			}
			else
				{
					// Series type 0 drives skew; any other type drives bigle, and the two are
					// never enabled together.
					if (serie.getTypeSerie() == 0)
						{
							raf.setBigleAvailable(false);
							raf.setSkewAvailable(true);

							raf.setSkewStart(serie.getAngleMin());
							raf.setSkewStop(serie.getAngleMax());
							// The step is the angular range divided into nbPas equal parts; for
							// example from -30 to 30 with 6 steps gives a step of 10.
							raf.setSkewStep((serie.getAngleMax()-serie.getAngleMin())/serie.getNbPas());
							createShotGroup((RafaleEx)raf,nbTirsAvant);
							raf.getParametresGeneraux().setModelCAO2D(null);
					}
					else
						{
							raf.setSkewAvailable(false);
							raf.setBigleAvailable(true);
							raf.setBigleStart(serie.getAngleMin());
							raf.setBigleStop(serie.getAngleMax());
							raf.setBigleStep((serie.getAngleMax()-serie.getAngleMin())/serie.getNbPas());
							createShotGroup((RafaleEx)raf,nbTirsAvant);
							raf.getParametresGeneraux().setModelCAO2D(null);
						}
					raf.setIsMatricielScan(true);
				}
				raf.setIndiceMechanicalElectronicScanning(VueDynamique.getIndexMechanicalElectronicScanning());
		}


}
